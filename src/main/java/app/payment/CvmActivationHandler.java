/*
 * Handles CVM steps for wallet cards: it verifies a CVM before a card request is sent, and it
 * activates or deactivates a CVM after the user authenticates. Verification runs from verifyCvm to
 * notifyVerification, either at once or after a biometric prompt through ResponseCallback.
 * notifyVerification turns the key bundle into tokens, builds a JSON body and passes it to the
 * card request executor. Activation runs from registerCvm or selectCvm through handleCvmType and
 * performCvm to a prompt, and ActivationCallback then calls activate. updateCvm runs deactivate
 * and removeFingerprint to undo it. Results reach the screens as BusEvents, and the per-card
 * locked flag in the CVM store decides whether activation or removal may go ahead.
 */
package app.payment;

import android.os.Build;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.snappydb.SnappydbException;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance serves all calls and keeps no per-request state; the only fields are the
 * static decode settings and the key.
 */
public class CvmActivationHandler {
    /**
     * Chooses the char[] branch of decode, but only while useBytes is false.
     */
    private static boolean useChars;
    private static int charShift;
    private static CvmActivationHandler instance;
    /**
     * Lookup table that decode indexes with each shifted input element.
     */
    private static char[] charTable;
    /**
     * When true, decode reads the byte array and ignores the int and char arrays.
     */
    private static boolean useBytes;
    /**
     * Long mixed into every character by decrypt and also passed to CharDecoder.
     */
    private static long key;

    static {
        // initConstants sets only the decode flags and the table; key is assigned afterwards and
        // is read only when decrypt runs.
        initConstants();
        key = -8073492008725803682L;
    }

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static CvmActivationHandler getInstance() {
        if (instance == null) {
            instance = new CvmActivationHandler();
        }
        return instance;
    }

    public void verifyCvm(RequestParams requestParams, String cardId, Map<String, Object> map, ErrorHandler2 errorHandler2) {
        // A map without a FINGERPRINT entry is handled as a PIN request.
        if (!map.containsKey(CvmType.FINGERPRINT.name())) {
            verifyPin(map, requestParams, cardId, errorHandler2);
            return;
        }
        Object value = map.get(CvmType.FINGERPRINT.name());
        // The prompt appears only when the entry holds BiometricInfo and the device runs API 29 or
        // newer; in that case the key bundle is built in ResponseCallback after the user
        // authenticates.
        if (value instanceof BiometricInfo && Build.VERSION.SDK_INT >= 29) {
            BiometricInfo biometricInfo = (BiometricInfo) value;
            try {
                ServiceLocator.loadBiometric().authenticate(CryptoObject.DEFAULT, new ResponseCallback(this, requestParams, cardId, map, errorHandler2), false, biometricInfo);
            } catch (AuthException | InvalidKeyException e) {
                errorHandler2.report(Failure.KEY_ERROR);
            }
            return;
        }
        // Any other FINGERPRINT entry sends the request without a prompt, as does an older API
        // level; this includes the null value that beginVerification puts in the map.
        notifyVerification(requestParams, cardId, ServiceLocator.loadCvmResultBuilder().buildKeyBundle(cardId, map), errorHandler2);
    }

    private void verifyPin(Map<String, Object> map, RequestParams requestParams, String cardId, ErrorHandler2 errorHandler2) {
        // Only a MOBILE_PIN entry leads to a request; a map with neither entry sends nothing and
        // reports no error.
        if (map.containsKey(CvmType.MOBILE_PIN.name())) {
            // buildKeyBundle receives the map while the PIN bytes are still intact, because the
            // wipe below comes after this call.
            notifyVerification(requestParams, cardId, ServiceLocator.loadCvmResultBuilder().buildKeyBundle(cardId, map), errorHandler2);
            Object pin = map.get(CvmType.MOBILE_PIN.name());
            if (pin instanceof byte[]) {
                // the PIN is wiped once it has been consumed
                ArrayHelper.wipe((byte[]) pin);
            }
        }
    }

