/*
 * A value type with a no-argument constructor and one that passes a key to the inherited setName.
 * equals checks identity, then type, then asks the other object's isCompatible about this one, so
 * a subclass can narrow what it matches; hashCode returns the constant 1. Each method also steps
 * two static counters modulo 128 through bit expressions, and some branches depend on their
 * parity.
 */
package app.payment;

public class TypedValue extends CardPresenterBase {

    public TypedValue() {
    }

    public TypedValue(String key) {
        setName(key);
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int phase = introspectionPhase;
            boolean result = true;
            // 2*(phase | 0x61) - (phase ^ 0x61) equals phase + 0x61, e.g. 97 when
            // introspectionPhase is 0.
            int next = ((phase | 0x61) << 1) - (phase ^ 0x61);
            keyIndex = next % 128;
            int parity = next % 2;
            if ((obj == this ? 69 : 65) != 69) {
                if ((!(obj instanceof TypedValue) ? 0 : 1) != 1) {
                    int index = keyIndex;
                    // Equals index + 0x4B: (index ^ 0x4B) plus twice (index & 0x4B).
                    int step = (index & ~0x4b | ~index & 0x4b) - ~((index & 0x4b) << 1) - 1;
                    introspectionPhase = step % 128;
                    return step % 2 == 0 ? false : result;
                }
                // isCompatible is called on obj with this as the argument, so an override in obj's
                // class decides whether it accepts a plain TypedValue.
                if ((!((TypedValue) obj).isCompatible(this) ? 86 : 58) != 58) {
                    int current = introspectionPhase;
                    int step = (current ^ 0x73) + ((current & 0x73) << 1);
                    keyIndex = step % 128;
                    boolean compatible;
                    if ((step % 2 == 0 ? 19 : 85) != 85) {
                        compatible = true;
                    } else {
                        compatible = false;
                    }
                    int index = keyIndex;
                    int low = index & 0xb;
                    int mixed = index ^ 0xb | low;
                    int step2 = ((low | mixed) << 1) - (mixed ^ low);
                    introspectionPhase = step2 % 128;
                    if ((step2 % 2 != 0 ? 1 : 0) != 1) {
                        return compatible;
                    }
                    try {
                        Class<Object> c = Object.class;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        ((Integer) c.getMethod(decodeString(zero, zeroCopy, (byte) (zeroCopy - 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                        return compatible;
                    } catch (Throwable t) {
                        try {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        } catch (Throwable t1) {
                            throw t1;
                        }
                    }
                }
                int current = introspectionPhase;
                int sum = (current & 0x54) + (current | 0x54);
                int step = ((sum | 0xffffffff) << 1) - ~sum;
                keyIndex = step % 128;
                if ((step % 2 == 0 ? 1 : 0) != 0) {
                    try {
                        int a = 68 / 0;
                        return true;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return true;
            }
            int index = keyIndex;
            int doubled = (index ^ 0x51 | index & 0x51) << 1;
            int negated = -(~index & 0x51 | index & ~0x51);
            int step = ((doubled | negated) << 1) - (negated ^ doubled);
            introspectionPhase = step % 128;
            return step % 2 != 0 ? false : result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public int hashCode() {
        // Stores keyIndex + 121, then computes current + 0x17 as (current ^ 0x17) + 2*(current &
        // 0x17); an odd sum returns 1. A constant hash never disagrees with equals but puts every
        // instance in one hash bucket.
        int step = keyIndex + 122 - 1;
        introspectionPhase = step % 128;
        int parity = step % 2;
        int current = introspectionPhase;
        int mixed = current & ~0x17 | ~current & 0x17;
        int doubled = -(-((current & 0x17) << 1));
        int sum = (mixed & doubled) + (doubled | mixed);
        keyIndex = sum % 128;
        if ((sum % 2 == 0 ? 48 : 29) != 48) {
            return 1;
        }
        try {
            int length = ((Object[]) null).length;
            return 1;
        } catch (Throwable e) {
            throw e;
        }
    }

    protected boolean isCompatible(Object obj) {
        try {
            int index = keyIndex;
            // Equals index + 0x4C - 1, that is index + 75; the result is the instanceof test
            // alone, so null gives false and any subclass instance gives true.
            int step = ((index | 0x4c) << 1) - (index ^ 0x4c) - 1;
            introspectionPhase = step % 128;
            int odd = step % 2 == 0 ? 0 : 1;
            boolean matches = obj instanceof TypedValue;
            if (odd != 0) {
                try {
                    Class<Object> c = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) c.getMethod(decodeString(zero, zeroCopy, (byte) (zeroCopy - 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable t1) {
                        throw t1;
                    }
                }
            }
            return matches;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private final static byte[] encodedBytes10 = {};
    private static int keyOffset = 53;
    private static int introspectionPhase = 0;
    private static int keyIndex = 1;

    // Decodes an obfuscated method name from the byte table.
    private static String decodeString(int seed, int lengthKey, short offset) {
        // Builds 8 - 3*lengthKey bytes: the first is 104 - 2*seed and each next is the previous
        // minus encodedBytes[pos] plus 3, with pos starting at offset + 4 and advanced before each
        // read. With lengthKey 1 and offset -1 that is 5 bytes, reading entries 4 to 7.
        int value = 104 - seed * 2;
        int pos = offset + 4;
        byte[] encodedBytes = encodedBytes10;
        int length = 8 - lengthKey * 3;
        byte[] str = new byte[length];
        int index;
        if (encodedBytes == null) {
            value = pos + -length + 3;
            index = 0;
        } else {
            index = 0;
        }

        while (true) {
            int next = index + 1;
            str[index] = (byte) value;
            pos++;
            if (next == length) {
                // Each char takes the byte as its low 8 bits and 0 as its high byte.
                return new String(str, 0);
            }
            byte delta = encodedBytes[pos];
            index = next;
            value = value + -delta + 3;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to erased T is never checked, and the RuntimeException return type lets callers
        // write throw rethrow(t).
        throw (T) thrown;
    }
}
