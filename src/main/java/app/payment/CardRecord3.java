/*
 * Gives CardRecord3 a type-based equality: equals treats the same object as equal, and also any
 * CardRecord3 whose canEqual accepts this one, while hashCode returns 1 whenever it returns, so
 * all such instances agree. Every equals, hashCode and canEqual call also rewrites the shared
 * static counters stateC3 and stateD3, each kept below 128, and the parity of each new value picks
 * which branch runs. decodeTag builds a method name from tagBytes for the reflective calls made on
 * Object. sneakyThrow lets checked exceptions from those calls leave methods that declare none.
 */
package app.payment;

public class CardRecord3 extends Binding {
    private static int seedC = 169;
    private static final byte[] tagBytes = {98, -61, -68, 52, 10, -15, 14, 40, -41, 14, 2};
    /**
     * stateC3 and stateD3 are rewritten from each other on every call; from the start values 0 and
     * 1, the first equals call sets stateC3 to 64.
     */
    private static int stateC3 = 0;
    private static int stateD3 = 1;

    @Override
    public boolean equals(Object x) {
        try {
            // The masked terms recombine to an ordinary sum, so next is stateD3 + 63; from stateD3
            // = 1 that gives 64, stored in stateC3.
            int current = stateD3;
            int low = current & 0x3f;
            int high = current ^ 0x3f | low;
            int next = (low & high) + (high | low);
            stateC3 = next % 128;
            int parity = next % 2;
            // There are three outcomes. The same reference takes the identity path at the bottom,
            // an object that is not a CardRecord3 returns false, and another CardRecord3 is equal
            // only when its canEqual accepts this object. No field values are compared here.
            if ((x == this ? 1 : 0) != 1) {
                if ((!(x instanceof CardRecord3) ? 1 : 0) != 1) {
                    if ((!((CardRecord3) x).canEqual(this) ? 0 : 1) != 0) {
                        int state = stateC3;
                        int stateLow = state & 3;
                        // The expression reduces to state + 3, so stateD3 = (stateC3 + 3) % 128;
                        // for example, 64 gives 67.
                        int stateNext = stateLow - ~(state ^ 3 | stateLow) - 1;
                        stateD3 = stateNext % 128;
                        int stateParity = stateNext % 2;
                        return true;
                    }
                    int state = stateD3;
                    // stateNext is stateD3 + 17, and otherNext below is stateC3 + 97; an odd
                    // otherNext returns false at once.
                    int stateNext = ((state | 0x11) << 1) - (state ^ 0x11);
                    stateC3 = stateNext % 128;
                    int stateParity = stateNext % 2;
                    int other = stateC3;
                    int otherLow = other & 0x61;
                    int otherHigh = other | 0x61;
                    int otherNext = (otherLow ^ otherHigh) + ((otherHigh & otherLow) << 1);
                    stateD3 = otherNext % 128;
                    if ((otherNext % 2 == 0 ? 53 : 33) != 53) {
                        return false;
                    }
                    try {
                        int length = ((Object[]) null).length;
                        return false;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int state = stateC3;
                // The steps reduce to stateC3 + 27, and the result is stored in stateD3 modulo 128
                // before false is returned.
                int diff = state ^ 0x1b;
                int doubled = (state & 0x1b | diff) << 1;
                int negated = -diff;
                int stateNext = (doubled ^ negated) + ((doubled & negated) << 1);
                stateD3 = stateNext % 128;
                if (stateNext % 2 == 0) {}
                return false;
            }
            int state = stateD3;
            int stateLow = state & 0x69;
            // This sum equals stateD3 + 105, but stateC3 is overwritten just below by stateD3 +
            // 13, and only that value decides the branch. An even value returns true at once; an
            // odd value makes the reflective call first and then returns true.
            int stateNext = ((state ^ 0x69 | stateLow) << 1) - ((state | 0x69) & ~stateLow);
            stateC3 = stateNext % 128;
            int stateParity = stateNext % 2;
            int other = stateD3;
            int otherNext = (other & 0xd) + (other | 0xd);
            stateC3 = otherNext % 128;
            if ((otherNext % 2 != 0 ? 0 : 1) != 0) {
                return true;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b2 = (byte) b;
                ((Integer) c.getMethod(decodeTag(b, b2, (byte) b2), null).invoke(null, null)).intValue();
                return true;
            } catch (Throwable t) {
                try {
                    // Reflection wraps an exception thrown by the invoked method, so the cause is
                    // rethrown when present and the caller sees the original exception.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                } catch (Throwable rethrown) {
                    throw rethrown;
                }
            }
        } catch (Throwable thrown) {
            // Routing through sneakyThrow keeps equals free of a throws clause, while the caller
            // still receives the original exception type unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        int current = stateC3;
        // next is stateC3 + 3 and state is stateD3 + 13. From stateC3 = 64, stateD3 becomes 67 and
        // state becomes 80, which is even, so 1 is returned.
        int next = ((current | 3) << 1) - (current ^ 3);
        stateD3 = next % 128;
        int parity = next % 2;
        int state = stateD3 + 14 - 1;
        stateC3 = state % 128;
        if ((state % 2 != 0 ? 85 : 82) != 85) {
            return 1;
        }
        try {
            int quotient = 90 / 0;
            return 1;
        } catch (Throwable e) {
            throw e;
        }
    }

    protected boolean canEqual(Object x) {
        try {
            int current = stateC3;
            // next is stateC3 + 47. When it is even, the reflective call runs before the result is
            // returned; otherwise only the instanceof test decides.
            int next = ((current | 0x2f) << 1) - (current ^ 0x2f);
            stateD3 = next % 128;
            int parity = next % 2 == 0 ? 1 : 0;
            boolean result = x instanceof CardRecord3;
            if (parity == 1) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b2 = (byte) b;
                    ((Integer) c.getMethod(decodeTag(b, b2, (byte) b2), null).invoke(null, null)).intValue();
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            int after = stateC3;
            // The expression reduces to stateC3 + 43; for example, 64 gives 107, stored in
            // stateD3.
            int afterNext = (after ^ 0x2b) - ~-(-((after & 0x2b) << 1)) - 1;
            stateD3 = afterNext % 128;
            int afterParity = afterNext % 2;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a reflective method name from tagBytes.
    private static String decodeTag(int lengthSelector, short valueSelector, short indexSelector) {
        // Both callers in this class pass all selectors as zero, so index starts at 4, length is 8
        // and the first byte is 104. Each later byte is the previous one minus tagBytes[index]
        // plus 3, so entries 4 through 10 are read, which ends exactly at the last of the 11
        // entries.
        int index = indexSelector * 2 + 4;
        int length = lengthSelector * 4 + 8;
        int value = valueSelector * 3 + 104;
        byte[] table = tagBytes;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            value = length + -index + 3;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                // String(byte[], int) with a high byte of 0 maps each byte to the char that shares
                // its low 8 bits.
                return new String(out, 0);
            }
            value = value + -table[index] + 3;
            index++;
            pos = next;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so no ClassCastException arises, and the throw in
        // the caller is never reached.
        throw (T) thrown;
    }
}
