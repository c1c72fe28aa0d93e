/*
 * Reports a 30000 ms timeout and a code of 6 or 85, choosing paths by the parity of two static
 * counters kept modulo 128 that getTimeout and getCode update in turn; on an even counter
 * getTimeout first makes a reflective call on Object.
 */
package app.payment;

public class RequestTimeout extends WalletCardState {

    private static final long TIMEOUT_MILLIS = 30000;

    private static int stateIndex = 0;

    private static int nextState2 = 1;

    @Override
    public long getTimeout() {
        try {
            int step = nextState2 + 19;
            stateIndex = step % 128;
            int next = stateIndex + 13;
            nextState2 = next % 128;
            if (next % 2 != 0) {
                // From the initial counters, step is 20, stateIndex becomes 20 and next is 33,
                // which is odd, so the first call returns here.
                return TIMEOUT_MILLIS;
            }
            // Calls the method named by decodeName on Object through reflection
            try {
                Class<Object> holder = Object.class;
                ((Integer) holder.getMethod(decodeName((short) 0, (byte) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return TIMEOUT_MILLIS;
            } catch (Throwable thrown) {
                // Invoke wraps the target's exception, so its cause is rethrown in its place when
                // one exists.
                Throwable underlying = thrown.getCause();
                if (underlying != null) {
                    throw underlying;
                }
                throw thrown;
            }
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    @Override
    public int getCode() {
        int step = stateIndex + 119;
        nextState2 = step % 128;
        // With stateIndex 20, step is 139, odd, so the code is 6.
        return step % 2 != 0 ? 6 : 85;
    }

    private static int slotA = 245;

    private static final byte[] keyBytes = {};

    private static String decodeName(short lengthShift, byte startShift, short indexShift) {
        int value = 104 + (startShift * 3);
        byte[] table = keyBytes;
        // Each later byte adds table[index] + 3 to the one before, starting from 104 plus three
        // per startShift.
        int length = 8 + (lengthShift * 4);
        int index = 4 + (indexShift * 4);
        byte[] out = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            value += index + 3;
            index += 1;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                break;
            }
            pos += 1;
            value += table[index] + 3;
            index += 1;
        }
        return new String(out, 0);
    }

    /**
     * The unchecked cast lets checked throwables propagate without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
