/*
 * Holds one nullable string and gives it value-based equals and hashCode. Every method also
 * advances two shared static counters, stateA9 and stateB9, using add-and-mask arithmetic whose
 * parity picks between branches. Comparing and hashing the held value go through methods looked up
 * by reflection on Object, whose names come from decodeString, which itself finishes through a
 * method named by buildKey. Failures from reflective calls are unwrapped to their cause and passed
 * up unchanged through rethrow, so checked exceptions escape without being declared. Because the
 * counters are static, the branch any call takes depends on every earlier call on any instance.
 */
package app.payment;

public class TextValue extends Binding {

    /**
     * Added to firstChar to form the first character that decodeString emits.
     */
    private static int keyMask = -1390599515;
    private static int threshold = 232;
    private static short[] shortTable;
    /**
     * Signed byte table read by decodeString, both for a string length and for per-character
     * increments read backwards.
     */
    private static byte[] encodedBytes = new byte[]{
            -40, 87, 91, 60, 84, 92,
            -38, 74, 62, 117, 36, 62,
            91, 66
    };
    /**
     * Added in decodeString to lengthKey, and to any length read from the tables.
     */
    private static int keyOffset = 46;
    // Counters that every call mixes and updates
    private static int stateA9 = 0;

    /**
     * Increments read by buildKey, one per output byte after the first.
     */
    private static final byte[] keyBytes = new byte[]{
            59, 46, 95, 22, -10, 15,
            -14, -40, 41, -14, -2, -8,
            -31, 30, -5, -12, 2, -10
    };
    /**
     * Added to each offset passed to decodeString before it indexes the tables.
     */
    private static int keyBase = 1173028785;
    /**
     * Like stateA9, every write is a result of % 128, so it stays between -127 and 127 and keeps
     * the sign of the sum.
     */
    private static int stateB9 = 1;
    private String value;

