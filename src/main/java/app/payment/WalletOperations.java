/*
 * Gates every public wallet operation behind startReplenishment(). When that check passes, the
 * request is posted or queried on the EventBus singleton. When it fails, the callback gets a
 * failure under a category matching the operation, or, for the card check, the CARD event is
 * cancelled. Results reach the caller through the supplied Callback, except for checkCardStatus,
 * which answers synchronously. Two static keys, set in the static initializer, feed the string
 * decoding helpers.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

public final class WalletOperations extends CardCommands {

    private static long charKey;
    private static long stringKey;

    static {
        // initKeys runs first, so charKey is set before stringKey, and both are in place before
        // any static method can be called.
        initKeys();
        stringKey = 2627275285888929007L;
    }

    /**
     * Construction ends in an exception, so the class is used only through its static methods.
     */
    private WalletOperations() {
        throw new UnsupportedOperationException(decryptString(unscramble(new char[]{})
                .intern()).intern());
    }

    static void initKeys() {
        charKey = -5193360989440431363L;
    }

    // Decodes the characters, then strips the 4-char header while XOR-ing each char with the header and a key stream.
    private static String decryptString(String input) {
        char[] chars = input != null ? input.toCharArray() : null;
        char[] decoded = CharDecoder.decode(stringKey, chars);
        // Starting at 4 leaves the header untouched so it can mask later positions; for i = 5 the
        // mask is decoded[1] ^ (1 * stringKey).
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * stringKey);
        }
        // If fewer than 4 chars are decoded, the count is negative and this constructor throws an
        // index exception.
        return new String(decoded, 4, decoded.length - 4);
    }

    // The first char is the seed; every following char is XOR-ed with its index times the seed and the key.
    private static String unscramble(char[] input) {
        // The seed is required, so an empty array throws here; the result is one char shorter than
        // the input.
        char seed = input[0];
        char[] result = new char[input.length - 1];
        for (int i = 1; i < input.length; i++) {
            result[i - 1] = (char) (input[i] ^ i * seed ^ charKey);
        }
        return new String(result);
    }

    public static boolean checkCardStatus(String str) {
        if (!startReplenishment()) {
            cancelEvent(EventCategory.CARD);
            return false;
        }
        CardStatus checkCardStatus = EventBus.getInstance().query(new MerchantToken(str)).getPayloadAs(CardStatus.class);
        boolean booleanValue = EventBus.getInstance().query(new CardCheckRequest(str)).getPayloadAs(boolean.class).booleanValue();
        boolean z = false;
        // The boolean query only counts for these two statuses: CL_READY with true gives true,
        // while any other status gives false even when the query returned true.
        if (checkCardStatus == CardStatus.INITIALIZED || checkCardStatus == CardStatus.CL_READY) {
            z = booleanValue;
        }
        // This status check request goes out whatever the result, but not when the gate at the top
        // fails.
        RequestFactory.create(EventCategory.CARD, Action.STATUS_CHECK).newRequest().withCardId(str).send();
        return z;
    }

    /**
     * With a null callback nothing is posted and no failure is reported; the gate runs on the
     * caller's thread.
     */
    public static void submitPayload(final byte[] bArr, final Callback callback) {
        if (callback != null) {
            if (startReplenishment()) {
                EventBus.getInstance().post(new CvmPinMethod(bArr, callback));
            } else {
                reportFailure(EventCategory.AUTHENTICATION, callback);
            }
        }
    }

    public static void authenticateBiometric(final Callback callback, final BiometricInfo biometricInfo) {
        // The null check and the gate run later on the worker thread, so this method returns
        // before either is evaluated.
        ThreadHelper.postToWorker(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (startReplenishment()) {
                    EventBus.getInstance().post(new FingerprintCvmMethod(callback, biometricInfo));
                } else {
                    reportFailure(EventCategory.AUTHENTICATION, callback);
                }
            }
        });
    }

    public static void processCallback(final Callback callback) {
        // As with the biometric method, the null check and the gate are deferred to the worker
        // thread.
        ThreadHelper.postToWorker(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (startReplenishment()) {
                        EventBus.getInstance().post(new CvmTask(callback));
                    } else {
                        reportFailure(EventCategory.AUTHENTICATION, callback);
                    }
                }
            }
        });
    }

    /**
     * Failures are reported under TRANSACTION here, unlike the AUTHENTICATION category used by the
     * PIN and biometric methods above.
     */
    public static void sendTransaction(final byte[] bArr, final OnlinePendingTransaction onlinePendingTransaction, final Callback callback) {
        if (callback == null) {
            return;
        }
        if (startReplenishment()) {
            EventBus.getInstance().post(new PendingPinTransaction(bArr, onlinePendingTransaction, callback));
        } else {
            reportFailure(EventCategory.TRANSACTION, callback);
        }
    }

    public static void confirmTransaction(final OnlinePendingTransaction onlinePendingTransaction, final Callback callback) {
        if (callback == null) {
            return;
        }
        if (!startReplenishment()) {
            reportFailure(EventCategory.TRANSACTION, callback);
        } else {
            EventBus.getInstance().post(new PendingTransactionWrapper(onlinePendingTransaction, callback));
        }
    }

    /**
     * This follows the same null check and gate as confirmTransaction, adding the biometric data
     * to the posted request.
     */
    public static void confirmTransactionWithBiometric(final OnlinePendingTransaction onlinePendingTransaction, final Callback callback, final BiometricInfo biometricInfo) {
        if (callback == null) {
            return;
        }
        if (!startReplenishment()) {
            reportFailure(EventCategory.TRANSACTION, callback);
        } else {
            EventBus.getInstance().post(new FingerprintOnlinePayment(onlinePendingTransaction, callback, biometricInfo));
        }
    }

    /**
     * A failed gate reports under WALLET; a null callback silently does nothing.
     */
    public static void requestStatus(Callback callback) {
        if (callback != null) {
            if (!startReplenishment()) {
                reportFailure(EventCategory.WALLET, callback);
            } else {
                EventBus.getInstance().post(new StatusRequestCommand(callback));
            }
        }
    }
}
