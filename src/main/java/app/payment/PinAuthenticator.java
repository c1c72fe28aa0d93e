package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.snappydb.SnappydbException;

import vm.ArrayMixer;

/**
 * Runs cardholder verification for mobile PIN and fingerprint. Each outcome is reported twice: as
 * a BusEvent for the card screen and through the method's onSuccess or onFailure. The card id is
 * set on the method before either callback runs.
 */
public class PinAuthenticator extends CvmHandler {

    private static int[] keyTable;
    // control-flow counters; their parity selects the branches below
    private static int stateA = 1;
    private static int stateB;
    private static int stateC;
    private static char charA;
    private static char charB;
    private static char charC;
    private static char charD;
    private static int stateD;

    static {
        // This must run before anything calls decodeChunks, because decodeChunks clones keyTable.
        initKeys();
        stateB = 0;
        stateC = 1;
        charA = '\uc3bc';
        charB = '\u7617';
        charC = '\u74c7';
        charD = '\u9e8d';
        // Each counter is kept in 0..127 by % 128. For example, stateA = 1 gives next = 12, so
        // stateD = 12 and the parity is even.
        int next = stateA + 11;
        stateD = next % 128;
        int parity = next % 2;
    }

    @LookupAnnotation(ids = 6, status = CardScheme.VISA, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void verifyMobilePin(CvmPinMethod method) {
        int next = stateD + 111;
        stateA = next % 128;
        next = stateB + 19;
        stateC = next % 128;
        boolean trap;
        if (next % 2 == 0) {
            next = stateD + 27;
            stateA = next % 128;
            trap = next % 2 != 0;
        } else {
            next = stateA + 83;
            stateD = next % 128;
            next = stateA + 85;
            stateD = next % 128;
            trap = next % 2 != 0;
        }
        // The card id is read before verification so that the success path and the failure path
        // report the same id.
        String cardHash = method.getCardId();
        try {
            boolean verified = verifyWithFallback((CardRecord2) findCard(cardHash), CvmType.MOBILE_PIN, method.getPinData(), CardScreen.PIN);
            if (trap) {
                // always throws ArithmeticException
                int crash = 18 / 0;
            }
            // A false result ends the method with no event and no callback. Only a LookupException
            // reports a failure here, and other exceptions propagate to the caller.
            if (!verified) {
                return;
            }
            // The submission is started before the success event and callback are posted.
            submitAsync(cardHash, true);
            EventBus.getDefault().post(new BusEvent(CardScreen.PIN, cardHash));
            method.setCardId(cardHash);
            method.onSuccess();
        } catch (LookupException e) {
            EventBus.getDefault().post(new BusEvent(CardScreen.PIN, Failure.INTERNAL_ERROR, new Object[]{cardHash}));
            method.setCardId(cardHash);
            method.onFailure(Failure.INTERNAL_ERROR);
            return;
        }
        next = stateA + 21;
        stateD = next % 128;
        next = stateC + 53;
        stateB = next % 128;
    }

    private void handleFingerprint(CvmTask task, boolean isFromOverlay) {
        int next = stateB + 103;
        stateC = next % 128;
        if (next % 2 != 0) {
            next = stateD + 39;
            stateA = next % 128;
        }
        boolean altScreen;
        // When the call comes from the overlay, the screen is always FINGERPRINT_METHOD. Otherwise
        // the counter parity picks between the two fingerprint screens.
        if (isFromOverlay) {
            altScreen = false;
        } else {
            next = stateD + 21;
            stateA = next % 128;
            altScreen = next % 2 != 0;
        }
        CardScreen screen = altScreen ? CardScreen.FINGERPRINT_CVM : CardScreen.FINGERPRINT_METHOD;

        if (isFromOverlay) {
            next = stateA + 37;
            stateD = next % 128;
            next = stateC + 125;
            stateB = next % 128;
            decodeString(decodeChunks(34, new int[]{-1006656276, 1062059155, 1509203905, -869758702, -480860936, 929762444, 1460881372, -1392802040, -20037566, -114176542, 560747135, -696412258, -1973473412, 1351898976, -213835821, 520540462, -260756294, -1745469493}).intern()).intern();
        } else {
            next = stateD + 29;
            stateA = next % 128;
            decodeString(decodeChunks(36, new int[]{-5158452, 500892120, 1509203905, -869758702, -480860936, 929762444, 1460881372, -1392802040, -20037566, -114176542, 560747135, -696412258, -648519597, 40073456, -1528492157, -986046041, 1352361330, -733452445}).intern()).intern();
        }
        String cardHash = task.getCardId();
        try {
            byte[] fingerprintData;
            // In wallet-PIN mode there is one wallet-wide record. In the other modes the record is
            // read per card, keyed by the card hash.
            if (PinType.usesWalletPin()) {
                fingerprintData = ServiceLocator.getSecureWalletStore().readRawBytes();
            } else {
                next = stateA + 79;
                stateD = next % 128;
                fingerprintData = ServiceLocator.getCardStore().readBytes(cardHash);
            }
            // As in verifyMobilePin, a false result leaves the task without any callback.
            boolean verified = verifyWithFallback((CardRecord2) findCard(cardHash), CvmType.FINGERPRINT, fingerprintData, screen);
            if (verified) {
                submitAsync(cardHash, true);
                EventBus.getDefault().post(new BusEvent(screen, cardHash));
                task.setCardId(cardHash);
                task.complete();
                next = stateD + 117;
                stateA = next % 128;
            }
        } catch (LookupException | SnappydbException e) {
            EventBus.getDefault().post(new BusEvent(screen, Failure.INTERNAL_ERROR, new Object[]{cardHash}));
            task.setCardId(cardHash);
            task.fail(Failure.INTERNAL_ERROR);
        } catch (MissingKeyMaterialException e) {
            reportSecurityFailure(screen, cardHash);
            EventBus.getDefault().post(new BusEvent(screen, Failure.VERIFICATION_ERROR, new Object[]{cardHash}));
            task.setCardId(cardHash);
            task.fail(Failure.VERIFICATION_ERROR);
        } catch (SecurityException e) {
            reportSecurityFailure(screen, cardHash);
            task.setCardId(cardHash);
            task.fail(Failure.SECURITY_ERROR);
        }
        next = stateA + 15;
        stateD = next % 128;
    }

    @LookupAnnotation(ids = 6, status = CardScheme.VISA, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void onFingerprintRequest(FingerprintCvmMethod method) {
        int next = stateD + 23;
        stateA = next % 128;
        next = stateC + 25;
        stateB = next % 128;
        if (next % 2 != 0) {
            next = stateA + 53;
        } else {
            next = stateA + 57;
        }
        stateD = next % 128;
        // The overlay path passes true and onPinCancelled passes false, which fixes which screen
        // is reported.
        handleFingerprint(method, true);
        next = stateD + 115;
        stateA = next % 128;
        next = stateB + 95;
        stateC = next % 128;
        if (next % 2 == 0) {
            next = stateD + 29;
            stateA = next % 128;
            // always throws ArithmeticException
            int crash = 79 / 0;
        }
    }

    @LookupAnnotation(ids = 6, status = CardScheme.VISA, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void onPinCancelled(FingerprintCvm event) {
        int next = stateA + 41;
        stateD = next % 128;
        next = stateC + 103;
        stateB = next % 128;
        if (next % 2 != 0) {
            next = stateA + 5;
            stateD = next % 128;
        }
        handleFingerprint(event, false);
        next = stateD + 37;
        stateA = next % 128;
        if (next % 2 != 0) {
            next = stateB + 57;
            stateC = next % 128;
        } else {
            stateC = (stateB >>> 20) / 9706;
        }
    }

    @LookupAnnotation(ids = 6, status = CardScheme.VISA, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void processTransaction(PaymentRequest request) {
        int next = stateD + 29;
        stateA = next % 128;
        next = stateD + 63;
        stateA = next % 128;
        next = stateB + 19;
        stateC = next % 128;
        String txId;
        KeyMaterial key;
        boolean rejected;
        if (next % 2 == 0) {
            next = stateA + 23;
            stateD = next % 128;
            txId = request.getCardId();
            key = SessionVault.current();
            // index 1 is always out of bounds here
            Object[] args = new Object[next % 2 != 0 ? 1 : 0];
            args[1] = key;
            rejected = app.payment2.Validator.isNull(args);
        } else {
            next = stateD + 43;
            stateA = next % 128;
            txId = request.getCardId();
            key = SessionVault.current();
            rejected = app.payment2.Validator.isNull(new Object[]{key});
            if (!rejected) {
                next = stateD + 29;
                stateA = next % 128;
            }
        }

        // When the key is accepted, manual mode posts a provider error to the card's channel. Any
        // other mode clears the card selection by selecting null.
        if (!rejected) {
            next = stateB + 21;
            stateC = next % 128;
            boolean manual;
            if (next % 2 != 0) {
                manual = getPaymentMode() == PaymentMode.MANUAL;
            } else {
                PaymentMode mode = getPaymentMode();
                // always throws ArithmeticException
                int crash = 53 / 0;
                manual = mode == PaymentMode.MANUAL;
            }
            if (!manual) {
                ServiceLocator.getCardSelector().select(null);
            } else {
                next = stateB + 119;
                stateC = next % 128;
                CachedModel channel;
                int entry;
                if (next % 2 == 0) {
                    channel = EventBus.obtain(txId);
                    entry = 2;
                } else {
                    channel = EventBus.obtain(txId);
                    entry = 5;
                }
                channel.post(ErrorFactory.fromRegistry(entry));
            }
            // The key's value is posted before SessionVault.clear() runs. Reordering these two
            // steps would post a key taken from a cleared vault.
            EventBus.getDefault().post(new StringPair(txId, key.getValue()));
            SessionVault.clear();
            EventBus.obtain(txId).post(new CardActionEvent(txId, false, ActionType.DEFAULT));
            EventBus.getDefault().post(new BusEvent(CardScreen.PAYMENT, txId));
            Analytics.create(EventCategory.TRANSACTION, Action.END).withCard(txId).send();
            next = stateB + 47;
            stateC = next % 128;
        } else if (!ServiceLocator.getConnectionState().isConnected() && !ServiceLocator.getOfflineMode().isEnabled()) {
            EventBus.getDefault().post(new BusEvent(CardScreen.PAYMENT, Failure.PAYMENT_REJECTED, new Object[]{txId}));
            Analytics.create(EventCategory.TRANSACTION, Action.END).withFailure(Failure.PAYMENT_REJECTED).withCard(txId).send();
        } else {
            EventBus.getDefault().post(new BusEvent(CardScreen.PAYMENT, txId));
            Analytics.create(EventCategory.TRANSACTION, Action.END).withCard(txId).send();
        }

        // The request callback is notified on every path that returns normally.
        notifyDone(request.getService());
    }

    private static String decodeString(String text) {
        int next = stateA + 65;
        stateD = next % 128;
        if (text != null) {
            next = stateA + 15;
            stateD = next % 128;
            next = stateC + 81;
            stateB = next % 128;
        }
        final char[] chars = text == null ? null : text.toCharArray();
        // The input is decoded two chars at a time, so its length must be even. Otherwise chars[i
        // + 1] runs past the end.
        final char[] data = new char[chars.length];
        final char[] array2 = new char[2];
        int i = 0;
        while (true) {
            boolean done;
            if (i < chars.length) {
                done = false;
            } else {
                next = stateD + 109;
                stateA = next % 128;
                done = next % 2 != 0;
                next = stateA + 103;
                stateD = next % 128;
            }
            if (done) {
                break;
            }
            array2[0] = chars[i];
            array2[1] = chars[i + 1];
            CharMixer.mix(array2, charD, charB, charA, charC);
            data[i] = array2[0];
            data[i + 1] = array2[1];
            i += 2;
        }
        // The first decoded char holds the length of the result. For example, data[0] = 5 yields
        // chars 1 through 5.
        char c = data[0];
        String decoded = new String(data, 1, c);

        next = stateD + 123;
        stateA = next % 128;
        next = stateC + 117;
        stateB = next % 128;
        if (next % 2 != 0) {
            // always throws ArithmeticException
            int crash = 71 / 0;
        }
        return decoded;
    }

    private static String decodeChunks(int len, int[] array) {
        int next = stateA + 27;
        stateD = next % 128;
        final char[] array2 = new char[4];
        // Each int yields two chars, high 16 bits first and then low 16 bits. The ints are taken
        // in pairs, so the array length must be even. For example, 18 ints give 36 chars, which is
        // enough for len 34 or 36.
        final char[] out = new char[array.length << 1];
        // The mixing works on a copy, so any change it makes to the key never reaches the shared
        // keyTable.
        final int[] longKey = keyTable.clone();
        for (int i = 0; i < array.length; i += 2) {
            next = stateA + 31;
            stateD = next % 128;
            array2[0] = (char) (array[i] >> 16);
            array2[1] = (char) array[i];
            array2[2] = (char) (array[i + 1] >> 16);
            array2[3] = (char) array[i + 1];
            ArrayMixer.mix(array2, longKey, false);
            final int j = i << 1;
            out[j + 0] = array2[0];
            out[j + 1] = array2[1];
            out[j + 2] = array2[2];
            out[j + 3] = array2[3];
        }
        // len must not exceed array.length * 2, or the String constructor throws.
        return new String(out, 0, len);
    }

    static void initKeys() {
        // key table for decodeChunks (placeholder values)
        keyTable = new int[18];
    }

}
