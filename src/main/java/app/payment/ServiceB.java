package app.payment;

/**
 * Extension of {@link WalletCardState} with a fixed timeout of 30 seconds.
 */
public class ServiceB extends WalletCardState {

    // table used by decodeString
    private static final byte[] encodedBytes8 = {98, -61, -68, 52, -10, 15, -14, -40, 41, -14, -2};

    private static int decodeSeed = 169;
    private static int phase = 0;
    private static int stateIndex = 0x1;

    @Override
    public int getCode() {
        // From stateIndex 1, next is 86 and even, so the first call returns 6.
        int next = stateIndex + 0x55;
        phase = next % 128;
        return next % 2 == 0 ? 6 : 124;
    }

    @Override
    public long getTimeout() {
        try {
            // From phase 0, next is 53 (odd, so no lookup) and after is 41 (odd). The first call
            // therefore returns 30000 with no lookup. Both sums read phase, and after overwrites
            // the stateIndex set from next.
            int next = phase + 0x35;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                // reflective lookup of a decoded method name on Object; any failure is rethrown
                try {
                    ((Integer) Object.class.getMethod(decodeString(0, (byte) 0, (short) 0)).invoke((Object) null)).intValue();
                } catch (Throwable t) {
                    // Unwraps InvocationTargetException so the target's own exception propagates.
                    if (t.getCause() != null) {
                        throw t.getCause();
                    }
                    throw t;
                }
            }
            int after = phase + 0x29;
            stateIndex = after % 128;
            if (after % 2 != 0) {
                // 30000 milliseconds, the 30 seconds the class states. Both exits return this
                // value.
                return 30000L;
            }
            try {
                ((Integer) Object.class.getMethod(decodeString(0, (byte) 0, (short) 0)).invoke((Object) null)).intValue();
                return 30000L;
            } catch (Throwable t) {
                if (t.getCause() != null) {
                    throw t.getCause();
                }
                throw t;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // decodes a name from the byte table
    private static String decodeString(int seed, byte offset, short step) {
        // Starts at 104 when seed is 0 and adds each table byte plus 3. Mask is incremented before
        // each read, so indices 4 to 10 feed the eight output bytes.
        int cursor = seed * 4 + 104;
        byte[] source = ServiceB.encodedBytes8;
        int length = 8 - step * 4;
        int mask = 3 - offset * 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            cursor = last + mask + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            mask++;
            result[index] = (byte) cursor;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            cursor = cursor + source[mask] + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
