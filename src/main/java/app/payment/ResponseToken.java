/*
 * Gives ResponseToken value-style equality. equals accepts the same object, or another
 * ResponseToken whose matchesType accepts this one, and hashCode returns 1 for every instance, so
 * equal tokens always share a hash. matchesType is an instanceof ResponseToken test that,
 * depending on counter parity, may first look up and invoke a method of Object by a name built in
 * decodeString. Any failure from that step is rethrown unchecked through rethrow.
 */
package app.payment;

public class ResponseToken extends Binding {
    private static final byte[] keyBytes = {33, 122, -118, 8, 10, -15, 14, 40, -41, 14, 2};
    private static int seed = 209;
    private static int state = 0;
    private static int nextState = 1;

    @Override
    public boolean equals(Object obj) {
        int current = state;
        int low = current & 0x1f;
        int high = current | 0x1f;
        int sum = (low & high) + (high | low);
        nextState = sum % 128;
        int parity = sum % 2;
        boolean result = false;
        if (obj == this) {
            int first = state;
            int firstLow = first & 0x17;
            int firstMixed = (first | 0x17) & ~firstLow;
            int firstCarry = -(-(firstLow << 1));
            int firstSum = (firstMixed & firstCarry) + (firstMixed | firstCarry);
            nextState = firstSum % 128;
            int firstParity = firstSum % 2;
            int second = nextState;
            int secondLow = second & 0x35;
            int secondHigh = -(-(second ^ 0x35 | secondLow));
            int secondSum = ((secondLow | secondHigh) << 1) - (secondHigh ^ secondLow);
            state = secondSum % 128;
            int secondParity = secondSum % 2;
            return true;
        }
        if (obj instanceof ResponseToken) {
            if (((ResponseToken) obj).matchesType(this)) {
                int next = state;
                int total = (next ^ 0x2d) + ((next & 0x2d) << 1);
                nextState = total % 128;
                if (total % 2 == 0) {
                    int length = ((Object[]) null).length;
                    return true;
                }
                return true;
            }
            // When matchesType refuses, the result follows counter parity: an odd next + 3 returns
            // true and an even one returns false.
            int next = nextState;
            int low3 = next & 3;
            int high3 = -(-(next ^ 3 | low3));
            int total = (low3 & high3) + (high3 | low3);
            state = total % 128;
            return total % 2 != 0 ? true : result;
        }
        // Any object that is not a ResponseToken, null included, ends here and gets false.
        int first = state;
        int firstMixed = first ^ 0x47;
        int firstCarry = -(-((first & 0x47) << 1));
        int firstSum = ((firstMixed | firstCarry) << 1) - (firstCarry ^ firstMixed);
        nextState = firstSum % 128;
        int firstParity = firstSum % 2;
        int second = nextState;
        int secondLow = second & 0x21;
        int secondMixed = (second | 0x21) & ~secondLow;
        int secondCarry = -(-(secondLow << 1));
        int secondSum = ((secondMixed | secondCarry) << 1) - (secondMixed ^ secondCarry);
        state = secondSum % 128;
        if (secondSum % 2 != 0) {
            int length = ((Object[]) null).length;
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals for any tokens, and it places every token
        // in one bucket of a hash-based collection.
        int current = nextState;
        int sum = ((current | 0x56) << 1) - (current ^ 0x56) - 0 - 1;
        state = sum % 128;
        return 1;
    }

    protected boolean matchesType(Object obj) {
        try {
            // sum is nextState + 0x23, because c ^ 0x23 plus (c & 0x23) << 1 adds without losing
            // carries. With nextState 1 it is 36, which is even, so this lookup is skipped.
            int current = nextState;
            int mixed = current & ~0x23 | ~current & 0x23;
            int carry = -(-((current & 0x23) << 1));
            int sum = (mixed & carry) + (carry | mixed);
            state = sum % 128;
            boolean odd = sum % 2 != 0;
            boolean result = obj instanceof ResponseToken;
            if (odd) {
                try {
                    byte zero = 0;
                    ((Integer) Object.class.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // An InvocationTargetException wraps what the invoked method threw, so its
                    // cause is thrown. A failure without a cause, such as one raised by getMethod
                    // itself, is thrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // total is next + 0x3f. An even total returns the instanceof result directly, while an
            // odd one does the lookup first; with nextState 1 the total is 64, so no reflection
            // happens.
            int next = nextState;
            int low = next & 0x3f;
            int doubled = (next ^ 0x3f | low) << 1;
            int negated = -((next | 0x3f) & ~low);
            int total = (doubled & negated) + (negated | doubled);
            state = total % 128;
            if (total % 2 == 0) {
                return result;
            }
            try {
                byte zero = 0;
                ((Integer) Object.class.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return result;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string from keyBytes, each byte derived from the previous one.
    private static String decodeString(short s, short s2, byte b) {
        // The first byte is 104 - 4s, the output holds 8 - 2b bytes, and key reads start at index
        // 4 - 2*s2 and rise by one per byte. Each later byte is the previous value minus the
        // current key byte plus 3, truncated to a byte.
        int start = 104 - s * 4;
        int current = 8 - b * 2;
        byte[] bytes = keyBytes;
        int index = 4 - s2 * 2;
        byte[] out = new byte[current];
        decode: {
            int delta;
            int end;
            int pos;
            if (bytes == null) {
                delta = index;
                end = current;
                pos = 0;
            } else {
                int first = 0;
                pos = first + 1;
                out[first] = (byte) start;
                if (pos == current) {
                    break decode;
                }
                delta = bytes[index];
                end = current;
                current = start;
            }
            while (true) {
                index++;
                int written = pos;
                current = current + -delta + 3;
                pos = written + 1;
                out[written] = (byte) current;
                if (pos == end) {
                    break;
                }
                delta = bytes[index];
            }
        }
        // String(byte[], int) uses its second argument as the high byte of every char, so with 0
        // each char is the unsigned value of its byte.
        return new String(out, 0);
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type variable T checks nothing, so the throwable leaves unchanged
        // while the compiler treats it as unchecked. The RuntimeException return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
