/*
 * Defines equality for a Binding subtype with no instance fields. equals accepts the same
 * reference and, for another ValueHolder, defers to that object's canEqual, while hashCode returns
 * 1. The static counters stateA7 and stateB7 are shared by all instances and updated on every
 * call. Their parity picks branches, including a reflective call in canEqual whose method name
 * decodeInts builds.
 */
package app.payment;

public class ValueHolder extends Binding {
    private static final byte[] emptyBytes = {};

    private static int stateA7 = 0;

    private static int seedA = 185;

    private static int stateB7 = 1;


    @Override
    public boolean equals(Object oth) {
        stateA7 = (stateB7 + 79) % 128;
        boolean len4 = false;
        if (oth == this) {
            stateA7 = (stateB7 + 21) % 128;
            stateB7 = (stateA7 + 115) % 128;
            return true;
        }
        if (!(oth instanceof ValueHolder)) {
            int next = stateA7 + 35;
            stateB7 = next % 128;
            if (next % 2 == 0) {
                len4 = true;
            }
            int check = stateA7 + 13;
            stateB7 = check % 128;
            if (check % 2 == 0) {
                // always fails with a NullPointerException
                int length = ((Object[]) null).length;
            }
            return len4;
        }
        ValueHolder other = (ValueHolder) oth;
        // Asking the other object's canEqual keeps equality symmetric with subclasses that
        // override canEqual to reject ValueHolder.
        if (other.canEqual(this)) {
            stateB7 = (stateA7 + 125) % 128;
            return true;
        }
        stateB7 = (stateA7 + 5) % 128;
        stateB7 = (stateA7 + 119) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        stateA7 = (stateB7 + 27) % 128;
        // A constant hash agrees with equals because instances carry no state to compare.
        return 1;
    }

    protected boolean canEqual(Object other) {
        try {
            int next = stateA7 + 125;
            stateB7 = next % 128;
            // The instanceof result is computed before the optional reflective call and returned
            // unchanged; that call's Integer result is discarded.
            boolean instance = (other instanceof ValueHolder);
            if (next % 2 == 0) {
                try {
                    Class<Object> cls = Object.class;
                    byte b8 = (byte) 0;
                    byte b9 = (byte) b8;
                    ((Integer) cls.getMethod(decodeInts(b8, b9, (byte) b9), null).invoke(null, null)).intValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw throwable;
                }
            }

            stateA7 = (stateB7 + 63) % 128;
            return instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds start * 2 + 8 bytes. The first byte is 104 - startIdx * 2, and each following byte
     * subtracts emptyBytes[4 - step * 3], then the next entries in turn, and adds 3. With start 0
     * the result has 8 characters, each mapped from a byte b to b & 0xFF.
     */
    private static String decodeInts(int start, short startIdx, byte step) {
        int k = 4 - step * 3;
        int totalLen = start * 2 + 8;
        byte[] keyBytes = emptyBytes;
        int startK = 104 - startIdx * 2;
        byte[] result = new byte[totalLen];
        int last = totalLen - 1;
        int idx = 0;
        if (keyBytes == null) {
            startK = last + -k + 3;
            k++;
        }

        while (true) {
            result[idx] = (byte) startK;
            if (idx == last) {
                return new String(result, 0);
            }
            byte delta = keyBytes[k];
            k++;
            idx++;
            startK = startK + -delta + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
