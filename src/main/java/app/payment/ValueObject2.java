/*
 * Defines equality for a Binding subtype with no instance fields. A non-ValueObject2 argument
 * yields false, unless the reflective call made on one branch throws first. Another ValueObject2
 * is equal when its canEqual accepts this, and hashCode is the constant 1. The static counters
 * stateA6 and stateB6 are shared by all instances and change on every call, and their parity
 * selects the branches.
 */
package app.payment;

public class ValueObject2 extends Binding {
    private static final byte[] emptyBytes = {};

    private static int seed = 142;

    private static int stateA6 = 0;

    private static int stateB6 = 1;

    @Override
    public boolean equals(Object oth) {
        try {
            stateB6 = (stateA6 + 59) % 128;
            if (oth != this) {
                if (!(oth instanceof ValueObject2)) {
                    stateB6 = (stateA6 + 63) % 128;
                    int next = stateA6 + 95;
                    stateB6 = next % 128;
                    // On even parity, equals looks up a decoded Object method and invokes it
                    // statically; its Integer result is unused, and the answer is still false.
                    if (next % 2 == 0) {
                        try {
                            Class<Object> cls = Object.class;
                            byte start = (byte) 0;
                            byte count = (byte) start;
                            ((Integer) cls.getMethod(decodeBytes(start, count, (byte) count), null).invoke(null, null)).intValue();
                            return false;
                        } catch (Throwable throwable) {
                            // Unwraps the reflection wrapper so the invoked method's own exception
                            // propagates through sneakyThrow.
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw throwable;
                        }
                    }
                    return false;
                }
                ValueObject2 other = (ValueObject2) oth;
                // Deferring to the other side's canEqual lets a subclass that overrides canEqual
                // refuse equality in both directions.
                if (!other.canEqual(this)) {
                    stateB6 = (stateA6 + 33) % 128;
                    stateB6 = (stateA6 + 111) % 128;
                    return false;
                }
                stateA6 = (stateB6 + 125) % 128;
                return true;
            }
            int selfCheck = stateB6 + 77;
            stateA6 = selfCheck % 128;
            boolean result = selfCheck % 2 == 0;
            int check = stateA6 + 5;
            stateB6 = check % 128;
            if (check % 2 == 0) {
                // always fails with an ArithmeticException
                int trap = 85 / 0;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with equals because no field takes part in the comparison.
        stateB6 = (stateA6 + 49) % 128;
        stateA6 = (stateB6 + 55) % 128;
        return 1;
    }

    /**
     * A plain instanceof test between counter updates; equals calls this method on the other
     * ValueObject2.
     */
    protected boolean canEqual(Object other) {
        stateA6 = (stateB6 + 35) % 128;
        boolean instance = (other instanceof ValueObject2);
        stateB6 = (stateA6 + 63) % 128;
        return instance;
    }

    /**
     * Builds startIdx * 3 + 8 bytes. The first byte is 104 - step * 3, and each following byte
     * adds emptyBytes[4 - keyIndex * 3], then the next entries in turn, plus 3. The else branch
     * writes byte 0 before the loop, so the loop handles only bytes 1 onward.
     */
    private static String decodeBytes(short keyIndex, int startIdx, byte step) {
        int totalLen = startIdx * 3 + 8;
        byte[] keyBytes = emptyBytes;
        int k = 104 - step * 3;
        int index = 4 - keyIndex * 3;
        byte[] result = new byte[totalLen];
        int idx;
        int delta;
        if (keyBytes == null) {
            idx = 0;
            delta = index;
        } else {
            result[0] = (byte) k;
            idx = 1;
            if (idx == totalLen) {
                return new String(result, 0);
            }
            delta = keyBytes[index];
        }
        while (true) {
            index++;
            k = k + delta + 3;
            result[idx++] = (byte) k;
            if (idx == totalLen) {
                break;
            }
            delta = keyBytes[index];
        }

        // new String(bytes, 0) gives each char the value b & 0xFF of its byte.
        return new String(result, 0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