    private void notifyVerification(RequestParams requestParams, String cardId, CvmResult cvmResult, ErrorHandler2 errorHandler2) {
        // A null result stops here with MISSING_CVM_DATA, and nothing is sent.
        if (cvmResult == null) {
            errorHandler2.report(Failure.MISSING_CVM_DATA);
            return;
        }
        try {
            // Stores cardId as the wallet's selected card, which selectCvm later reads back.
            ServiceLocator.getWallet().setSelectedCardId(cardId);
            String sessionToken = ServiceLocator.getSecureWalletStore().readText();
            // Buffers are added in a fixed order (third, fourth, then second) and null ones are
            // skipped, so the list holds zero to three tokens; for example, if only the second and
            // third are present the list is CREDENTIAL/STANDARD then CREDENTIAL/ALTERNATE.
            List<AuthToken4> tokens = new ArrayList<>();
            if (cvmResult.getThirdBuffer() != null) {
                tokens.add(new AuthToken4(Header.CREDENTIAL, CryptoObject.STANDARD, cvmResult.getThirdBuffer()));
            }
            if (cvmResult.getFourthBuffer() != null) {
                tokens.add(new AuthToken4(Header.PRIMARY, CryptoObject.STANDARD, cvmResult.getFourthBuffer()));
            }
            if (cvmResult.getSecondBuffer() != null) {
                tokens.add(new AuthToken4(Header.CREDENTIAL, CryptoObject.ALTERNATE, cvmResult.getSecondBuffer()));
            }
            // The same session token goes into the JSON body and is also passed to execute.
            JSONObject json = new WalletComponent(requestParams.getLabel(), requestParams.getValue(), sessionToken, tokens).toJson();
            CardRequestService.CardRequestApi.getInstance().getExecutor().execute(sessionToken, requestParams, errorHandler2, json);
            // The result's buffers are cleared only after execute has returned.
            cvmResult.clearBuffers();
        } catch (RequestException e) {
            errorHandler2.report(Failure.INTERNAL_ERROR);
        } catch (JSONException e) {
            errorHandler2.report(Failure.JSON_ERROR);
        }
    }

    public void beginVerification(RequestParams requestParams, ErrorHandler2 errorHandler2) {
        try {
            // The text read from the secure store is passed to verifyCvm in the card id position.
            String sessionId = ServiceLocator.getSecureWalletStore().readText();
            Map<String, Object> hashMap = new HashMap<>();
            // If the store reports the decoded entry as locked, a FINGERPRINT key with a null
            // value is added; null is not BiometricInfo, so verifyCvm sends without a prompt.
            // Otherwise the map stays empty and verifyPin sends nothing.
            if (ServiceLocator.loadCvmStore().isLocked(decrypt(decode(127,
                    new byte[]{}, null, null).intern()).intern())) {
                hashMap.put(CvmType.FINGERPRINT.name(), null);
            }
            verifyCvm(requestParams, sessionId, hashMap, errorHandler2);
        } catch (CardAccessException e) {
            errorHandler2.report(Failure.INTERNAL_ERROR);
        }
    }

