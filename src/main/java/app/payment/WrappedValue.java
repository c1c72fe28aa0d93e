/*
 * Wraps one Object, passed with a ValueContext to AbstractValue, and gives it value-based
 * equality. equals accepts the same object, or another WrappedValue whose canEqual accepts this
 * one and whose value is null when this one's is, or for which a reflectively found Object method,
 * invoked on this value with the other, returns true. hashCode adds a prime, 0 or 59, to the
 * value's reflectively found no-argument result, or to 43 for a null value. Method names come from
 * decryptString, which also calls a name from decodeMethodName on its StringBuilder; rethrow
 * carries checked throwables out of these methods.
 */
package app.payment;

public class WrappedValue extends AbstractValue {
    // Tables and offsets used to decode the reflected method names.
    private static short[] shortTable;
    private static final byte[] nameTable = {102, 98, 42, 4, -7, -30, 31, -4, -11, 3, -9};
    private static int seed = 199;
    // Counters that only steer the control-flow branches below.
    private static int mirror = 0;
    private static int counter = 1;
    private static int keyOffset = 126;
    private static byte[] byteTable = {-120, -60, -64, -103, -63, -71, -118, -75, -95, -54, 127, -95, -56, -99};
    private static int indexOffset = -898865397;
    private static int charOffset = -1389731706;
    private Object value;

