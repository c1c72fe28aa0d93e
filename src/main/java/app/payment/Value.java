/*
 * Binding subclass where a distinct object equals this one only when it is a Value whose canEqual
 * accepts this Value, and no field values are compared. hashCode always returns 1, so equal Values
 * share a hash. getType forwards to the inherited getLabel. Most methods also advance the static
 * flowIndex and flowState counters.
 */
package app.payment;

public class Value extends Binding {
    /**
     * Delta table for decodeName, read from index 4 + 4*positionStep; each entry is subtracted
     * from the previous byte before adding 3.
     */
    private static final byte[] ENCODED_NAME = {27, -14, 9, -72, 10, -15, 14, 40, -41, 14, 2};
    private static int seed = 136;
    // Control-flow counters updated on every call.
    private static int flowIndex = 0;
    private static int flowState = 1;

    @Override
    public boolean equals(Object o) {
        try {
            // next is flowIndex + 57; flowIndex 0 gives 57, odd, so the plain identity test runs.
            // An even next first makes the reflective call, and both branches set same to o ==
            // this.
            int next = flowIndex + 57;
            flowState = next % 128;
            int parity = next % 2;
            int zeroMark = 0;
            int oddMark = 54;
            int sameMark = 27;
            boolean same;
            if ((parity == 0 ? 1 : 0) != 1) {
                same = (o == this ? 0 : 60) == 0;
            } else {
                int mark;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte index = zero;
                    ((Integer) type.getMethod(decodeName(zero, index, index), null).invoke(null, null)).intValue();
                    mark = o == this ? 27 : 54;
                } catch (Throwable e) {
                    // An exception from the reflective call is rethrown as its cause when one
                    // exists.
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
                same = mark == 27;
            }
            if (!same) {
                // Any object that is not a Value, null included, is unequal.
                if ((!(o instanceof Value) ? 0 : 1) != 1) {
                    int value = flowIndex;
                    int either = value | 0x2d;
                    int sum = (either << 1) - (~(value & 0x2d) & either);
                    flowState = sum % 128;
                    int sumParity = sum % 2;
                    int current = flowIndex;
                    int total = (current ^ 0x1f) + ((current & 0x1f) << 1);
                    flowState = total % 128;
                    int totalParity = total % 2;
                    return false;
                }
                // Asks the other object's canEqual rather than this one's, so a subclass that
                // narrows canEqual can refuse equality with a plain Value.
                int verdict = !((Value) o).canEqual(this) ? 80 : sameMark;
                int value = flowIndex;
                if (verdict != 80) {
                    int low = value & 0x17;
                    int sum = low - ~-(-(value ^ 0x17 | low)) - 1;
                    flowState = sum % 128;
                    int sumParity = sum % 2;
                    return true;
                }
                int sum = (value & 0x66) + (value | 0x66) - 1;
                flowState = sum % 128;
                int sumParity = sum % 2;
                int current = flowState;
                int low = current & 0x77;
                int total = ((current | 0x77) & ~low) - ~-(-(low << 1)) - 1;
                flowIndex = total % 128;
                int totalParity = total % 2;
                return false;
            }
            int value = flowState;
            int low = value & 0x79;
            int high = value ^ 0x79 | low;
            int mixed = (low ^ high) + ((high & low) << 1);
            flowIndex = mixed % 128;
            boolean z;
            if ((mixed % 2 != 0 ? 65 : oddMark) != 65) {
                z = true;
            } else {
                z = false;
            }
            int current = flowState;
            int total = (current ^ 0x79) + ((current & 0x79) << 1);
            flowIndex = total % 128;
            if ((total % 2 == 0 ? 1 : zeroMark) != 0) {
                return z;
            }
            try {
                int length = ((Object[]) null).length;
                return z;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable from the body, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        // The counter step reduces to flowState + 35; the returned value never depends on state or
        // fields.
        int value = flowState;
        int doubled = (value | 0x23) << 1;
        int negated = -(~value & 0x23 | value & ~0x23);
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        flowIndex = next % 128;
        if (next % 2 != 0) {}
        return 1;
    }

    /**
     * True for any Value, subclasses included; the counters move by 19 and then by 1, so flowIndex
     * 0 leaves flowState at 1.
     */
    protected boolean canEqual(Object other) {
        int value = flowIndex;
        int low = value & 0x13;
        int high = -(-(value | 0x13));
        int next = ((low | high) << 1) - (high ^ low);
        flowState = next % 128;
        int parity = next % 2;
        boolean result = other instanceof Value;
        int current = flowIndex;
        int bit = current & 1;
        int rest = (current | 1) & ~bit;
        int carry = -(-(bit << 1));
        int total = (rest ^ carry) + ((rest & carry) << 1);
        flowState = total % 128;
        int totalParity = total % 2;
        return result;
    }

    // Decodes a method name from ENCODED_NAME for the reflective call in equals.
    private static String decodeName(byte valueStep, short positionStep, byte lengthStep) {
        // Builds 8 + 3*lengthStep bytes starting from 104 + 2*valueStep; with all-zero arguments
        // it reads 7 deltas, at indices 4 to 10, and stops after writing the last byte.
        int length = lengthStep * 3 + 8;
        byte[] data = Value.ENCODED_NAME;
        int position = positionStep * 4 + 4;
        int current = valueStep * 2 + 104;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            position++;
            current = last + -current + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) current;
            int following = index + 1;
            if (index == last) {
                return new String(out, 0);
            }
            byte delta = data[position];
            position++;
            current = current + -delta + 3;
            index = following;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The name of the information the value carries (its label). */
    public String getType() {
        return getLabel();
    }
}
