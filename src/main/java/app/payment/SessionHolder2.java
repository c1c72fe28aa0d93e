package app.payment;

/**
 * Holds one process-wide session and config in static fields. Setters replace the stored value,
 * and getters return whatever was last set, or null before that.
 */
public class SessionHolder2 extends Credentials {

    private static CardSessionParams session;
    private static KeyedTlvRecord config;
    private static final byte[] encodedBytes = {38, -68, 66, 113, 10, -15, 14, 40, -41, 14, 2};
    private static int seedB = 127;
    private static int index = 0;
    private static int position = 1;

    /**
     * Passing null clears the session, after which hasSession returns false.
     */
    public static void setSession(CardSessionParams cardInfo) {
        int next = index + 45;
        position = next % 128;
        session = cardInfo;
        int step = index + 109;
        position = step % 128;
    }

    public static CardSessionParams getSession() {
        try {
            int next = index + 103;
            position = next % 128;
            CardSessionParams current;
            // Both branches return the stored session. The branch only decides whether the
            // reflective call runs.
            if ((next % 2 == 0 ? 79 : 56) != 79) {
                current = session;
            } else {
                current = session;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte minusOne = (byte) (zero - 1);
                    ((Integer) type.getMethod(decodeString(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    // Unwraps the exception Method.invoke wrapped, so the target's own exception
                    // propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return current;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void setConfig(KeyedTlvRecord requestConfig) {
        int next = position + 77;
        index = next % 128;
        int marker = next % 2 != 0 ? 82 : 90;
        config = requestConfig;
        if (marker == 82) {
            int length = ((Object[]) null).length;
        }
    }

    public static KeyedTlvRecord getConfig() {
        int next = index + 95;
        position = next % 128;
        KeyedTlvRecord requestConfig = config;
        int step = position + 57;
        index = step % 128;
        return requestConfig;
    }

    /** ResponseHandler's name for hasSession: whether the card's payment has a card session. */
    public static boolean isConfigured() {
        return hasSession();
    }

    public static boolean hasSession() {
        boolean present;
        // True only when a session is set. The config field plays no part.
        if ((session != null ? 35 : 32) != 35) {
            present = false;
        } else {
            int next = position + 35;
            index = next % 128;
            present = true;
        }
        int step = position + 39;
        index = step % 128;
        return present;
    }

    // Rebuilds an obfuscated string from the byte table.
    private static String decodeString(byte length, int start, byte cursor) {
        // Called with length 0, start −1 and cursor 0. Offset starts at 3, size is 8, and the
        // reads cover indices 4 to 10, subtracting each byte and adding 3.
        int offset = start + 4;
        int size = 8 - length * 4;
        byte[] encoded = SessionHolder2.encodedBytes;
        int currentChar = 104 - cursor * 2;
        byte[] bytes = new byte[size];
        int currentIndex = -1;
        int last = size - 1;
        if (encoded == null) {
            currentChar = last - offset + 3;
        }

        while (true) {
            currentIndex++;
            bytes[currentIndex] = (byte) currentChar;
            if (currentIndex == last) {
                return new String(bytes, 0);
            }
            offset++;
            currentChar = currentChar + -encoded[offset] + 3;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
