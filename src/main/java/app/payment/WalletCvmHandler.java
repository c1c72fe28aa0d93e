/*
 * Entry points for wallet cardholder-verification requests. Each public method returns without
 * doing anything when the callback is null, then asks startReplenishment() whether work can start.
 * If it can, the method schedules a task on the EventBus singleton; if not, it reports a not-ready
 * category. The static key, seed, pad and alphabet fields are set at class load and read only by
 * the two private string helpers that dispatchCvm calls.
 */
package app.payment;

import vm.CharCipher2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;

public class WalletCvmHandler extends CardCommands {
    /**
     * Source characters for decryptChars, read from the given offset onward.
     */
    private static char[] keyChars = null;
    /**
     * Multiplied by the character index in decryptChars' XOR.
     */
    private static long seedValue;
    /**
     * Passed as the second argument to every CharCipher2 lookup in decryptString.
     */
    private static char padChar = 4;
    /**
     * Output characters, indexed by the positions that CharCipher2.indexOf returns.
     */
    private static char[] alphabet = {};
    static {
        // Runs after the field initializers, so its keyChars and seedValue values replace theirs
        // before any method can run.
        initStatics();
    }

    public static void startCvm(byte[] pinBlock, Callback callback) {
        if (!(callback == null)) {
            if (startReplenishment()) {
                EventBus.getInstance().scheduleTask(new CvmCheckTask(pinBlock, callback));
            } else {
                // The callback is handed to reportFailure here, unlike the wallet checks below,
                // which call cancelEvent with only the category.
                reportFailure(EventCategory.NOT_READY, callback);
            }
        }
    }

    /** The service's name (checkWalletCvm) for the wallet PIN check. */
    public static void checkCvm(byte[] pinBlock, CheckWalletCvmCallback callback) {
        checkWalletCvm(pinBlock, callback);
    }

    public static void checkWalletCvm(byte[] pinBlock, CheckWalletCvmCallback callback) {
        if (!(callback == null)) {
            if (!startReplenishment()) {
                cancelEvent(EventCategory.NOT_READY);
            } else {
                CachedModel bus = EventBus.getInstance();
                bus.scheduleTask(new CvmWalletCheck(pinBlock, callback));
            }
        }
    }

    public static void checkWalletBiometricCvm(CheckWalletCvmCallback callback, BiometricInfo biometricInfo) {
        // Both biometric variants go through dispatchCvm, and the flag selects the task type.
        dispatchCvm(callback, true, biometricInfo);
    }

    public static void checkWalletCvmWithoutBiometrics(CheckWalletCvmCallback callback) {
        dispatchCvm(callback, false, null);
    }

    private static void dispatchCvm(CheckWalletCvmCallback callback, boolean biometric, BiometricInfo biometricInfo) {
        // The decoded text is not used further.
        if (biometric) {
            // The two branches read consecutive ranges of keyChars: offset 0 for 20 characters,
            // and offset 20 for 14.
            String tag = decryptChars('\0', 0, 20).intern();
            decryptString(tag, 20, (byte)36).intern();
        } else {
            String tag = decryptChars('\0', 20, 14).intern();
            decryptString(tag, 14, (byte)112).intern();
        }

        if (!(callback == null)) {
            if (!startReplenishment()) {
                cancelEvent(EventCategory.NOT_READY);
            } else {
                CachedModel bus = EventBus.getInstance();
                CvmTask task;

                // BiometricCvmState carries the biometric info, while CheckWalletCvmHandler gets
                // only the callback.
                if (biometric) {
                    task = new BiometricCvmState(callback, biometricInfo);
                } else {
                    task = new CheckWalletCvmHandler(callback);
                }
                bus.scheduleTask(task);
            }
        }
    }

    /** The service's name (processRequest) for the PIN change with the old and new PIN blocks. */
    public static void runCvm(byte[] key, byte[] iv, Callback callback) {
        startCvmWithKeys(key, iv, callback);
    }

    public static void startCvmWithKeys(byte[] key, byte[] iv, Callback callback) {
        if (!(callback == null)) {
            if (startReplenishment()) {
                EventBus.getInstance().scheduleTask(new CvmKeyTask(key, iv, callback));
            } else {
                // The keyed path reports its own not-ready category.
                reportFailure(EventCategory.KEYED_CVM_NOT_READY, callback);
            }
        }
    }

    // Digraph substitution over a square grid: each pair of characters is mapped by row and column.
    private static String decryptString(String src, int length, byte shift) {
        char[] srcChars = src == null ? null : src.toCharArray();
        char[] alpha = alphabet;
        char pad = padChar;
        char[] dest = new char[length];
        int i = 0;

        // An odd length has no partner for its last character, so that character is only shifted
        // back and the loop handles pairs. For length 5, dest[4] = src[4] - shift, then pairs
        // (0,1) and (2,3).
        if (length % 2 != 0) {
            --length;
            dest[length] = (char)(srcChars[length] - shift);
        }

        while (i < length) {
            char c1 = srcChars[i];
            char c2 = srcChars[i + 1];

            // An identical pair skips the grid and has both characters shifted back.
            if (c1 == c2) {
                dest[i] = (char)(c1 - shift);
                dest[i + 1] = (char)(c2 - shift);
                i += 2;
                continue;
            }

            int pos0 = CharCipher2.rowOf(c1, pad);
            int sub1 = CharCipher2.columnOf(c1, pad);
            int pos1 = CharCipher2.rowOf(c2, pad);
            int sub2 = CharCipher2.columnOf(c2, pad);

            // In the same column, each row is moved by CharCipher2.shift and the column is kept.
            if (sub1 == sub2) {
                int row0 = CharCipher2.shift(pos0, pad);
                int row1 = CharCipher2.shift(pos1, pad);
                int val0 = CharCipher2.indexOf(row0, sub1, pad);
                int val1 = CharCipher2.indexOf(row1, sub2, pad);
                dest[i] = alpha[val0];
                dest[i + 1] = alpha[val1];
            } else if (pos0 != pos1) {
                int hi = CharCipher2.indexOf(pos0, sub2, pad);
                int lo = CharCipher2.indexOf(pos1, sub1, pad);
                dest[i] = alpha[hi];
                dest[i + 1] = alpha[lo];
            } else {
                int idx0 = CharCipher2.shift(sub1, pad);
                int idx1 = CharCipher2.shift(sub2, pad);
                int val0 = CharCipher2.indexOf(pos0, idx0, pad);
                int val1 = CharCipher2.indexOf(pos1, idx1, pad);
                dest[i] = alpha[val0];
                dest[i + 1] = alpha[val1];
            }
            i += 2;
        }

        return new String(dest);
    }

    private static String decryptChars(char mask, int offset, int len) {
        char[] buf = new char[len];
        int i = 0;

        while (i < len) {
            // The long product is XORed and then narrowed to char, so only its low 16 bits count.
            // At i = 0 the result is keyChars[offset] ^ mask, and both callers pass mask '\0'.
            buf[i] = (char)(keyChars[offset + i] ^ i * seedValue ^ mask);
            i++;
        }
        return new String(buf);
    }

    static void initStatics() {
        keyChars = new char[] {  };
        seedValue = 8251567820687098243L;
    }
}
