/*
 * Builds JSON request bodies for card components and hands them, with the caller's callback, to
 * the request service; it also applies status responses to stored card and wallet state. The
 * connect flow takes two calls. connectComponent or reconnectComponent first checks the device and
 * the card states, records the component and dcId as the pending pair, and sends a connect
 * request. sendPendingRequest later sends a component request carrying that pair and then clears
 * it. The pair lives on the singleton, so both calls must go through getInstance. Static tables
 * and two decode helpers produce the string constants used as a JSON field name, a card-list query
 * argument and a charset name.
 */
package app.payment;

import android.content.Context;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.snappydb.SnappydbException;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardManager {

    /**
     * Static decode state: initTables fills the table fields and the static block sets the
     * alphabet fields; decodeText and decodeString only read them.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int tableOffset;
    private static int tableBase;
    private static int charBase;
    private static int alphabetShift;
    private static boolean useChars;
    private static boolean useBytes;
    private static char[] alphabet;

    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static CardManager instance;

    /**
     * Pending pair written by connectComponent and reconnectComponent and read by
     * sendPendingRequest; both fields are null while no request is pending.
     */
    private String pendingKey;
    private ComponentIdentifier pendingIdentifier;

    static {
        // Runs first because every later decodeText call reads tableOffset, tableBase, charBase
        // and byteTable, which only initTables sets.
        initTables();
        alphabetShift = 15;
        useChars = true;
        useBytes = true;
        alphabet = new char[]{'|', '\u007f', 'p', 'b', '\u0083', 't', '?'};
    }

    private CardManager() {
    }

    public static CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    /**
     * A JSONException while building the body reports INTERNAL_ERROR to the callback, and nothing
     * is sent.
     */
    public void sendRequest(String dcId, CardComponent component,
                            ResponseCallback2 callback) {
        try {
            JSONObject body = new CardComponentRequest(component.getName(), component.getValue(), dcId).toJson();
            CardRequestService.Provider.get().api().send(dcId, component, callback, body);
        } catch (JSONException e) {
            callback.onFailure(Failure.INTERNAL_ERROR);
        }
    }

    /**
     * Processing has three stages: check that the JSON holds a String field under the decoded
     * name, compare the response status with the current MpaStatus queried from the bus, then push
     * each item's status to the card status updater.
     */
    public void handleResponse(JSONObject json) {
        try {
            RequestResult<Failure> result = ServiceLocator.newFailureResult();
            result.check(new JsonField(json,
                    decodeString(null, decodeText((byte) -80, 1564758336, -1826313834, (short) 26, -126).intern(),
                            null, 127).intern(), String.class));
            // An invalid result ends processing silently: no event is posted and no card is
            // updated.
            if (!result.isValid()) {
                return;
            }
            MpaStatusResponse response = new MpaStatusResponse().readFields(json);
            MpaStatus currentStatus = MessageBus.getInstance().request(new MpaStatusQuery()).get(MpaStatus.class);
            MpaStatus status = response.getStatus();
            // An event is posted only when the status differs from the current one; the event is
            // built from the new status value.
            if (!status.equals(currentStatus)) {
                MessageBus.getInstance().post(ErrorFactory.fromLookup(status.getValue()));
            }

            List<MpaStatusResponse.MpaItem> items = response.getItems();
            // A response without items still posts its status event above; only the per-item
            // updates are skipped.
            if (items == null) {
                return;
            }
            Iterator<MpaStatusResponse.MpaItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                MpaStatusResponse.MpaItem item = iterator.next();
                int count = item.getCount();
                // Items whose count equals VOID's value are skipped; any other count is turned
                // into a CardStatus and applied by item name together with the item URL.
                if (count != CardStatus.VOID.getValue()) {
                    ServiceLocator.getCardStatusUpdater().updateStatus(item.getName(), CardStatus.fromInt(count), item.getUrl());
                }
            }
        } catch (JSONException e) {
            // Malformed responses are ignored.
        }
    }

    /**
     * Returns false as soon as a relevant card (for CARD: the one with the given dcId, otherwise any card)
     * is not suspended, true otherwise.
     */
    public boolean checkCardState(ComponentIdentifier component,
                                  String dcId) {
        List list;
        // USER queries the card list for this dcId; every other identifier queries with the
        // decoded constant. An empty list makes the method return true.
        if (component.equals(ComponentIdentifier.USER)) {
            list = MessageBus.getInstance().request(new CardListQuery(dcId)).get(List.class);
        } else {
            list = MessageBus.getInstance()
                    .request(new CardListQuery(decodeString(null, decodeText((byte) 41, 1564758344, -1826313833, (short) -117, -126).intern(),
                            null, 127).intern())).get(List.class);
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            CardInfo info = (CardInfo) iterator.next();
            // Example: with CARD and a list holding an active card with another dcId and a
            // suspended card with this dcId, nothing matches, so the result is true; with any
            // other identifier the active card alone makes it false.
            if (component.equals(ComponentIdentifier.CARD)) {
                if (info.getDcId().equals(dcId) && info.getCardStatus() != CardStatus.SUSPENDED) {
                    return false;
                }
            }
            if (!component.equals(ComponentIdentifier.CARD)) {
                if (info.getCardStatus() != CardStatus.SUSPENDED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void connectComponent(ComponentIdentifier component,
                                 String dcId,
                                 ResponseCallback2 callback) {
        Context context = AppContext.getContext();
        // A failed device check posts a DEVICE_ERROR event and returns without calling the
        // callback, so callers must also watch the bus.
        if (DeviceIntegrity.isCompromised(context) || !EnvironmentCheck.isDeviceSafe(context)) {
            MessageBus.getInstance().post(new BusEvent(CardScreen.DEVICE_ERROR));
            return;
        }
        try {
            // Proceeds only when every relevant card is suspended; otherwise the callback gets
            // NOT_SUSPENDED and no pending pair is recorded.
            if (checkCardState(component, dcId)) {
                // The pair is stored before the connect call, so it stays set even if the wallet
                // lookup or JSON building then fails.
                pendingIdentifier = component;
                pendingKey = dcId;
                String walletId = ServiceLocator.getWallet().getWalletId();
                // The wallet id is passed as both ids of the ServiceRequest.
                JSONObject body = new ServiceRequest(ComponentIdentifier.MPA_INTERNAL_SIMPLE, walletId, walletId).toJson();
                CardRequestService.Provider.get().api().connect(callback, body);
            } else {
                callback.onFailure(Failure.NOT_SUSPENDED);
            }
        } catch (WalletException | JSONException e) {
            callback.onFailure(Failure.INTERNAL_ERROR);
        }
    }

    public void reconnectComponent(ComponentIdentifier component,
                                   String dcId,
                                   ResponseCallback2 callback) {
        Context context = AppContext.getContext();
        if (DeviceIntegrity.isCompromised(context) || !EnvironmentCheck.isDeviceSafe(context)) {
            MessageBus.getInstance().post(new BusEvent(CardScreen.DEVICE_ERROR));
            return;
        }
        try {
            // The reverse of connectComponent: it proceeds only when at least one relevant card is
            // not suspended, and otherwise reports ALREADY_SUSPENDED.
            if (!checkCardState(component, dcId)) {
                pendingIdentifier = component;
                pendingKey = dcId;
                String walletId = ServiceLocator.getWallet().getWalletId();
                JSONObject body = new ServiceRequest(ComponentIdentifier.MPA_INTERNAL_SIMPLE, walletId, walletId).toJson();
                CardRequestService.Provider.get().api().connect(callback, body);
            } else {
                callback.onFailure(Failure.ALREADY_SUSPENDED);
            }
        } catch (WalletException | JSONException e) {
            callback.onFailure(Failure.INTERNAL_ERROR);
        }
    }

    public void sendPendingRequest(CardComponent component,
                                   ResponseCallback2 callback) {
        try {
            // Only pendingKey is tested; pendingIdentifier is passed on as it stands.
            if (ArrayHelper.anyNull(new Object[]{pendingKey})) {
                callback.onFailure(Failure.NO_PENDING_REQUEST);
                return;
            }
            String walletId = ServiceLocator.getWallet().getWalletId();
            JSONObject body = new CardComponentRequest(component.getName(), component.getValue(), pendingIdentifier, pendingKey).toJson();
            CardRequestService.Provider.get().api().send(walletId, component, callback, body);
            // The pair is cleared only after send returns; if an exception is thrown first, the
            // pair stays for a later call.
            pendingIdentifier = null;
            pendingKey = null;
        } catch (WalletException | JSONException e) {
            callback.onFailure(Failure.INTERNAL_ERROR);
        }
    }

    public boolean updateCardStatus(boolean status,
                                    String key) {
        try {
            // A false result from the status store returns false before any card is touched.
            if (!ServiceLocator.getStatusStore().updateStatus(key, status)) {
                return false;
            }
            try {
                // Every wallet card whose note equals the key gets the same enabled flag. A
                // LookupException stops the loop, leaving earlier cards changed and later ones
                // unchanged, and the method still returns true.
                for (String cardId : ServiceLocator.getWallet().getCardIds()) {
                    Transaction3 card = ServiceLocator.getCardStore().getCard(cardId);
                    if (card.getNote().equals(key)) {
                        ServiceLocator.getCardStore().setEnabled(cardId, status);
                    }
                }
            } catch (LookupException e) {
                // Stops the update of the stored cards; the status itself was already saved.
            }
            return true;
        } catch (SnappydbException | StatusStoreException e) {
            return false;
        }
    }

    /** True when the wallet with this id is this installation's and holds the card. */
    public boolean verify(String walletId, String cardId) {
        try {
            // getWallet is called once per comparison; a SnappydbException from either lookup
            // yields false.
            return ServiceLocator.getWallet().getWalletId().equals(walletId)
                    && ServiceLocator.getWallet().getCardIds().contains(cardId);
        } catch (SnappydbException e) {
            return false;
        }
    }

    /** Makes the card the wallet's selected card for payment. */
    public void select(String cardId) {
        ServiceLocator.getWallet().setSelectedCardId(cardId);
    }

    public void setPaymentMode(PaymentMode paymentMode) {
        ServiceLocator.getInstance().setPaymentMode(paymentMode);
    }

    // Decodes an obfuscated string constant through the alphabet table.
    private static String decodeString(String first,
                                       String second,
                                       int[] dummy,
                                       int direction) {
        byte[] rawInput = null;
        if (second != null) {
            try {
                // The charset name is itself produced by decodeText.
                rawInput = second.getBytes(decodeText((byte) -35, 1564758354, -1826313895, (short) -76, -126).intern());
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        char[] windowInput = first != null ? first.toCharArray() : null;
        char[] windowAlphabet = alphabet;
        int windowSize = alphabetShift;
        // The static block sets useBytes to true, so this branch returns while the flags keep
        // those values. Each output char is alphabet[byte + direction] - alphabetShift, taken from
        // the last byte backwards. With direction 127 and seven alphabet entries, input bytes must
        // lie between -127 and -121.
        if (useBytes) {
            int length = rawInput.length;
            char[] outputBuf = new char[length];
            for (int offset = 0; offset < length; offset++) {
                outputBuf[offset] = (char) (windowAlphabet[rawInput[length - 1 - offset] + direction] - windowSize);
            }
            return new String(outputBuf);
        }
        if (useChars) {
            int length = windowInput.length;
            char[] outputBuf = new char[length];
            for (int offset = 0; offset < length; offset++) {
                outputBuf[offset] = (char) (windowAlphabet[windowInput[length - 1 - offset] - direction] - windowSize);
            }
            return new String(outputBuf);
        }
        int length = dummy.length;
        char[] outputBuf = new char[length];
        for (int idx = 0; idx < length; idx++) {
            outputBuf[idx] = (char) (windowAlphabet[dummy[length - 1 - idx] - direction] - windowSize);
        }
        return new String(outputBuf);
    }

    // Decodes an obfuscated string constant from the byte (or short) table.
    private static String decodeText(byte seed, int base, int key, short allocLimit, int run) {
        StringBuilder builder = new StringBuilder();
        // Callers pass run -126; with tableOffset 125 this gives -1, which tells decodeText to
        // read the length from the table.
        int codeUnits = run + tableOffset;
        boolean lengthFromTable = codeUnits == -1;
        if (lengthFromTable) {
            if (byteTable == null) {
                // Exactly one table is expected to be non-null; initTables sets byteTable, so the
                // byte path is taken.
                codeUnits = (short) (shortTable[tableBase + base] + tableOffset);
            } else {
                codeUnits = (byte) (byteTable[tableBase + base] + tableOffset);
            }
        }
        // A zero or negative length returns an empty string.
        if (codeUnits > 0) {
            // Points at the last entry of the run; the +1 skips the length entry when the length
            // came from the table. Entries are then read backwards.
            int index = base + codeUnits - 2 + tableBase + (lengthFromTable ? 1 : 0);
            // The first char comes only from key + charBase, truncated to 16 bits; it reads no
            // table entry.
            char current = (char) (key + charBase);
            builder.append(current);
            for (int i = 1; i < codeUnits; i++) {
                short step;
                if (byteTable != null) {
                    step = (byte) (byteTable[index] + allocLimit);
                } else {
                    step = (short) (shortTable[index] + allocLimit);
                }
                index--;
                // Each later char adds (entry + allocLimit) XOR seed to the previous char,
                // wrapping in 16 bits. For example, step 3 with seed 0 advances the char by 3.
                current += step ^ seed;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * tableBase cancels the large base values callers pass, so bases 1564758336, 1564758344 and
     * 1564758354 start at indices 0, 8 and 18 of the 28-entry table.
     */
    static void initTables() {
        tableOffset = 125;
        byteTable = new byte[]{-117, 53, 53, 53, 53, -104, 52, 53, -115, -98, -98, -98, -98, -98, -98, -98, -98, -98, -115, 37,
                117, 37, 108, 41, 34, 79, 109, 35};
        tableBase = -1564758336;
        charBase = 1826313968;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
