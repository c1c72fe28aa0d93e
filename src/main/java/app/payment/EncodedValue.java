/*
 * Gives a Binding subclass value equality in which, on the paths that complete, two instances are
 * equal when the other's canEqual accepts this one, with a constant hash code to match, and
 * exposes the bound handler through getValue. equals, hashCode and canEqual each first advance the
 * shared counters stateA3 and stateB3 by a constant modulo 128, and the parity of the result picks
 * which of two paths runs. Some equal paths also call decodeBytes and make a reflective call on
 * Object. Any throwable, checked or not, leaves through sneakyThrow.
 */
package app.payment;

public class EncodedValue extends Binding {

    private static final byte[] encodedBytes = {};

    private static int decodeBase = 186;
    /**
     * Shared counters. Every update adds a positive constant and takes % 128, so from these
     * starting values both stay in 0..127. stateB3 starts at 1, so the first equals call computes
     * 1 + 0x4d = 78.
     */
    private static int stateA3 = 0;
    private static int stateB3 = 1;

    /** The card whose sync this event asks for. */
    public CardSessionParams getValue() {
        // Delegates to the inherited getHandler, so the value is whatever the Binding holds.
        return getHandler();
    }

    /**
     * Returns true for the same reference, and for another EncodedValue whose canEqual accepts
     * this one. Returns false for null and for any non-EncodedValue, since instanceof is false for
     * null. A same-reference match breaks out of the identical block and reaches the true return
     * that follows it.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            int state = stateB3;
            // Adds 0x4d to stateB3 using 2(a|b) - (a^b) = a + b. From the starting value this
            // gives 78, which is even, so the first call takes the plain identity test in the
            // else-if.
            int next = ((state | 0x4d) << 1) - (state ^ 0x4d);
            stateA3 = next % 128;
            identical: {
                if ((next % 2 != 0 ? 0 : 1) != 1) {
                    int marker;
                    try {
                        int trap = 71 / 0;
                        marker = obj == this ? 79 : 34;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker == 79) {
                        break identical;
                    }
                } else if ((obj == this ? 62 : 46) == 62) {
                    break identical;
                }
                if ((!(obj instanceof EncodedValue) ? 0 : 1) != 0) {
                    // Asks the other object whether it accepts this one, so a subclass that
                    // overrides canEqual can refuse to equal a plain EncodedValue. The 74/35
                    // choice enters this block only when canEqual returns false. Inside it, the
                    // result follows the parity of stateA3 + 0x1d.
                    if ((!((EncodedValue) obj).canEqual(this) ? 74 : 35) != 35) {
                        int current = stateA3;
                        int common = current & 0x1d;
                        int sum = common + (current ^ 0x1d | common);
                        stateB3 = sum % 128;
                        boolean equal;
                        if (sum % 2 == 0) {
                            equal = true;
                        } else {
                            equal = false;
                        }
                        int other = stateB3;
                        int shared = other & 0x37;
                        int combined = -(-(other ^ 0x37 | shared));
                        int total = (shared ^ combined) + ((combined & shared) << 1);
                        stateA3 = total % 128;
                        if ((total % 2 != 0 ? 22 : 80) != 22) {
                            return equal;
                        }
                        try {
                            int trap = 56 / 0;
                            return equal;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // canEqual accepted this object. The sum is stateA3 + 0x15, and on even parity
                    // the reflective path runs before true is returned.
                    int current = stateA3;
                    int sum = (current ^ 0x15) - ~((current & 0x15) << 1) - 1;
                    stateB3 = sum % 128;
                    if ((sum % 2 == 0 ? 1 : 0) != 0) {
                        try {
                            Class<Object> type = Object.class;
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            ((Integer) type.getMethod(decodeBytes(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                            return true;
                        } catch (Throwable e) {
                            try {
                                // Reflection wraps failures of the invoked method in
                                // InvocationTargetException, so the cause is unwrapped and thrown
                                // in its place. Throwables without a cause, such as a failed
                                // lookup, propagate as they are.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (Throwable rethrown) {
                                throw rethrown;
                            }
                        }
                    }
                    return true;
                }
                // Not an EncodedValue, including null: the counters advance by 5 and then by 0x23,
                // and false is returned.
                int current = stateB3;
                int doubled = (current ^ 5 | current & 5) << 1;
                int negated = -(~current & 5 | current & ~5);
                int sum = (doubled & negated) + (negated | doubled);
                stateA3 = sum % 128;
                if (sum % 2 != 0) {}
                int other = stateB3;
                int total = ((other | 0x23) << 1) - ~-(~other & 0x23 | other & ~0x23) - 1;
                stateA3 = total % 128;
                int totalParity = total % 2;
                return false;
            }
            // Same reference: stateA3 becomes stateB3 + 0x45, then stateB3 becomes that value +
            // 0x4b, both modulo 128, before true is returned.
            int current = stateB3;
            int common = current & 0x45;
            int mixed = current ^ 0x45 | common;
            int sum = ((common | mixed) << 1) - (mixed ^ common);
            stateA3 = sum % 128;
            if (sum % 2 != 0) {}
            int other = stateA3;
            int shared = other & 0x4b;
            int total = ((other | 0x4b) & ~shared) + (shared << 1);
            stateB3 = total % 128;
            if ((total % 2 == 0 ? 17 : 34) != 34) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte minusOne = (byte) (zero - 1);
                    ((Integer) type.getMethod(decodeBytes(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                    return true;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            return true;
        } catch (Throwable undeclared) {
            // Any throwable leaving the body, checked or not, is rethrown unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the constant 1 on its completing path, so every pair of instances that equals
     * accepts shares one hash. Hash-based collections therefore place all of them in a single
     * bucket.
     */
    @Override
    public int hashCode() {
        int temp1 = stateA3;
        int common = temp1 & 0x19;
        int mixed = -(-(temp1 ^ 0x19 | common));
        int temp = (common & mixed) + (mixed | common);
        stateB3 = temp % 128;
        int parity = temp % 2;
        int temp2 = stateA3;
        int next = (temp2 ^ 0x36) + ((temp2 & 0x36) << 1) - 0 - 1;
        stateB3 = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
                return 1;
            } catch (Throwable e) {
                throw e;
            }
        }
        return 1;
    }

    /**
     * The other side of the symmetric check in equals. It returns whether obj is an EncodedValue,
     * which is false for null. The counters advance by 0x5b before the check and by 0x3f after it.
     */
    protected boolean canEqual(Object obj) {
        int temp1 = stateA3;
        int common = temp1 & 0x5b;
        int doubled = (temp1 ^ 0x5b | common) << 1;
        int negated = -((temp1 | 0x5b) & ~common);
        int temp = (doubled & negated) + (negated | doubled);
        stateB3 = temp % 128;
        int odd = temp % 2 == 0 ? 0 : 1;
        boolean instance = obj instanceof EncodedValue;
        if (odd != 1) {
            try {
                int trap = 59 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int temp3 = stateB3;
        int combined = temp3 | 0x3f;
        int shifted = combined << 1;
        int masked = -(~(temp3 & 0x3f) & combined);
        int next = ((shifted | masked) << 1) - (masked ^ shifted);
        stateA3 = next % 128;
        int parity = next % 2;
        return instance;
    }

    /**
     * Builds a string of 8 - 2*key bytes, so key 0 gives 8 bytes and key 1 gives 6. The first byte
     * is pos*4 + 104. Each later byte adds the next encodedBytes entry, read from index size + 5
     * onward, plus 3, truncated to a byte.
     */
    private static String decodeBytes(short pos, int size, byte key) {
        int length = 8 - key * 2;
        int keyMultiple = pos * 4 + 104;
        byte[] buffer = encodedBytes;
        int state = size + 4;
        byte[] data = new byte[length];
        int index;
        if (buffer == null) {
            keyMultiple = keyMultiple + state + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            state++;
            data[index] = (byte) keyMultiple;
            if (++index == length) {
                // The String(byte[], int) constructor puts 0 in the high byte of each char, so
                // each char equals the unsigned value of its byte.
                return new String(data, 0);
            }
            keyMultiple = keyMultiple + buffer[state] + 3;
        }
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable be thrown without a throws
     * clause. The method never returns normally; its RuntimeException return type only lets
     * callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
            throws T
    {
        throw (T)t;
    }
}