    @Override
    public boolean equals(Object o) {
        try {
            int next = mirror + 55;
            counter = next % 128;
            int step;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                // An identical reference returns true without any reflection or type test.
                if (o == this) {
                    step = mirror + 91;
                    counter = step % 128;
                    int parity = step % 2;
                    return true;
                }
            } else {
                try {
                    int unused = 47 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (o == this) {
                    step = mirror + 91;
                    counter = step % 128;
                    int parity = step % 2;
                    return true;
                }
            }
            // Anything that is not a WrappedValue, null included, falls through to return false.
            if ((!(o instanceof WrappedValue) ? 15 : 50) != 15) {
                WrappedValue wrappedValue = (WrappedValue) o;
                // Asking the other object's canEqual lets a subclass that overrides it refuse
                // equality with a plain WrappedValue, keeping the relation symmetric.
                if ((!wrappedValue.canEqual(this) ? 62 : 57) != 62) {
                    Object thisValue = getValue();
                    Object otherValue = wrappedValue.getValue();
                    if (thisValue == null) {
                        // A null value equals only another null value; null against non-null goes
                        // on to return false.
                        if (otherValue == null) {
                            return true;
                        }
                    } else {
                        int next2 = counter + 49;
                        mirror = next2 % 128;
                        int parity2 = next2 % 2;
                        int differs;
                        try {
                            Object[] args = {otherValue};
                            // The named method is looked up on Object with one Object parameter
                            // and called on thisValue, so dispatch reaches the value's own
                            // override; differs is 1 when it returns false.
                            differs = !((Boolean) Object.class
                                    .getMethod(decryptString(-127, (byte) 12, 898865397, (short) 71, 1389731807).intern(),
                                    Object.class).invoke(thisValue, args)).booleanValue() ? 1 : 0;
                        } catch (Throwable e) {
                            // Rethrowing the cause hands the caller the invoked method's own
                            // exception instead of the reflection wrapper.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (differs == 0) {
                            return true;
                        }
                    }
                    int next3 = mirror + 95;
                    counter = next3 % 128;
                    int parity3 = next3 % 2;
                    return false;
                }
            }
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        try {
            int next = mirror + 21;
            counter = next % 128;
            int parity = next % 2;
            int prime = 0;
            int valueHash;
            computed: {
                nullValue: {
                    Object o;
                    // The prime depends on the parity of mirror + 21: even leaves it 0, odd makes
                    // it 59 whether or not the value is null. Example: mirror 0 gives 21, odd, so
                    // a null value hashes to 59 + 43 = 102.
                    if (parity == 0) {
                        o = getValue();
                        if (o == null) {
                            break nullValue;
                        }
                    } else {
                        o = getValue();
                        if (o != null) {
                            prime = 1;
                        }
                        if (prime == 0) {
                            prime = 59;
                            break nullValue;
                        }
                        prime = 59;
                    }
                    int next2 = mirror + 47;
                    counter = next2 % 128;
                    int parity2 = next2 % 2;
                    try {
                        // The no-argument method named by decryptString is invoked on the value,
                        // and its Integer result is unboxed as the value's hash.
                        valueHash = (Integer) Object.class
                                .getMethod(decryptString(-127, (byte) -115, 898865403, (short) -41, 1389731810).intern(), null)
                                .invoke(o, null);
                        break computed;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // 43 stands in for the hash of a null value.
                valueHash = 43;
                int next2 = counter + 99;
                mirror = next2 % 128;
                int parity2 = next2 % 2;
            }
            return prime + valueHash;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    protected boolean canEqual(Object other) {
        int next = counter + 103;
        mirror = next % 128;
        int parity = next % 2;
        boolean result = other instanceof WrappedValue;
        int next2 = counter + 45;
        mirror = next2 % 128;
        int parity2 = next2 % 2;
        return result;
    }

    public Object getValue() {
        int next = counter + 91;
        mirror = next % 128;
        Object result;
        if ((next % 2 != 0 ? 83 : 61) != 61) {
            result = this.value;
            try {
                int unused = 37 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.value;
        }
        return result;
    }

    public WrappedValue(ValueContext context, Object value) {
        super(context);
        this.value = value;
    }

    private static String decryptString(int lengthKey, byte mask, int start, short shift, int firstChar) {
        try {
            StringBuilder builder = new StringBuilder();
            // A sum of -1 means the length is not given directly but read from the table entry at
            // indexOffset + start, plus keyOffset.
            int length = lengthKey + keyOffset;
            int index = 1;
            int fromTable;
            if (length == -1) {
                int next = counter + 121;
                mirror = next % 128;
                int parity = next % 2;
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if ((fromTable != 0 ? 77 : 58) == 77) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[indexOffset + start] + keyOffset);
                    int next = mirror + 121;
                    counter = next % 128;
                    int parity = next % 2;
                } else {
                    length = (short) (shortTable[indexOffset + start] + keyOffset);
                }
            }
            if ((length > 0 ? 1 : 0) == 1) {
                // position starts at the far end of the encoded run and moves down by one per
                // character, so the table is read backward.
                int position = start + length - 2 + indexOffset + (fromTable != 0 ? 1 : 0);
                char c = (char) (firstChar + charOffset);
                builder.append(c);
                for (; index < length; index++) {
                    byte[] bytes = byteTable;
                    int nextPosition;
                    short delta;
                    if (bytes != null) {
                        nextPosition = position - 1;
                        delta = (byte) (bytes[position] + shift);
                    } else {
                        short[] shorts = shortTable;
                        nextPosition = position - 1;
                        delta = (short) (shorts[position] + shift);
                    }
                    // Each character is the previous one plus (table entry + shift) XOR mask, so
                    // the keys must match the table exactly or the name comes out different.
                    c += delta ^ mask;
                    position = nextPosition;
                    builder.append(c);
                }
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                // The StringBuilder is turned into the result through a reflective no-argument
                // call whose name comes from decodeMethodName.
                return (String) type.getMethod(decodeMethodName(zero, zeroCopy, (byte) zeroCopy), null).invoke(builder, null);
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

    private static String decodeMethodName(int offsetKey, byte baseKey, byte sizeKey) {
        // Builds 8 + 4*sizeKey bytes: the first is 116 + 3*baseKey, and each later one adds the
        // next nameTable entry, read upward from 4 + 2*offsetKey, plus 2; unlike
        // LimitPolicy.decodeMethodName, baseKey comes before sizeKey.
        int index = offsetKey * 2 + 4;
        int current = sizeKey * 4 + 8;
        int start = baseKey * 3 + 116;
        byte[] table = nameTable;
        byte[] bytes = new byte[current];
        fill: {
            int written;
            int delta;
            int size;
            if (table == null) {
                written = 0;
                delta = index;
                size = current;
            } else {
                int first = 0;
                size = current;
                current = start;
                written = first + 1;
                bytes[first] = (byte) current;
                if (written == size) {
                    break fill;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                current = current + delta + 2;
                int slot = written;
                written = slot + 1;
                bytes[slot] = (byte) current;
                if (written == size) {
                    break;
                }
                delta = table[index];
            }
        }
        // Each byte becomes a char with high byte 0.
        return new String(bytes, 0);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, propagate unchanged while callers
        // write throw rethrow(e) to satisfy the compiler.
        throw (T) thrown;
    }
}
