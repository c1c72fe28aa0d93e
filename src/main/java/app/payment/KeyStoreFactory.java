/*
 * Registers contactless payment AIDs with Android card emulation, sends wallet requests through a
 * JSON call handler, and routes each response to a processor chosen by the card scheme named in
 * it. The activation and status methods register a transaction with the card registry, commit the
 * repository, and report through callbacks and the event bus. JSON keys, the AID category and
 * failure text are built at runtime: rotateChars runs first, then decodeString. Both read the
 * static xorKey and seedValue, which the static initializer sets before any instance exists.
 */
package app.payment;

import vm.CharCipher2;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;

import com.cysafen.cbp.application.ContactlessEntryPoint;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.library.R;
import com.cysafen.cbp.wallet.common.model.ActivationSettings;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyStoreFactory extends RequestTimer implements HceService {

    /**
     * Passed to the call handler as the service identifier, and used as the reply key when
     * activateCard sends its result.
     */
    protected String serviceId;
    private static final int cardEmulationMinApi = 21;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static HceService instance = null;
    private static final char[] charTable = new char[]{};
    /**
     * Rotation argument for every CharCipher2 call in decodeString; set to 5 in the static
     * initializer.
     */
    private static char xorKey;
    /**
     * Subtracted from every character in rotateChars; initStatics sets it to 174.
     */
    private static int seedValue;

    // Substitutes character pairs through the character table; equal pairs and an odd trailing
    // character are only shifted by the mask.
    private static String decodeString(String text, int seedFlag, byte mask) {
        char[] work = text != null ? text.toCharArray() : null;
        char[] scrambled = charTable;
        char rotate = xorKey;
        // seedFlag sets the output length, so text must have at least seedFlag characters.
        char[] result = new char[seedFlag];
        // With an odd length, only the last character is shifted by the mask, and the loop then
        // covers whole pairs; for seedFlag 7, index 6 is handled here and the loop handles pairs
        // (0,1), (2,3) and (4,5).
        if (seedFlag % 2 != 0) {
            seedFlag--;
            result[seedFlag] = (char) (work[seedFlag] - mask);
        }
        if (seedFlag > 1) {
            for (int i = 0; i < seedFlag; i += 2) {
                char chL = work[i];
                char chR = work[i + 1];
                if (chL == chR) {
                    result[i] = (char) (chL - mask);
                    result[i + 1] = (char) (chR - mask);
                    continue;
                }
                // CharCipher2 gives both characters' coordinates under the rotation key, and their
                // relation chooses one of three cases below.
                int i1 = CharCipher2.rowOf(chL, rotate);
                int i2 = CharCipher2.columnOf(chL, rotate);
                int i3 = CharCipher2.rowOf(chR, rotate);
                int i4 = CharCipher2.columnOf(chR, rotate);
                // When the second coordinates match, only the first coordinates are shifted.
                if (i2 == i4) {
                    int nextL = CharCipher2.shift(i1, rotate);
                    int nextR = CharCipher2.shift(i3, rotate);
                    int l = CharCipher2.cellIndex(nextL, i2, rotate);
                    int r = CharCipher2.cellIndex(nextR, i4, rotate);
                    result[i] = scrambled[l];
                    result[i + 1] = scrambled[r];
                } else {
                    // When the first coordinates match, only the second coordinates are shifted.
                    if (i1 == i3) {
                        int nextL = CharCipher2.shift(i2, rotate);
                        int nextR = CharCipher2.shift(i4, rotate);
                        int i5 = CharCipher2.cellIndex(i1, nextL, rotate);
                        int i6 = CharCipher2.cellIndex(i3, nextR, rotate);
                        result[i] = scrambled[i5];
                        result[i + 1] = scrambled[i6];
                    } else {
                        // Otherwise each character keeps its own first coordinate and takes the
                        // other's second coordinate.
                        int i5 = CharCipher2.cellIndex(i1, i4, rotate);
                        int i6 = CharCipher2.cellIndex(i3, i2, rotate);
                        result[i] = scrambled[i5];
                        result[i + 1] = scrambled[i6];
                    }
                }
            }
        }
        return new String(result);
    }

    // Shifts each character, then optionally rotates left by the given amount and reverses.
    private static String rotateChars(int shift, char[] data, boolean reverse, int offset, int key) {
        // offset is the output length, so data must hold at least offset characters.
        char[] out = new char[offset];
        int i;
        for (i = 0; i < offset; i++) {
            // The net change per character is key minus seedValue; for key 176 and seedValue 174
            // each character rises by 2.
            out[i] = (char) (data[i] + key);
            out[i] = (char) (out[i] - seedValue);
        }
        // Rotates left by shift. For offset 6 and shift 3, tail is 3: old[0..2] moves to out[3..5]
        // and old[3..5] moves to out[0..2]. shift must not exceed offset, or tail goes negative
        // and arraycopy throws.
        if (shift > 0) {
            char[] rotatedTemp = new char[offset];
            System.arraycopy(out, 0, rotatedTemp, 0, offset);
            int tail = offset - shift;
            System.arraycopy(rotatedTemp, 0, out, tail, shift);
            System.arraycopy(rotatedTemp, shift, out, 0, tail);
        }
        // Reversal runs after the rotation, so the two steps combine in this order.
        if (reverse) {
            char[] reversed = new char[offset];
            for (int i1 = 0; i1 < offset; i1++) {
                reversed[i1] = out[offset - i1 - 1];
            }
            out = reversed;
        }
        return new String(out);
    }

    /**
     * Called from the static initializer after xorKey is set.
     */
    static void initStatics() {
        seedValue = 174;
    }

    public static HceService getInstance() {
        if (instance == null) {
            instance = new KeyStoreFactory();
        }
        return instance;
    }

    @Override
    public boolean registerServiceAids(final List<String> aids) {
        // The CardEmulation calls need API 21, so older devices register nothing and report
        // success.
        if (Build.VERSION.SDK_INT >= 21) {
            return registerAids(aids);
        }
        return true;
    }

    @Override
    @ServiceMethod
    public void handleRequest(final String concreteApi, final RequestParams params, final ServiceCallback callback) {
        try {
            // Wraps the request name, its data and the concrete API name in one JSON envelope for
            // the handler.
            final JSONObject envelope = new RequestEnvelope(params.getName(), params.getData(), concreteApi).toJson();
            ApiService6.JsonCallHandler.create().build().execute(ServiceLocator.getWallet().getConfiguration(), serviceId, params, callback, envelope);
        } catch (final RequestException e) {
            callback.onFailure(Failure.REQUEST_FAILED);
        } catch (final Exception e) {
            callback.onFailure(new Failure(Failure.Type.UNKNOWN, e.getMessage()));
        }
    }

    @Override
    @ResponseMethod
    public void onResponse(final ServiceCallback callback, final String responseId, final JSONObject response) {
        try {
            // Checks that the scheme field is a String before parseResponse reads the same key; on
            // success, the nested object under a second key goes to the processor as a string.
            final RequestResult<Failure> checkErrorResult = ServiceLocator.getValidator();
            checkErrorResult.check(new JsonFieldCheck(response, decodeString(rotateChars(3, new char[0], false, 6, 176).intern(), 6, (byte) 41).intern(), String.class));
            if (checkErrorResult.isValid()) {
                ServiceLocator.getSchemeProcessors().forScheme(parseResponse(response))
                        .process(responseId, response.getJSONObject(decodeString(rotateChars(6, new char[0], true, 15, 188).intern(), 15, (byte) 16).intern()).toString(), callback);
            } else {
                callback.onFailure(checkErrorResult.getError());
            }
        } catch (final ApiPath e2) {
            callback.onFailure(Failure.SERVICE_ERROR);
        } catch (final JSONException e) {
            callback.onFailure(Failure.INVALID_RESPONSE);
        }
    }

    private CardScheme parseResponse(final JSONObject response) throws JSONException {
        // getString throws JSONException when the key is absent, and onResponse catches it.
        return CardScheme.fromName(response.getString(decodeString(rotateChars(3, new char[0], false, 6, 176).intern(), 6, (byte) 41).intern()));
    }

    @TargetApi(21)
    private boolean registerAids(final List<String> items) {
        final Context ctx = AppContext.getContext();
        final NfcAdapter adapter = NfcAdapter.getDefaultAdapter(ctx);
        // Without an NFC adapter, nothing is registered and false is returned.
        if (ArrayHelper.anyNull(new Object[]{adapter})) {
            return false;
        }
        final CardEmulation cardEmulation = CardEmulation.getInstance(adapter);
        final ComponentName contactlessService = new ComponentName(ctx, ContactlessEntryPoint.class.getCanonicalName());
        // registerAidsForService replaces the AIDs in this category, so the service's current AIDs
        // are gathered first to keep them.
        final List<String> existingServiceAids = new ArrayList<>();
        // getAidsForService returns null when the service has no AIDs in the category.
        if (cardEmulation.getAidsForService(contactlessService, decodeString(rotateChars(6, new char[0], false, 7, 206).intern(), 7, (byte) 58).intern()) != null) {
            existingServiceAids.addAll(cardEmulation.getAidsForService(contactlessService, decodeString(rotateChars(6, new char[0], false, 7, 206).intern(), 7, (byte) 58).intern()));
        }
        // The PPSE AID is appended to the caller's list, so that list must be mutable and is
        // changed for the caller.
        items.add(ServiceLocator.getResources().getString(R.string.ppse));
        // Adds only AIDs not already present, so the merged list has no duplicates.
        for (final String aid : items) {
            if (!existingServiceAids.contains(aid)) {
                existingServiceAids.add(aid);
            }
        }
        return cardEmulation.registerAidsForService(contactlessService, decodeString(rotateChars(6, new char[0], false, 7, 206).intern(), 7, (byte) 58).intern(), existingServiceAids);
    }

    @Override
    @TargetApi(21)
    public void removeAids() {
        if (Build.VERSION.SDK_INT >= 21) {
            final Context ctx = AppContext.getContext();
            final NfcAdapter adapter = NfcAdapter.getDefaultAdapter(ctx);
            if (!ArrayHelper.anyNull(new Object[]{adapter})) {
                final CardEmulation cardEmulation = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(ctx));
                final ComponentName contactlessService = new ComponentName(ctx, ContactlessEntryPoint.class.getCanonicalName());
                // Drops every dynamically registered AID the service holds in this category.
                cardEmulation.removeAidsForService(contactlessService, decodeString(rotateChars(6, new char[0], false, 7, 206).intern(), 7, (byte) 58).intern());
            }
        }
    }

    // True when the selected card is initialized or ready for contactless use.
    protected boolean isCardInitialized() {
        final CardStatus cardStatus;
        try {
            // A storage failure counts as not initialized.
            cardStatus = ServiceLocator.getStatusStore().find(ServiceLocator.getWallet().getSelectedCardId());
        } catch (final StorageException e) {
            return false;
        }
        return cardStatus.equals(CardStatus.INITIALIZED) || cardStatus.equals(CardStatus.CL_READY);
    }

    protected boolean isAidCached(final String aid) {
        try {
            // Either storage exception counts as not cached.
            return ServiceLocator.getWallet().getEntries().contains(aid);
        } catch (final RetryException e) {
            return false;
        } catch (final SnappydbException e2) {
            return false;
        }
    }

    protected boolean existsInStore(final String alias) {
        try {
            return ServiceLocator.getStorage().containsKey(alias);
        } catch (final SnappydbException e) {
            return false;
        }
    }

    public void activateCard(final Transaction3 t, final ServiceCallback callback) {
        // The pending state becomes current before registration, so the registry sees the new
        // state.
        t.getState().setCurrent(t.getState().getPending());
        final boolean success = ServiceLocator.getCardRegistry().register(t);
        // Commits whether or not registration succeeded.
        ServiceLocator.getCardRepository().commit();
        if (!success) {
            callback.onFailure(new Failure(Failure.Type.UNKNOWN, decodeString(rotateChars(3, new char[0], false, 29, 197).intern(), 29, (byte) 38).intern()));
            return;
        }
        // When the selected card is not ready, this card becomes the selected one and the
        // selection is committed.
        if (!isCardInitialized()) {
            ServiceLocator.getWallet().setSelectedCardId(t.getId());
            ServiceLocator.getCardRepository().commit();
        }
        // Only a bus entry whose id is 14 gets the settings update with code 4.
        if (EventBus.obtain(t.getId()).getId() == 14) {
            EventBus.obtain(t.getId()).onSettingsChanged(ErrorFactory.fromRegistryWith(4, ServiceLocator.getHeaderStore().getHeaders(t.getId())));
        }
        // Success is an empty JSON reply under serviceId, followed by a CARD_ACTIVATED event.
        callback.send(serviceId, new JSONObject());
        EventBus.getInstance().post(new BusEvent(CardScreen.CARD_ACTIVATED));
    }

    protected void handleCardStatus(final Transaction3 t, final ResultCallback callback) {
        // Same registration and commit as activateCard, without the state change or card
        // selection.
        final boolean success = ServiceLocator.getCardRegistry().register(t);
        ServiceLocator.getCardRepository().commit();
        if (!success) {
            callback.onFailure(new Failure(Failure.Type.UNKNOWN, decodeString(rotateChars(3, new char[0], false, 29, 197).intern(), 29, (byte) 38).intern()));
        } else {
            callback.onSuccess();
        }
    }

    protected void refreshAidState(final Transaction3 t) {
        // Code 1 is sent only when both auto-activation and activation are disallowed; otherwise
        // code 4 is sent.
        if (!ActivationSettings.isAutoActivation() && !ActivationSettings.isActivationAllowed()) {
            EventBus.obtain(t.getId()).onSettingsChanged(ErrorFactory.fromRegistryWith(1, ServiceLocator.getHeaderStore().getHeaders(t.getId())));
        } else {
            EventBus.obtain(t.getId()).onSettingsChanged(ErrorFactory.fromRegistryWith(4, ServiceLocator.getHeaderStore().getHeaders(t.getId())));
        }
    }

    @Override
    public String toString() {
        try {
            final Class<?> type;
            try {
                // Reflectively calls a no-argument Object method on this object, casts the result
                // to a Class, and returns its simple name.
                type = (Class<?>) Object.class.getMethod(decodeString(rotateChars(5, new char[0], true, 8, 218).intern(), 8, (byte) 34).intern(), (Class<?>[]) null).invoke(this, (Object[]) null);
            } catch (Throwable e) {
                // Report the reflective call's own failure instead of its wrapper
                Throwable cause = e.getCause();
                if (cause == null) {
                    // A throwable with no cause is rethrown unchanged.
                    throw e;
                }
                throw cause;
            }
            return type.getSimpleName();
        } catch (Throwable thrown) {
            // Passes any throwable out unwrapped, including checked ones, through rethrow.
            throw rethrow(thrown);
        }
    }

    static {
        // Set before initStatics so both keys are ready before the first decode.
        xorKey = 5;
        initStatics();
    }

    @Override
    protected void onComplete() {
        // Nothing to do when the request completes.
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at runtime, so the original throwable is thrown
        // as-is and the return type only satisfies the compiler.
        throw (T) thrown;
    }
}
