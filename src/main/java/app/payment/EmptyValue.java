/*
 * Value type with no content. An EmptyValue equals itself, and another EmptyValue when that one's
 * isSameType accepts this instance. hashCode returns 1 on every path that returns, so instances
 * that are equal always share a hash. The static counter and index fields are rewritten as values
 * modulo 128, and their parity picks branches inside each method. isSameType's answer depends only
 * on the argument's type.
 */
package app.payment;

public class EmptyValue extends AbstractValue {

    private static final byte[] emptyBytes = {};
    private static int seed = 21;
    private static int counter = 0;
    private static int index = 1;

    /**
     * Checks identity first, then type: the other object's isSameType is consulted so that a
     * subclass overriding it can refuse equality from its side.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            int step = counter + 55 - 1;
            boolean result = false;
            int next = step - 0 - 1;
            index = next % 128;
            // Leaving this labelled block through a break means obj is this object, and control
            // goes straight on to return true.
            identical: {
                if ((next % 2 == 0 ? 46 : 84) != 84) {
                    int marker;
                    try {
                        int trap = 65 / 0;
                        marker = obj == this ? 44 : 48;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker == 44) {
                        break identical;
                    }
                } else if ((obj == this ? 68 : 19) == 68) {
                    break identical;
                }
                // The instanceof test also sends a null argument to the non-EmptyValue path, since
                // null is never an instance.
                if ((!(obj instanceof EmptyValue) ? 3 : 42) != 3) {
                    // Asks the argument, not this object, whether the types match, so equality
                    // with a subclass follows that subclass's rule.
                    if ((!((EmptyValue) obj).isSameType(this) ? 34 : 29) != 29) {
                        int state = index;
                        int mixed = (state ^ 0x35) - ~-(-((state & 0x35) << 1)) - 1;
                        counter = mixed % 128;
                        int parity = mixed % 2;
                        int nextState = index;
                        int nextMixed = (nextState & 0x79) + (nextState | 0x79);
                        counter = nextMixed % 128;
                        int nextParity = nextMixed % 2;
                        return false;
                    }
                    int state = index + 90;
                    int mixed = ((state | 0xffffffff) << 1) - ~state;
                    counter = mixed % 128;
                    if ((mixed % 2 != 0 ? 1 : 0) != 0) {
                        try {
                            // Reflective call to a method whose name is decoded at runtime
                            Class<Object> type = Object.class;
                            byte zero = (byte) 0;
                            byte zeroByte = (byte) zero;
                            ((Integer) type.getMethod(decodeName(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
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
                    // Reached when both objects are EmptyValue and the argument's isSameType
                    // accepted this one.
                    return true;
                }
                int state = index;
                int low = state & 0x3f;
                int high = -(-(state ^ 0x3f | low));
                int mixed = ((low | high) << 1) - (high ^ low);
                counter = mixed % 128;
                if ((mixed % 2 != 0 ? 19 : 28) == 19) {
                    result = true;
                }
                int nextState = index;
                int nextMixed = (nextState ^ 0x49) - ~((nextState & 0x49) << 1) - 1;
                counter = nextMixed % 128;
                if ((nextMixed % 2 != 0 ? 77 : 20) != 77) {
                    return result;
                }
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int state = counter;
            int sum = (state & 0x24) + (state | 0x24);
            int mixed = (sum & ~0) + (sum | 0xffffffff);
            index = mixed % 128;
            if (mixed % 2 == 0) {}
            int nextState = index;
            int nextMixed = (nextState & 0x37) + (nextState | 0x37);
            counter = nextMixed % 128;
            if ((nextMixed % 2 != 0 ? 58 : 4) != 4) {
                try {
                    int length = ((Object[]) null).length;
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Every path that returns gives 1, which keeps hashCode consistent with an equals that treats
     * instances as interchangeable.
     */
    @Override
    public int hashCode() {
        int state = index;
        int low = state & 0x77;
        int mixed = ((state | 0x77) & ~low) - ~(low << 1) - 1;
        counter = mixed % 128;
        int parity = mixed % 2;
        int next = index + 86 - 0 - 1;
        counter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 76 / 0;
                return 1;
            } catch (Throwable e) {
                throw e;
            }
        }
        return 1;
    }

    /**
     * True for any EmptyValue or subclass instance and false for null. Subclasses can override it
     * to narrow equals.
     */
    protected boolean isSameType(Object other) {
        int state = counter;
        int mixed = (state & 0x4b) - ~-(-(state | 0x4b)) - 1;
        index = mixed % 128;
        int even = mixed % 2 != 0 ? 0 : 1;
        boolean same = other instanceof EmptyValue;
        if (even != 0) {
            try {
                int trap = 85 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return same;
    }

    // Rebuilds an encoded name from the byte table
    private static String decodeName(int offset, byte length, int start) {
        // The output is 4 × length + 8 bytes. Each byte after the first adds the next table delta
        // plus 3 to the previous value, and the table is read from 4 − 3 × start onward.
        int tableIndex = 4 - start * 3;
        int value = offset * 3 + 104;
        int size = length * 4 + 8;
        byte[] table = emptyBytes;
        byte[] out = new byte[size];
        int last = size - 1;
        int outIndex;
        if (table == null) {
            tableIndex++;
            value = last + value + 3;
            outIndex = 0;
        } else {
            outIndex = 0;
        }
        while (true) {
            out[outIndex] = (byte) value;
            if (outIndex == last) {
                return new String(out, 0);
            }
            byte delta = table[tableIndex];
            outIndex++;
            tableIndex++;
            value = value + delta + 3;
        }
    }

    /**
     * Throws the given throwable through a generic cast, so equals can pass checked exceptions on
     * without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
