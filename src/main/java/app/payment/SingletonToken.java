/*
 * An ActivationAction with Lombok-style equality: equals accepts the same reference, otherwise it
 * requires a SingletonToken and asks the other object's canEqual. Accessors expose the card info
 * field and the base class's attributes and parameters under further names. flushPending asks the
 * ServiceLocator to flush and turns a ClassNameDecoder failure into a false result.
 */
package app.payment;

import java.util.Map;

public class SingletonToken extends ActivationAction {
    private static final byte[] literalTable = {};
    private static int literalSeed = 253;
    private static int counterMod = 0;
    private static int counter = 1;

    public boolean equals(Object obj) {
        try {
            int step = counter + 93;
            counterMod = step % 128;
            boolean same;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
                same = obj == this;
            } else {
                same = obj == this;
            }
            if (same) {
                int next = counter + 33;
                counterMod = next % 128;
                int after = counterMod + 31;
                counter = after % 128;
                return true;
            }
            // Objects of other types never reach canEqual; the result on this path comes from the
            // counter step.
            if (!(obj instanceof SingletonToken)) {
                int next = counterMod + 27;
                counter = next % 128;
                return next % 2 == 0;
            }
            if (((SingletonToken) obj).canEqual(this)) {
                int next = counterMod + 101;
                counter = next % 128;
                if (next % 2 != 0) {
                    return true;
                }
                try {
                    ((Integer) Object.class.getMethod(decodeLiteral((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                    return true;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int step2 = counter + 69;
            counterMod = step2 % 128;
            int step3 = counterMod + 21;
            counter = step3 % 128;
            if (step3 % 2 == 0) {
                try {
                    ((Integer) Object.class.getMethod(decodeLiteral((byte) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                    return false;
                } catch (Throwable e3) {
                    Throwable cause2 = e3.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw e3;
                }
            }
            return false;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    public int hashCode() {
        int step = counterMod + 89;
        counter = step % 128;
        return step % 2 == 0 ? 0 : 1;
    }

    /**
     * Subclasses can override this to refuse equality with plain SingletonToken instances, which
     * keeps equals symmetric across the hierarchy.
     */
    protected boolean canEqual(Object obj) {
        int step = counter + 47;
        counterMod = step % 128;
        boolean z2 = obj instanceof SingletonToken;
        if (step % 2 != 0) {
            int trap = 8 / 0;
        }
        return z2;
    }

    /** The card info (label and value) that the request carries beside its payload. */
    private CardSessionParams info;

    /**
     * getSessionValue delegates here, so both return the same CardSessionParams reference, or null
     * when none was set.
     */
    public CardSessionParams getInfo() {
        return info;
    }

    /** The card info that the PIN session keeps for the application. */
    public CardSessionParams getSessionValue() {
        return getInfo();
    }

    /**
     * Returns the base class's attribute map directly, so changes made through it reach the same
     * map.
     */
    public Map<Enum<?>, Object> getExtras() {
        return getAttributes();
    }

    /** The attributes of the verification that the PIN flow logs. */
    public Map<String, String> getTarget() {
        return getParameters();
    }

    /** Whether the request carries the attributes of a verification through the card's binder. */
    public boolean hasAlt() {
        // Testing for null first avoids calling isEmpty on a null map; getParameters is called
        // twice, so both calls must return the same map.
        return getParameters() != null && !getParameters().isEmpty();
    }

    /**
     * Yields true only on the even-step path when flush completes; on the odd-step path it yields
     * false even after a successful flush.
     */
    public boolean flushPending() {
        int step = counter + 113;
        counterMod = step % 128;
        boolean z = false;
        try {
            if (step % 2 != 0) {
                ServiceLocator.getInstance().flush();
            } else {
                ServiceLocator.getInstance().flush();
                z = true;
            }
        } catch (ClassNameDecoder ignored) {
        }
        return z;
    }

    /**
     * Builds a byte string of length 8 minus four times lengthStep, so zero arguments give eight
     * bytes. The first byte comes from value, and each later byte is the previous one minus the
     * next table entry plus 3, read upward from index offset*3+4.
     */
    private static String decodeLiteral(byte offset, short lengthStep, byte valueStep) {
        int length = 8 - lengthStep * 4;
        int value = 104 - valueStep * 4;
        byte[] table = literalTable;
        int index = offset * 3 + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            int start = index;
            index++;
            value = start + -last + 3;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The high byte 0 maps each byte to one char without a charset.
                return new String(out, 0);
            }
            byte delta = table[index];
            index++;
            value = value + -delta + 3;
            pos = next;
        }
    }

    /**
     * Same unchecked rethrow as in the other classes, so equals can pass on checked exceptions
     * from reflection.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
