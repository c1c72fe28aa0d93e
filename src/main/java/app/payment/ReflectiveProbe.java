/*
 * Picks a card scheme in getMode. Which branch runs depends on shared static counters: with the
 * values set here it returns PURE at once. Other counter values lead to a reflective call on
 * Object, using a name built by decode, or to an arithmetic exception, and failures leave through
 * rethrow unchanged.
 */
package app.payment;

public class ReflectiveProbe extends InitializedCardInfo {
    private static final byte[] data = {49, 11, -99, -104, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 115;
    private static int counter = 0;
    private static int lastIndex = 1;

    @Override
    public CardScheme getMode() {
        try {
            // Obfuscated control flow driven by the static counters
            int state = counter;
            // mixed is state XOR 13 and carry is twice their common bits, so next equals counter
            // plus 13: with counter 0 it is 13, which is odd, so the else branch runs.
            int mixed = state & ~0xd | ~state & 0xd;
            int carry = -(-((state & 0xd) << 1));
            int next = (mixed & carry) + (carry | mixed);
            lastIndex = next % 128;
            CardScheme mode;
            if (next % 2 == 0) {
                mode = CardScheme.PURE;
                try {
                    Class<Object> type = Object.class;
                    byte first = (byte) (data[10] + 1);
                    byte second = (byte) (first + 1);
                    ((Integer) type.getMethod(decode(first, second, second), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Failures inside the invoked method arrive wrapped, so the cause is thrown in
                    // place of the wrapper when there is one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                mode = CardScheme.PURE;
            }
            // With counter 0, step is 81, which is odd, so mode is returned before the division.
            int step = counter + 81;
            lastIndex = step % 128;
            if (step % 2 != 0) {
                return mode;
            }
            int crash = 97 / 0;
            return mode;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes a reflective method name from the data table.
    private static String decode(short start, short base, short lengthSeed) {
        byte[] source = data;
        // Each later byte adds the next table entry plus 3, reading length minus 1 entries from
        // start plus 5 on, and these must lie inside the table: lengthSeed 2 gives length 14.
        int position = start + 4;
        int value = 104 - base * 4;
        int length = lengthSeed * 3 + 8;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            value = value + last + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                // The hibyte constructor turns each byte into a char whose high byte is 0.
                return new String(result, 0);
            }
            value = value + source[position] + 3;
            index = nextIndex;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable passes through as is, checked or not; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
