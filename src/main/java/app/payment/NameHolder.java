/*
 * Mutable holder extending Binding for a name, plus an event cause name, an ExtraKeys-keyed extras
 * map and a target string. The event fields have plain accessors. setName and getName also advance
 * the static state and cursor counters modulo 128 and branch on their parity. On some branches
 * setName reflectively looks up and calls a no-argument method on Object whose name decodeString
 * builds from ENCODED_BYTES. Any failure in that call is unwrapped to its cause and rethrown
 * unchecked through sneakyThrow.
 */
package app.payment;

import java.util.Map;

public class NameHolder extends Binding {

    /**
     * Read by decodeString: entry 3 is the start position, and entries 4 to 10 are the deltas
     * added between output bytes when all seeds are 0.
     */
    private static final byte[] ENCODED_BYTES = {23, -128, 2, 84, -10, 15, -14, -40, 41, -14, -2};
    private static int state2 = 158;
    private static int cursor = 0;
    private static int state = 1;
    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public NameHolder() {
    }

    /** The name of the event's cause (an EventCause name), its extras and the bus it goes to. */
    private String eventCause;
    private Map<ExtraKeys, Object> extras;
    private String target;

    public String getEventCause() {
        return eventCause;
    }

    public void setEventCause(String eventCause) {
        this.eventCause = eventCause;
    }

    public Map<ExtraKeys, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<ExtraKeys, Object> extras) {
        this.extras = extras;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * name is stored before either reflective branch, so the field is already set even if the
     * reflective call throws.
     */
    public void setName(String name) {
        try {
            int seed = state;
            int diff = seed ^ 0x51;
            int doubled = (seed & 0x51 | diff) << 1;
            int negated = -diff;
            // The bitwise steps add 0x51 to state, so cursor becomes state + 81 modulo 128, and
            // odd sums take the reflective branch.
            int sum = (doubled ^ negated) + ((doubled & negated) << 1);
            cursor = sum % 128;
            int marker = sum % 2 != 0 ? 81 : 47;
            this.name = name;
            if (marker == 81) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    ((Integer) objectClass.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Unwrap reflection failures to their underlying cause
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int seed2 = state;
            int common = seed2 & 0x49;
            int mixed = (seed2 | 0x49) & ~common;
            int carry = common << 1;
            // (mixed & carry) + (mixed | carry) equals mixed + carry, which is state + 0x49, so
            // next is state + 73.
            int next = (mixed & carry) + (mixed | carry);
            cursor = next % 128;
            if ((next % 2 != 0 ? 82 : 90) != 90) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    ((Integer) objectClass.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    // Rethrows the target's own exception when the reflective invoke wrapped it,
                    // and otherwise the lookup failure itself.
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // Lets a checked Throwable escape setName, which declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both branches read the same name field, so the result does not depend on parity.
     */
    public String getName() {
        int seed = state;
        int sum = (seed ^ 0x57) + ((seed & 0x57) << 1);
        cursor = sum % 128;
        String result;
        if ((sum % 2 != 0 ? 31 : 64) != 64) {
            result = name;
            int fault = 31 / 0;
        } else {
            result = name;
        }
        int next = state + 23;
        cursor = next % 128;
        if ((next % 2 != 0 ? 86 : 23) != 86) {
            return result;
        }
        int fault = 45 / 0;
        return result;
    }

    // Decodes a string from the encoded byte table.
    private static String decodeString(int lengthSeed, short offsetSeed, short valueSeed) {
        // Callers pass all zeros, which gives length 8, start value 104 and start position 3, so
        // the loop reads table[4] through table[10], the last entry.
        int length = 8 - lengthSeed * 2;
        byte[] table = ENCODED_BYTES;
        int value = valueSeed * 2 + 104;
        int pos = 3 - offsetSeed * 2;
        byte[] out = new byte[length];
        int written;
        if (table == null) {
            written = 0;
            value = value + length + 3;
        } else {
            written = 0;
        }
        while (true) {
            int count = written + 1;
            out[written] = (byte) value;
            if (count == length) {
                // The hibyte constructor String(byte[], int) with 0 turns each byte into the char
                // with that low 8 bits and a zero high byte.
                return new String(out, 0);
            }
            pos++;
            byte delta = table[pos];
            written = count;
            // Each next byte is the previous value plus the next table entry plus 3, truncated to
            // 8 bits when stored.
            value = value + delta + 3;
        }
    }

    /**
     * The unchecked cast to the type parameter T makes the compiler accept throwing any Throwable;
     * the RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
