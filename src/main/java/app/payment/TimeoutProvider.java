/*
 * CardStatusProvider subclass with a fixed timeout of 3000 ms and a code chosen by the parity of a
 * static counter. Both methods compute from the class's own state field, which is set to 1 and
 * never reassigned here, and write only to cursor. On one branch getTimeout reflectively calls a
 * no-argument method on Object whose name decodeString builds, rethrowing failures unchecked
 * through sneakyThrow.
 */
package app.payment;

public class TimeoutProvider extends CardStatusProvider {

    private static final int timeoutMillis2 = 3_000;

    @Override
    public int getCode() {
        int seed = state;
        int sum = ((seed | 8) << 1) - (seed ^ 8);
        int next = (sum & ~0) + (sum | 0xffffffff);
        cursor = next % 128;
        // state is 1, so next is 1 + 8 - 1 = 8, which is even; the test picks 61 and the method
        // returns 7.
        return (next % 2 != 0 ? 51 : 61) != 61 ? 100 : 7;
    }

    @Override
    public long getTimeout() {
        try {
            int seed = state;
            int mixed = seed & ~0x71 | ~seed & 0x71;
            int carry = (seed & 0x71) << 1;
            // The bitwise steps add 0x71 to state, so cursor becomes state + 113 modulo 128.
            int sum = (mixed & carry) + (carry | mixed);
            cursor = sum % 128;
            int parity = sum % 2;
            int shifted = state + 116;
            // With state 1, shifted is 117 and next is 116, which is even, so the reflective
            // branch is skipped and 3000 is returned.
            int next = (shifted & ~0) + (shifted | 0xffffffff);
            cursor = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    ((Integer) objectClass.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    // The reflective call's result is discarded; this path also returns 3000
                    // unless the call throws.
                    return 3_000L;
                } catch (Throwable e) {
                    // Unwrap reflection failures to their underlying cause
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return 3_000L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final byte[] ENCODED_BYTES = new byte[]{93, -33, -10, -80, -10, 15, -14, -40, 41, -14, -2};
    private static int cursor = 0;
    private static int state = 1;
    private static int timeoutMillis = 249;

    // Decodes a string from the encoded byte table.
    private static String decodeString(short s, short s2, byte b) {
        // With all arguments 0, pos starts at 3, value at 104 and length at 8, so the loop reads
        // table[4] through table[10].
        int pos = 3 - (s2 * 4);
        int value = 104 - (s * 3);
        byte[] table = ENCODED_BYTES;
        int length = 8 - (b * 4);
        byte[] out = new byte[length];
        int last = length - 1;
        int written;
        if (table == null) {
            value = value + pos + 3;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            out[written] = (byte) value;
            pos++;
            // Returns after filling the last slot, before pos is used for a read, so the loop
            // never reads past table[10].
            if (written == last) {
                return new String(out, 0);
            }
            written++;
            value = value + table[pos] + 3;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