    /**
     * Stores newValue as is, with no check, so null is kept.
     */
    public void setValue(String newValue) {
        int state = stateA9;
        int common = state & 0x79;
        int either = state ^ 0x79 | common;
        // The mask arithmetic reduces to state + 0x79; for example, stateA9 = 0 gives 121, so
        // stateB9 becomes 121.
        int sum = ((common | either) << 1) - (either ^ common);
        stateB9 = sum % 128;
        int parity = sum % 2;
        value = newValue;
        int next = stateA9;
        int diff = next & ~0x4f | ~next & 0x4f;
        int carry = (next & 0x4f) << 1;
        // Reduces to next + 0x4f; with stateA9 = 0 this is 79, which is odd, so the method returns
        // at once.
        int total = (diff ^ carry) + ((carry & diff) << 1);
        stateB9 = total % 128;
        if ((total % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int unused = 43 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Equal when other is this object, or when other is a TextValue that accepts this through
     * matchesType and holds an equal string, where two nulls count as equal.
     */
    @Override
    public boolean equals(Object other) {
        try {
            int state = stateA9;
            int either = state | 0x67;
            // Reduces to state + 0x67.
            int sum = (either << 1) - (~(state & 0x67) & either);
            stateB9 = sum % 128;
            int parity = sum % 2;
            boolean result = false;
            // Identity is decided before any type check or reflection.
            if ((other == this ? 0 : 1) != 1) {
                int next = stateA9;
                int added = (next & 0x28) + (next | 0x28);
                int total = ((added | 0xffffffff) << 1) - ~added;
                stateB9 = total % 128;
                if (total % 2 == 0) {}
                return true;
            }
            if ((!(other instanceof TextValue) ? 1 : 0) != 0) {
                int next = stateB9;
                int diff = next & ~0x33 | ~next & 0x33;
                int carry = -(-((next & 0x33) << 1));
                int total = (diff & carry) + (carry | diff);
                stateA9 = total % 128;
                return (total % 2 != 0 ? 42 : 26) == 42 ? true : result;
            }
            TextValue that = (TextValue) other;
            // The check runs on that with this as the argument, so a subclass that overrides
            // matchesType can decline to equal a plain TextValue.
            if ((!that.matchesType(this) ? 1 : 0) != 1) {
                String first = getValue();
                String second = that.getValue();
                // Breaking out of same, or falling out of it, returns true; breaking out of differ
                // returns false.
                differ: {
                    same: {
                        // A null first value is equal only to a null second value, which breaks to
                        // the true path; otherwise control breaks differ.
                        if ((first == null ? 2 : 80) != 80) {
                            int next = stateA9;
                            int orMask = next | 0x45;
                            int total = (orMask << 1) - (~(next & 0x45) & orMask);
                            stateB9 = total % 128;
                            if ((total % 2 == 0 ? 0 : 1) != 1) {
                                try {
                                    int unused = 9 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (second == null) {
                                    break same;
                                }
                            } else if (second == null) {
                                break same;
                            }
                            int after = stateB9;
                            int shifted = (after | 0x27) << 1;
                            int negated = -(after ^ 0x27);
                            int afterTotal = (shifted & negated) + (negated | shifted);
                            stateA9 = afterTotal % 128;
                            int rest = afterTotal % 2;
                            break differ;
                        }
                        // When first is non-null, it is compared with second through a
                        // one-argument method looked up on Object and invoked on first, so a null
                        // second is passed in rather than handled here.
                        int next = stateA9;
                        int diff = next & ~0x33 | ~next & 0x33;
                        int carry = -(-((next & 0x33) << 1));
                        int total = (diff ^ carry) + ((carry & diff) << 1);
                        stateB9 = total % 128;
                        int rest = total % 2;
                        int again = stateB9;
                        int common = again & 9;
                        int mixed = common - ~-(-(again ^ 9 | common)) - 1;
                        stateA9 = mixed % 128;
                        int mixedRest = mixed % 2;
                        int matched;
                        try {
                            Object[] args = {second};
                            matched = !((Boolean) Object.class
                                    .getMethod(decodeString(-47, (byte) 0, -1173028785, (short) -80, 1390599616).intern(),
                                    Object.class).invoke(first, args)).booleanValue() ? 0 : 1;
                        } catch (Throwable e) {
                            // Reflection wraps any exception thrown by the invoked method, so the
                            // cause is rethrown to surface the original exception.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // A false comparison result leaves through differ and returns false.
                        if (matched == 0) {
                            break differ;
                        }
                    }
                    int next = stateA9;
                    int common = next & 0x37;
                    int either2 = -(-(next ^ 0x37 | common));
                    int total = ((common | either2) << 1) - (either2 ^ common);
                    stateB9 = total % 128;
                    int rest = total % 2;
                    return true;
                }
                int next = stateB9;
                int diff = next ^ 0x19;
                int shifted = (next & 0x19 | diff) << 1;
                int negated = -diff;
                int total = (shifted & negated) + (shifted | negated);
                stateA9 = total % 128;
                int rest = total % 2;
                return false;
            }
            // Reached only when that.matchesType(this) is false; an even step, stateB9 + 49,
            // returns false directly.
            int tail = stateB9;
            int tailShifted = (tail ^ 0x79 | tail & 0x79) << 1;
            int tailNegated = -(~tail & 0x79 | tail & ~0x79);
            int tailTotal = ((tailShifted | tailNegated) << 1) - (tailNegated ^ tailShifted);
            stateA9 = tailTotal % 128;
            if (tailTotal % 2 != 0) {}
            int step = stateB9 + 49;
            stateA9 = step % 128;
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                return false;
            }
            try {
                Class<Object> type = Object.class;
                byte start = (byte) (keyBytes[10] + 1);
                byte size = (byte) (start + 1);
                ((Integer) type.getMethod(buildKey(start, size, (byte) (size + 1)), null).invoke(null, null)).intValue();
                return false;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable inner) {
                    throw inner;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only gives the compiler a statement that
            // ends the method.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the held string's hash plus 59, or 29 or 43 plus 59 for a null value, with counter
     * parity choosing between them.
     */
    @Override
    public int hashCode() {
        try {
            int state = stateB9;
            int diff = state ^ 0x5f;
            int shifted = (state & 0x5f | diff) << 1;
            int negated = -diff;
            // Reduces to state + 0x5f; for example, stateB9 = 1 makes stateA9 96.
            int sum = (shifted & negated) + (shifted | negated);
            stateA9 = sum % 128;
            int parity = sum % 2;
            String current = getValue();
            int hash;
            if ((current == null ? 28 : 32) != 28) {
                int next = stateB9;
                int total = (next & 0x6b) + (next | 0x6b);
                stateA9 = total % 128;
                int rest = total % 2;
                try {
                    // The hash of a non-null value comes from a no-argument method looked up on
                    // Object, invoked on current and unboxed from Integer.
                    hash = (Integer) Object.class
                            .getMethod(decodeString(-47, (byte) 0, -1173028779, (short) -73, 1390599619).intern(), null)
                            .invoke(current, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = stateA9 + 65;
                stateB9 = after % 128;
                int afterRest = after % 2;
            } else {
                int next = stateA9 + 30;
                // (next | -1) is -1, so total is next - 1, which is stateA9 + 29; for example,
                // stateA9 = 96 gives 125, which is odd, so hash is 43.
                int total = ((next | 0xffffffff) << 1) - ~next;
                stateB9 = total % 128;
                if ((total % 2 == 0 ? 20 : 43) != 20) {
                    hash = 43;
                } else {
                    hash = 29;
                }
            }
            int common = 0x3b & hash;
            int either = hash ^ 0x3b | common;
            // (hash & 0x3b) + (hash | 0x3b) equals hash + 0x3b, so result is hash + 59 with int
            // wraparound; a hash of 43 gives 102.
            int result = (common & either) + (either | common);
            int last = stateB9;
            int lastCommon = last & 0x77;
            // Reduces to last + 0x77.
            int lastTotal = ((last ^ 0x77 | lastCommon) << 1) - ~-((last | 0x77) & ~lastCommon) - 1;
            stateA9 = lastTotal % 128;
            int lastRest = lastTotal % 2;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reports whether other is a TextValue, giving false for null because instanceof is false for
     * null; being protected, it can be overridden to narrow what equals accepts.
     */
    protected boolean matchesType(Object other) {
        try {
            int state = stateA9;
            int common = state & 0x27;
            int either = state ^ 0x27 | common;
            int sum = (common & either) + (either | common);
            stateB9 = sum % 128;
            int parity = sum % 2;
            boolean matches = other instanceof TextValue;
            int next = stateB9;
            int nextCommon = next & 0x63;
            int nextDiff = (next | 0x63) & ~nextCommon;
            int carry = nextCommon << 1;
            // Reduces to next + 0x63; for example, stateA9 = 0 gives sum 39, then 138, which is
            // even, so stateA9 becomes 10 and matches is returned directly.
            int total = ((nextDiff | carry) << 1) - (nextDiff ^ carry);
            stateA9 = total % 128;
            if ((total % 2 != 0 ? 71 : 84) != 84) {
                try {
                    Class<Object> type = Object.class;
                    byte start = (byte) (keyBytes[10] + 1);
                    byte size = (byte) (start + 1);
                    ((Integer) type.getMethod(buildKey(start, size, (byte) (size + 1)), null).invoke(null, null)).intValue();
                    return matches;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
            return matches;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the stored string as is; the branch depends on stateB9 + 97, and the initial stateB9
     * of 1 gives 98, which is even, so the first branch reads value.
     */
    public String getValue() {
        int state = stateB9;
        int shifted = (state ^ 0x61 | state & 0x61) << 1;
        int negated = -(~state & 0x61 | state & ~0x61);
        int sum = (shifted & negated) + (negated | shifted);
        stateA9 = sum % 128;
        String current;
        if ((sum % 2 != 0 ? 1 : 0) != 1) {
            current = value;
        } else {
            current = value;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = stateB9;
        int common = next & 0x51;
        // -(-x) is x and ~-x is x - 1, so total is (next & 0x51) + (next | 0x51), which is next +
        // 81.
        int total = common - ~-(-(next ^ 0x51 | common)) - 1;
        stateA9 = total % 128;
        int parity = total % 2;
        return current;
    }

    // Decodes a string from encodedBytes (or shortTable) starting at the given offset
    private static String decodeString(int lengthKey, byte xorKey, int offset, short delta, int firstChar) {
        try {
            StringBuilder builder = new StringBuilder();
            // A computed length of -1 means the real length is read from the table at keyBase +
            // offset, with keyOffset added; any other value is used as the length directly.
            int length = lengthKey + keyOffset;
            int fromTable;
            if (length == -1) {
                int step = stateA9 + 107;
                stateB9 = step % 128;
                int rest = step % 2;
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if ((fromTable != 0 ? 0 : 72) != 72) {
                // encodedBytes is used whenever it is non-null, and shortTable only when
                // encodedBytes is null.
                if ((encodedBytes != null ? 74 : 17) != 17) {
                    int step = stateA9 + 7;
                    stateB9 = step % 128;
                    int rest = step % 2;
                    length = (byte) (encodedBytes[keyBase + offset] + keyOffset);
                } else {
                    length = (short) (shortTable[keyBase + offset] + keyOffset);
                }
            }
            // A zero or negative length leaves the builder empty.
            if (length > 0) {
                int step = stateB9 + 121;
                stateA9 = step % 128;
                int rest = step % 2;
                // Characters are read backwards: index starts at the last slot of the run and
                // drops by one per character.
                int index = offset + length - 2 + keyBase + (fromTable != 0 ? 1 : 0);
                // The sum of firstChar and keyMask is truncated to 16 bits to give the first
                // character.
                char current = (char) (firstChar + keyMask);
                builder.append(current);
                for (int count = 1; (count < length ? 80 : 59) != 59; count++) {
                    int nextIndex;
                    short shift;
                    if ((encodedBytes != null ? 1 : 0) != 1) {
                        short[] table = shortTable;
                        nextIndex = index - 1;
                        shift = (short) (table[index] + delta);
                    } else {
                        byte[] bytes = encodedBytes;
                        nextIndex = index - 1;
                        shift = (byte) (bytes[index] + delta);
                    }
                    // Each further character is the previous one plus (table entry + delta) XOR
                    // xorKey, kept to 16 bits by the compound assignment to a char.
                    current += shift ^ xorKey;
                    index = nextIndex;
                    builder.append(current);
                }
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                // The builder becomes the returned String through a no-argument method found on
                // Object by reflection, whose name buildKey produces.
                return (String) type.getMethod(buildKey((byte) 6, zero, (byte) zero), null).invoke(builder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a method name from keyBytes
    private static String buildKey(byte start, byte size, int seed) {
        // key0 is incremented before each read, so the increments start at keyBytes[start + 5].
        int key0 = start + 4;
        byte[] keyarray = keyBytes;
        // The output is size * 2 + 8 bytes long; size 0 gives 8 bytes, and a size below -4 makes
        // the array allocation throw.
        int keysize = size * 2 + 8;
        // The first byte is 116 - seed * 12, truncated to a byte; each later byte adds the next
        // keyBytes entry plus 3 to the previous value.
        int current = 116 - seed * 12;
        byte[] key = new byte[keysize];
        int last = keysize - 1;
        int index;
        if (keyarray == null) {
            current = last + key0 + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            key[index] = (byte) current;
            int nextIndex = index + 1;
            if (index == last) {
                // new String(bytes, 0) makes each byte a char with a zero high byte, giving one
                // char per byte, each from 0 to 255.
                return new String(key, 0);
            }
            key0++;
            // Reads reach index start + size * 2 + 11, which must stay within the 18 entries;
            // start 6 with size 0 reaches index 17, the last one.
            current = current + keyarray[key0] + 3;
            index = nextIndex;
        }
    }

    /**
     * Throws the given Throwable unchanged. The unchecked cast to T lets checked exceptions pass
     * without a throws clause, and the declared return type lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
