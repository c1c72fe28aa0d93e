/*
 * Verifies a cardholder for a payment entry by mobile PIN or by fingerprint, then announces the
 * outcome. Each public entry point reads the entry key from its method object, looks the entry up
 * through findEntry and passes it to verify with a CVM type and a screen. On success it posts a
 * registry event to the entry's own bus and an OperationResult to the shared bus, then completes
 * the method object; on failure it posts a failure result and fails it. Every call, including
 * decodeString, updates the static counters cycleIndex and pendingIndex, which stay in 0..127.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.lang.reflect.Method;

public class PurePinVerifier extends CvmVerifier6 {

    /**
     * decodeString reads this table for a string's length and for the per-character steps; it
     * reads shortTable only when this table is null.
     */
    private static byte[] byteTable = new byte[]{-91, -38, -41, -34, -17, -40, -34, -26, 7, -82, -26, -23, -40, -44, -8, -15, -67, -32, -18, -39, -40, -15, -30, -51, -26, -33, 12, -81, -30, -15, -51, -31, -89, 27, 26, 12, 23, 19, 34, 19, 14, 26, 56, -25, 27, 30, 13, 9, 45, 38, -14, 21, 35, 14, 13, 38, 23, 2, 27, 20, 65, -28, 23, 38, 2, 22};
    private static short[] shortTable = null;
    /**
     * decodeChars takes its step values from this table; with all-zero arguments it reads indices
     * 4 through 10, the last element.
     */
    private static final byte[] keyTable = new byte[]{17, -79, 106, 25, -7, -30, 31, -4, -11, 3, -9};
    private static int baseValue = 11;
    private static int pendingIndex = 0;
    private static int cycleIndex = 1;
    private static int decodeShift = 123;
    private static int seedKey = 771516571;
    /**
     * decodeString adds this to its maxLength argument to form a table index, so -1343065992 +
     * 1343065992 gives index 0.
     */
    private static int offsetKey = -1343065992;

    @LookupAnnotation(ids = 5, status = CardScheme.PURE, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void verifyMobilePin(CvmPinMethod cvmMethod) {
        cycleIndex = (pendingIndex + 115) % 128;
        String entryKey = cvmMethod.getKey();
        try {
            // The PIN data goes straight to verify. A false result posts nothing and leaves
            // cvmMethod neither completed nor failed.
            boolean verified = verify((EntryRequest) this.findEntry(entryKey), CvmType.MOBILE_PIN, cvmMethod.getPinData(), CardScreen.PIN_SCREEN);
            if (cycleIndex % 2 == 0) {
                // Opaque predicate: always throws NullPointerException
                int length = ((Object[]) null).length;
            }
            if (verified) {
                EventBus.obtain(entryKey).post(ErrorFactory.fromRegistry(6));
                OperationResult event = new OperationResult(CardScreen.PIN_SCREEN, entryKey);
                EventBus.getInstance().post(event);
                cvmMethod.setKey(entryKey);
                cvmMethod.complete();
            }
        } catch (ExceptionMessage2 e) {
            // An ExceptionMessage2 from findEntry or verify maps to Failure.UNKNOWN, and the entry
            // key travels in the result's argument array.
            OperationResult event = new OperationResult(CardScreen.PIN_SCREEN, Failure.UNKNOWN, new Object[]{entryKey});
            EventBus.getInstance().post(event);
            cvmMethod.setKey(entryKey);
            cvmMethod.fail(Failure.UNKNOWN);
        }

        pendingIndex = (cycleIndex + 107) % 128;
    }

    private void handleFingerprint(CvmTask handle, boolean isCard) {
        cycleIndex = (pendingIndex + 77) % 128;
        if (cycleIndex % 2 == 0) {
            // Opaque predicate: always throws ArithmeticException
            int quotient = 89 / 0;
        }
        // The card path (isCard true) reports on FINGERPRINT_ACTIVE and the wallet path on
        // FINGERPRINT_INACTIVE, in both success and failure events.
        CardScreen screen = isCard ? CardScreen.FINGERPRINT_ACTIVE : CardScreen.FINGERPRINT_INACTIVE;

        if (isCard) {
            decodeString(-124, (byte) 0, 1343065992, (short) 32, -771516456).intern();
            pendingIndex = (cycleIndex + 55) % 128;
        } else {
            decodeString(-124, (byte) 0, 1343066024, (short) -21, -771516456).intern();
            cycleIndex = (pendingIndex + 113) % 128;
        }

        String entryKey = handle.getName();

        try {
            // Pin data is null because a fingerprint check carries no PIN bytes.
            if (this.verify((EntryRequest) this.findEntry(entryKey), CvmType.FINGERPRINT, null, screen)) {
                EventBus.obtain(entryKey).post(ErrorFactory.fromRegistry(6));
                OperationResult event = new OperationResult(screen, entryKey);
                EventBus.getInstance().post(event);
                handle.setText(entryKey);
                handle.submit();
            }
        } catch (ExceptionMessage2 e) {
            OperationResult event = new OperationResult(screen, Failure.UNKNOWN, new Object[]{entryKey});
            EventBus.getInstance().post(event);
            handle.setText(entryKey);
            handle.fail(Failure.UNKNOWN);
        } catch (SecurityException e) {
            this.reportSecurityFailure(screen, entryKey);
            handle.setText(entryKey);
            handle.fail(Failure.SECURITY);
        }

        pendingIndex = (cycleIndex + 57) % 128;
    }

    @LookupAnnotation(ids = 5, status = CardScheme.PURE, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void verifyCardPin(FingerprintCvmMethod cvmMethod) {
        pendingIndex = (cycleIndex + 39) % 128;
        // Passing true selects the card screen; verifyWalletPin passes false for the same shared
        // flow.
        this.handleFingerprint(cvmMethod, true);
        pendingIndex = (cycleIndex + 11) % 128;
    }

    @LookupAnnotation(ids = 5, status = CardScheme.PURE, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void verifyWalletPin(FingerprintCvm cvmMethod) {
        pendingIndex = (cycleIndex + 41) % 128;
        this.handleFingerprint(cvmMethod, false);
    }

    /**
     * Builds a string one char at a time: it takes the length either from decodeIndex plus
     * decodeShift or from the tables, then walks the table backwards, adding each step to the
     * previous char.
     */
    private static String decodeString(int decodeIndex, byte inputLength, int maxLength, short subtractMask, int type) {
        try {
            StringBuilder sb = new StringBuilder();
            // Every caller here passes -124, so -124 + 123 = -1 and the length is read from the
            // table instead.
            int length = decodeIndex + decodeShift;
            int counter = 1;
            boolean fromTable;

            if (length != -1) {
                pendingIndex = (cycleIndex + 59) % 128;
                fromTable = false;
            } else {
                cycleIndex = (pendingIndex + 17) % 128;
                fromTable = true;
            }

            // The length is read from the tables when the shifted index is -1
            if (fromTable) {
                if (byteTable != null) {
                    // The table index is offsetKey + maxLength, so maxLength 1343066024 reads
                    // index 32. The byte cast keeps the sum in byte range before it widens to int.
                    length = (byte) (byteTable[offsetKey + maxLength] + decodeShift);
                } else {
                    length = (short) (shortTable[offsetKey + maxLength] + decodeShift);
                }
            }

            if (length > 0) {
                // offset starts at the last step of this string's run and counts down once per
                // appended char.
                int offset = maxLength + length - 2 + offsetKey + (fromTable ? 1 : 0);
                // The first char is type + seedKey truncated to 16 bits; each later char is built
                // from it.
                char currentChar = (char) (type + seedKey);

                sb.append(currentChar);

                for (; counter < length; counter++) {
                    short val;
                    if (byteTable == null) {
                        val = (short) (shortTable[offset--] + subtractMask);
                    } else {
                        cycleIndex = (pendingIndex + 33) % 128;
                        val = (byte) (byteTable[offset--] + subtractMask);
                    }

                    // Each step is XORed with inputLength, which leaves it unchanged when
                    // inputLength is 0. The char sum wraps modulo 65536.
                    currentChar += val ^ inputLength;
                    sb.append(currentChar);
                }
            }

            try {
                Class<?> objectClass = Object.class;
                // Calls, by reflection, a no-argument Object method named by decodeChars on the
                // builder and casts its result to String.
                Method method = objectClass.getMethod(decodeChars((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null);
                return (String) method.invoke(sb, (Object[]) null);
            } catch (Throwable e) {
                // Reflection wraps a failure from the invoked method in InvocationTargetException,
                // so the cause is rethrown to surface the underlying exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape although this method declares none.
            throw rethrow(thrown);
        }
    }


    /**
     * Produces arrayLength bytes: the first from currentChar, each later one from the previous
     * value plus keyTable[key] + 2, with key starting one past 3 - keyShift * 2. Zero arguments
     * give 8 bytes.
     */
    private static String decodeChars(int length, byte keyShift, short sizeShift) {
        int arrayLength = 8 - sizeShift * 2;
        int key = 3 - keyShift * 2;
        int currentChar = length * 4 + 116;
        byte[] encryptedArray = keyTable;
        byte[] result = new byte[arrayLength];
        int lastIndex = arrayLength - 1;
        int index = 0;

        if (encryptedArray == null) {
            currentChar = key + lastIndex + 2;
        }

        while (true) {
            key++;
            result[index] = (byte) currentChar;

            // Esta condición determina si continuar el bucle
            if (index == lastIndex) {
                // The hibyte-0 String constructor turns each byte into a char in 0..255, so
                // negative bytes map to 128..255.
                return new String(result, 0);
            }
            index++;
            currentChar = currentChar + encryptedArray[key] + 2;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