    public void handleCvmType(CvmType cvmType, String cardId, boolean useBiometric, BiometricInfo biometricInfo, AuthListener authListener) {
        Outcome<Failure> outcome = ServiceLocator.loadOutcome();
        // The network and card-id length checks are chained first; their failure stays in the
        // outcome and is posted at the end of the method.
        outcome.check(NetworkChecker.getInstance()).check(InputLengthCheck.withInput(cardId));
        boolean isSuccess;
        // The enum ordinal is mapped through the CvmTypeMap table, so cases 1 and 2 are positions
        // in that table, not raw ordinals.
        switch (CvmTypeMap.$SwitchMap$com$cysafen$cbp$wallet$common$model$CvmType[cvmType.ordinal()]) {
            case 1:
            case 2:
                BaseProvider check;
                // The extra failure check depends on the path: CvmFailureCheck for biometric
                // requests and CvmFailureChecker otherwise.
                if (useBiometric) {
                    check = CvmFailureCheck.getInstance();
                } else {
                    check = CvmFailureChecker.getInstance();
                }
                outcome.check(check);
                isSuccess = outcome.isSuccess();
                // Analytics is sent and authentication starts only when every chained check has
                // passed.
                if (isSuccess) {
                    Analytics.create(EventCategory.CVM, Action.SELECT).put(EventField.TYPE, cvmType.name()).send();
                    performCvm(cardId, authListener, useBiometric, biometricInfo);
                }
                break;
            default:
                // Other types get no extra check; on success they only post a PRIMARY event with
                // no failure, and no authentication starts.
                isSuccess = outcome.isSuccess();
                if (isSuccess) {
                    Analytics.create(EventCategory.CVM, Action.SELECT).put(EventField.TYPE, cvmType.name()).send();
                    reportFailure();
                }
                break;
        }
        // A single PRIMARY event carries whichever check failed first in the outcome.
        if (!isSuccess) {
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY, outcome.getFailure()));
        }
    }

    /**
     * setCvm with a type (CvmCommands.registerCvm): the CVM of that type is activated for the key
     * that the request carries, once the user has authenticated with the device credential.
     */
    @LookupAnnotation(ids = {11, 8})
    public void registerCvm(CvmConfig request) {
        // With useBiometric false, performCvm always takes the device-credential path;
        // ActivationCallback later activates the request's card id.
        handleCvmType(request.getCvmType(), request.getCardId(), false, null, new ActivationCallback(this, request.getCardId()));
    }

    /** The same registration (CvmCommands.registerBiometricCvm), authenticated with the biometric prompt it carries. */
    @LookupAnnotation(ids = {11, 8})
    public void registerCvm(RegisterBiometricCvmTask request) {
        handleCvmType(request.getCvmType(), request.getCardId(), true, request.getBiometricInfo(), new ActivationCallback(this, request.getCardId()));
    }

    /** selectCvm (CvmCommands.selectCvm): the CVM of that type is activated for the selected card. */
    @LookupAnnotation(ids = {11, 8})
    public void selectCvm(CvmTypeHolder request) {
        // Uses the wallet's selected card id, which notifyVerification sets through
        // setSelectedCardId.
        String cardId = ServiceLocator.getWallet().getSelectedCardId();
        handleCvmType(request.getCvmType(), cardId, false, null, new ActivationCallback(this, cardId));
    }

    /** confirmCvm (CvmCommands.updateCvm): the CVM of that type is deactivated for the key that the request carries. */
    @LookupAnnotation(ids = {11, 8})
    public void updateCvm(UpdateCvmTask request) {
        deactivate(request.getCvmType(), request.getCardId());
    }

    /**
     * Runs after authentication succeeds and posts every result on PRIMARY.
     */
    public void activate(String cardId) {
        try {
            // Registering the pending result must succeed first; if addRequest refuses,
            // CVM_UNAVAILABLE is posted and the store is not changed.
            if (!ServiceLocator.getPendingResults().addRequest(CardScreen.PRIMARY, Event.ACTIVATE_CVM_TERMINATED, cardId)) {
                EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY, Failure.CVM_UNAVAILABLE));
                return;
            }
            // Without a stored key, checkAvailability may throw TextDecoderException, which is
            // reported as KEY_ERROR before the card is locked.
            if (!ServiceLocator.getSecureSettings().hasKey()) {
                checkAvailability();
            }
            // This locked flag is what performCvm, removeFingerprint and beginVerification test
            // later.
            ServiceLocator.loadCvmStore().setLocked(cardId, true);
            // The PIN policy is applied only when the VTS scheme is not supported.
            if (!ServiceLocator.loadSchemeRegistry().isSupported(CardScheme.VTS)) {
                applyCvmPolicy(CardScreen.PRIMARY, cardId);
            }
            // The success event is posted before the PRIMARY pending entry is released.
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY));
            ServiceLocator.getPendingResults().release(CardScreen.PRIMARY);
        } catch (SnappydbException e) {
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY, Failure.STORAGE_ERROR));
        } catch (TextDecoderException e) {
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY, Failure.KEY_ERROR));
        }
    }

    public void deactivate(CvmType cvmType, String cardId) {
        Outcome<Failure> outcome = ServiceLocator.loadOutcome();
        outcome.check(NetworkChecker.getInstance()).check(InputLengthCheck.withInput(cardId));
        boolean isSuccess;
        // Uses the same CvmTypeMap lookup as handleCvmType, but all events go to SECONDARY.
        switch (CvmTypeMap.$SwitchMap$com$cysafen$cbp$wallet$common$model$CvmType[cvmType.ordinal()]) {
            case 1:
            case 2:
                isSuccess = outcome.isSuccess();
                if (isSuccess) {
                    removeFingerprint(cardId);
                }
                break;
            default:
                // Other types post CVM_UNAVAILABLE directly; isSuccess is forced true so the block
                // below posts no second event, and any network or length failure goes unreported.
                EventBus.getInstance().postEvent(new BusEvent(CardScreen.SECONDARY, Failure.CVM_UNAVAILABLE));
                isSuccess = true;
                break;
        }
        if (!isSuccess) {
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.SECONDARY, outcome.getFailure()));
        }
    }

    private void performCvm(String cardId, AuthListener authListener, boolean useBiometric, BiometricInfo biometricInfo) {
        try {
            ApprovalFlags approvals = ServiceLocator.getSettings().getApprovalFlags();
            // A card that is already locked is not activated a second time.
            if (ServiceLocator.loadCvmStore().isLocked(cardId)) {
                EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY, Failure.CVM_ALREADY_ACTIVE));
                return;
            }
            // The alternative CVM must be approved in settings before any prompt is shown.
            if (!approvals.isAlternativeCvmApproved()) {
                EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY, Failure.CVM_UNAVAILABLE));
                return;
            }
            // biometric prompt needs API 29, otherwise fall back to the device credential
            if (useBiometric && Build.VERSION.SDK_INT >= 29) {
                // authListener receives the result; for the register and select paths this is
                // ActivationCallback, which calls activate on success.
                ServiceLocator.loadBiometric().authenticate(CryptoObject.DEFAULT, authListener, false, biometricInfo);
            } else {
                ServiceLocator.loadDeviceCredential().authenticate(CryptoObject.DEFAULT, authListener, false);
            }
        } catch (ClassNameDecoder e) {
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY, Failure.INTERNAL_ERROR));
        } catch (AuthException | InvalidKeyException e) {
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY, Failure.KEY_ERROR));
        }
    }

    /**
     * Posts the same failure-free PRIMARY event that activate posts on success, despite the
     * method's name.
     */
    private void reportFailure() {
        EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY));
    }

    /**
     * Works like activate but on SECONDARY: the card must be locked and the pending request
     * registered before the flag is cleared. Every exit sends a CARD_REMOVED analytics event of
     * type FINGERPRINT, with the failure attached when there is one. Unlike activate, it does not
     * call checkAvailability.
     */
    private void removeFingerprint(String cardId) {
        try {
            if (!ServiceLocator.loadCvmStore().isLocked(cardId)) {
                Analytics.create(EventCategory.CARD_REMOVED, Action.DELETE).setFailure(Failure.CVM_NOT_ACTIVE).putScreen(CardScreen.SECONDARY)
                        .put(EventField.TYPE, CvmType.FINGERPRINT.name()).send();
                EventBus.getInstance().postEvent(new BusEvent(CardScreen.SECONDARY, Failure.CVM_NOT_ACTIVE));
                return;
            }
            if (!ServiceLocator.getPendingResults().addRequest(CardScreen.SECONDARY, Event.DEACTIVATE_CVM_TERMINATED, cardId)) {
                Analytics.create(EventCategory.CARD_REMOVED, Action.DELETE).setFailure(Failure.CVM_UNAVAILABLE)
                        .putScreen(CardScreen.SECONDARY)
                        .put(EventField.TYPE, CvmType.FINGERPRINT.name()).send();
                EventBus.getInstance().postEvent(new BusEvent(CardScreen.SECONDARY, Failure.CVM_UNAVAILABLE));
                return;
            }
            ServiceLocator.loadCvmStore().setLocked(cardId, false);
            if (!ServiceLocator.loadSchemeRegistry().isSupported(CardScheme.VTS)) {
                applyCvmPolicy(CardScreen.SECONDARY, cardId);
            }
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.SECONDARY));
            ServiceLocator.getPendingResults().release(CardScreen.SECONDARY);
            Analytics.create(EventCategory.CARD_REMOVED, Action.DELETE).putScreen(CardScreen.SECONDARY)
                    .put(EventField.TYPE, CvmType.FINGERPRINT.name()).send();
        } catch (SnappydbException e) {
            Analytics.create(EventCategory.CARD_REMOVED, Action.DELETE).setFailure(Failure.STORAGE_ERROR).putScreen(CardScreen.SECONDARY)
                    .put(EventField.TYPE, CvmType.FINGERPRINT.name()).send();
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.SECONDARY, Failure.STORAGE_ERROR));
        }
    }

    /**
     * Completes the pending results for the affected cards according to the wallet's PIN type; a
     * SnappydbException propagates to the caller, which reports STORAGE_ERROR.
     */
    private void applyCvmPolicy(CardScreen cardScreen, String cardId) throws SnappydbException {
        List<String> cards = new ArrayList<>();
        try {
            cards = ServiceLocator.getSecureWalletStore().readList();
        } catch (RetryException e) {
            // the empty list is used instead
        }
        if (PinType.isWalletLevel()) {
            // If the wallet is registered without a CVM, only this card's entry is updated, and
            // nothing is completed.
            if (EventBus.getInstance().getModel(new MpaStatusQuery()).getValue(MpaStatus.class).equals(MpaStatus.REGISTERED_WO_CVM)) {
                ServiceLocator.getPendingResults().updateEntry(cardScreen, cardId);
            } else if (!cards.isEmpty() && cardScreen == CardScreen.PRIMARY) {
                for (String card : cards) {
                    ServiceLocator.getPendingResults().completeWith(cardScreen, card);
                }
            } else {
                ServiceLocator.getPendingResults().completeWith(cardScreen, cardId);
            }
            // One CallbackRequest without a card follows, whichever of the three branches ran.
            EventBus.getInstance().postEvent(new CallbackRequest());
        } else if (PinType.shouldMask()) {
            try {
                for (String card : cards) {
                    if (ServiceLocator.loadCardRepository().getCard(card).getCardId().equals(cardId)) {
                        ServiceLocator.getPendingResults().completeWith(cardScreen, card);
                        EventBus.getInstance().postEvent(new CallbackRequest(card));
                    }
                }
            } catch (CardNotFoundException e) {
                // an unknown card ends the search
            }
        }
    }

    protected void checkAvailability() throws TextDecoderException {
        // Unavailable secure settings return without comparing anything, so activate goes on to
        // lock the card.
        if (!ServiceLocator.getSecureSettings().isAvailable()) {
            return;
        }
        // Generates an authenticated key under the decoded alias, and the secure wallet store must
        // hold exactly those bytes.
        byte[] encodedKey = ServiceLocator.getSecureSettings()
                .generateAuthenticatedKey(decrypt(decode(127,
                new byte[]{}, null, null)
                .intern()).intern());
        if (!ServiceLocator.getSecureWalletStore().matchBytes(encodedKey)) {
            throw new TextDecoderException();
        }
    }

    /**
     * CharDecoder first transforms the characters with key. Then each character from index 4 on is
     * XORed with one of the first four characters (chosen by i % 4) and with (i - 4) * key,
     * keeping the low 16 bits; for i = 6 the mask is chars[2] ^ 2 * key. The first four characters
     * act only as the mask and are dropped from the result, so at least four are needed.
     */
    private static String decrypt(String value) {
        char[] chars = CharDecoder.decodeChars(key, value != null ? value.toCharArray() : null);
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * key);
        }
        return new String(chars, 4, chars.length - 4);
    }

    /**
     * Reads the input from its last element to its first, looks each element up in charTable and
     * subtracts charShift. The byte branch adds offset to the index, while the int and char
     * branches subtract it. For a three-element input, out[0] comes from element 2 and out[2] from
     * element 0. Bytes are signed, so an offset of 127 maps -127..127 to indexes 0..254.
     */
    private static String decode(int offset, byte[] bytes, int[] ints, char[] chars) {
        char[] table = charTable;
        int shift = charShift;
        if (!useBytes) {
            if (useChars) {
                int length = chars.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[chars[length - 1 - i] - offset] - shift);
                }
                return new String(out);
            }
            int length = ints.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[ints[length - 1 - i] - offset] - shift);
            }
            return new String(out);
        }
        int length = bytes.length;
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
        }
        return new String(out);
    }

    /**
     * Because useBytes is true, decode takes the byte branch whatever useChars holds, so the int
     * and char arguments may be null.
     */
    static void initConstants() {
        charShift = 37;
        useChars = true;
        useBytes = true;
        charTable = new char[]{};
    }

    /** Outcome of the authentication that activates a CVM: the CVM is activated for the card, or the failure is the activation's. */
    static class ActivationCallback implements AuthListener {
        final CvmActivationHandler owner;
        final String cardId;

        ActivationCallback(CvmActivationHandler owner, String cardId) {
            this.owner = owner;
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(CryptoObject cryptoObject) {
            // Activates the card id captured when the callback was built, not the wallet's current
            // selection.
            this.owner.activate(this.cardId);
        }

        @Override
        public void onFailure(CryptoObject cryptoObject, Failure failure) {
            // Authentication failures go straight to PRIMARY without touching the CVM store or the
            // pending results.
            EventBus.getInstance().postEvent(new BusEvent(CardScreen.PRIMARY, failure));
        }
    }

    /**
     * Receives the biometric result for verifyCvm and holds that call's arguments. On success, the
     * key bundle is built from the captured map only after authentication and is sent through
     * notifyVerification. On failure, the failure is handed to the error handler's onError.
     */
    static class ResponseCallback implements AuthListener {
        private static int guardCounter = 1;
        private static int guardFlag;
        final /* synthetic */ CvmActivationHandler owner;
        final /* synthetic */ RequestParams val$params;
        final /* synthetic */ String val$value;
        final /* synthetic */ Map val$map;
        final /* synthetic */ ErrorHandler2 val$errorHandler;

        ResponseCallback(CvmActivationHandler this$0, RequestParams requestParams, String str, Map map, ErrorHandler2 errorHandler) {
            this.owner = this$0;
            this.val$params = requestParams;
            this.val$value = str;
            this.val$map = map;
            this.val$errorHandler = errorHandler;
        }

        private int hashCodeBase() {
            return super.hashCode();
        }

        @Override
        public void onSuccess(CryptoObject cryptoObject) {
            guardCounter = (guardFlag + 29) % 128;
            // Because notifyVerification runs from here, errors reach the same handler as on the
            // direct path through verifyCvm.
            this.owner.notifyVerification(this.val$params, this.val$value, ServiceLocator.loadCvmResultBuilder().buildKeyBundle(this.val$value, this.val$map), this.val$errorHandler);
            int tmp = guardCounter + 21;
            guardFlag = tmp % 128;
            if (tmp % 2 != 0) {
                // forced fault on the guard path
                ((ResponseCallback) null).hashCodeBase();
            }
        }

        @Override
        public void onFailure(CryptoObject cryptoObject, Failure failure) {
            guardFlag = (guardCounter + 1) % 128;
            // If no handler was given, the failure is not reported anywhere.
            if (this.val$errorHandler != null) {
                int tmp = guardFlag + 123;
                guardCounter = tmp % 128;
                this.val$errorHandler.onError(failure);
                if (tmp % 2 == 0) {
                    // forced fault on the guard path
                    int length = ((Object[]) null).length;
                }
            }
            guardCounter = (guardFlag + 35) % 128;
        }
    }
}
