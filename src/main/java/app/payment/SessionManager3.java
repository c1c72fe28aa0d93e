/*
 * Keeps one shared instance that holds a StatusByte provider and a ResultCode session, and exposes
 * them through the BaseProvider overrides process and run. getInstance creates the instance on
 * first use and rebinds the provider on every call, so the provider from the most recent call is
 * the one that process checks. run returns the session through getSession, and on one counter path
 * it first makes a reflective call whose method name decodeString builds from keyTable.
 */
package app.payment;

import java.lang.reflect.Method;

public class SessionManager3 extends BaseProvider {

    private ResultCode session;
    private StatusByte provider;
    private static SessionManager3 instance;

    private static int pendingIndex = 0;
    private static int cycleIndex = 1;

    private static int seedValue = 23;

    private static final byte[] keyTable = new byte[]{26, 91, -24, -10, 15, -14, -40, 41, -14, -2};

    public static SessionManager3 getInstance(StatusByte provider) {
        pendingIndex = (cycleIndex + 5) % 128;
        if (pendingIndex % 2 != 0) {
            // Opaque predicate: always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        if (instance == null) {
            instance = new SessionManager3();
        }
        instance.setProvider(provider);
        cycleIndex = (pendingIndex + 33) % 128;
        return instance;
    }

    @Override
    public boolean process() {
        cycleIndex = (pendingIndex + 17) % 128;
        if (cycleIndex % 2 != 0) {
            // A nonzero flags value makes process return false, and zero falls through to true.
            if (this.provider.getFlags() != 0) {
                cycleIndex = (pendingIndex + 107) % 128;
                return false;
            }
        } else {
            this.provider.getFlags();
            // Opaque predicate: always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        pendingIndex = (cycleIndex + 65) % 128;
        cycleIndex = (pendingIndex + 107) % 128;
        return true;
    }

    public void setProvider(StatusByte provider) {
        pendingIndex = (cycleIndex + 45) % 128;
        this.provider = provider;
        if (pendingIndex % 2 != 0) {
            // Opaque predicate: always throws ArithmeticException
            int quotient = 80 / 0;
        }
        pendingIndex = (cycleIndex + 89) % 128;
    }

    public ResultCode getSession() {
        cycleIndex = (pendingIndex + 5) % 128;
        ResultCode response = this.session;
        cycleIndex = (pendingIndex + 69) % 128;
        return response;
    }

    @Override
    public Object run() {
        try {
            pendingIndex = (cycleIndex + 37) % 128;
            ResultCode response = this.getSession();
            cycleIndex = (pendingIndex + 21) % 128;
            if (cycleIndex % 2 == 0) {
                try {
                    Class<?> obj = Object.class;
                    // On this path a static no-argument Object method, named by decodeString, is
                    // invoked with a null target, and its Integer result is unboxed and dropped.
                    // If nothing is thrown, the session is still returned.
                    Method met = obj.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null);
                    ((Integer) met.invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // The cause of an InvocationTargetException is rethrown in its place, and the
                    // outer catch passes it through rethrow unchecked.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw e;
                }
            }

            return response;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String decodeString(byte lenOffset, short byteMask, short charOffset) {
        byte[] table = keyTable;
        // With zero arguments this yields 8 bytes, the first being 104, and each next byte adds
        // keyTable[j] + 3. j is incremented from 2 before use, so indices 3 to 9 of the 10 entries
        // are read.
        int j = 2 - byteMask * 2;
        int keyByte = 104 - charOffset * 3;
        int len = 8 - lenOffset * 3;
        byte[] data = new byte[len];
        int i = 0;
        if (table == null) {
            keyByte = j + len + 3;
        }

        while (true) {
            data[i++] = (byte) keyByte;
            if (i == len) {
                // A high byte of 0 turns each byte into one character in the range 0 to 255.
                return new String(data, 0);
            }

            j += 1;
            byte tmp = table[j];
            keyByte = keyByte + tmp + 3;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
