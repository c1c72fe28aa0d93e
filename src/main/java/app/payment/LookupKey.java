/*
 * Gives LookupKey value-style equality, where any LookupKey whose canEqual accepts the receiver
 * counts as equal, and hashCode returns the constant 1 so equal objects hash alike. Each method
 * also updates the static counters stateD and stateE with modulo-128 additions written as bit
 * identities, and some parity outcomes add a reflective call on Object whose method name comes
 * from decodeString.
 */
package app.payment;

public class LookupKey extends CardAction {
    private static final byte[] lookupBytes = {};
    private static int stateC = 96;
    private static int stateD = 0;
    private static int stateE = 1;

    @Override
    public boolean equals(Object matchObject) {
        int state = stateE;
        // The steps reduce to stateE + 99; from the starting stateE of 1, this gives 100, which is
        // even and skips the reflective call.
        int low = state & 0x63;
        int mixed = ((state | 0x63) & ~low) - ~-(-(low << 1)) - 1;
        stateD = mixed % 128;

        boolean same;
        if (mixed % 2 == 0) {
            same = matchObject == this;
        } else {
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so its
                // cause is rethrown when present to surface the underlying exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
            same = matchObject == this;
        }

        if (same) {
            int current = stateE;
            // Twice (current | 0x13) minus (current ^ 0x13) equals current + 19, and an even sum
            // returns true at once.
            int flipped = current ^ 0x13;
            int next = ((current & 0x13 | flipped) << 1) - flipped;
            stateD = next % 128;
            if (next % 2 == 0) {
                return true;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return true;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }

        if (matchObject instanceof LookupKey) {
            if (((LookupKey) matchObject).canEqual(this)) {
                int current = stateE;
                // (current & 3) plus (current | 3) equals current + 3, recorded in stateD.
                int next = (current & 3) - ~(current | 3) - 1;
                stateD = next % 128;
                return true;
            }
            int current = stateE;
            // The steps reduce to current + 81; since stateE stays in 0..127, the method returns
            // true here when stateE is even.
            int common = current & 0x51;
            int rest = (current | 0x51) & ~common;
            int doubled = -(-(common << 1));
            int next = ((rest | doubled) << 1) - (rest ^ doubled);
            stateD = next % 128;
            return next % 2 != 0;
        }

        int current = stateE;
        // (current ^ 0x69) plus twice (current & 0x69) equals current + 105, whose parity becomes
        // the result.
        int next = (current ^ 0x69) + ((current & 0x69) << 1);
        stateD = next % 128;
        boolean result = next % 2 != 0;
        int other = stateD;
        // (other & 5) plus (other | 5) equals other + 5, so stateE becomes stateD + 5 modulo 128.
        int common = other & 5;
        int merged = other ^ 5 | common;
        int total = (common ^ merged) + ((merged & common) << 1);
        stateE = total % 128;
        return result;
    }

    @Override
    public int hashCode() {
        int state = stateE;
        // This reduces to stateE + 123 and then adds 5; starting from 1, stateD becomes 124 and
        // stateE 129 % 128 = 1.
        int next = (state & ~0x7b | ~state & 0x7b) - ~-(-((state & 0x7b) << 1)) - 1;
        stateD = next % 128;
        int other = stateD;
        int total = ((other | 5) << 1) - (other ^ 5);
        stateE = total % 128;
        return 1;
    }

    protected boolean canEqual(Object other) {
        int state = stateE;
        int next = (state & ~0x55 | ~state & 0x55) + ((state & 0x55) << 1);
        stateD = next % 128;
        // Any LookupKey passes this test, so two plain instances always accept each other.
        boolean matches = other instanceof LookupKey;
        if (next % 2 != 0) {
            int test = 67 / 0;
        }
        int total = stateD + 88 - 1;
        stateE = total % 128;
        return matches;
    }

    /**
     * Builds len = 8 - 4 * s1 bytes starting from value 104 - 2 * b, each next byte being the
     * previous one minus lookupBytes at an index that begins at 3 - 3 * s and steps by one, plus
     * 3.
     */
    private static String decodeString(short s, byte b, short s1) {
        int pos = 3 - s * 3;
        int len = 8 - s1 * 4;
        int value = 104 - b * 2;
        byte[] source = lookupBytes;
        byte[] out = new byte[len];
        int last = len - 1;
        int i;
        if (source == null) {
            value = last + -pos + 3;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            out[i] = (byte) value;
            if (i == last) {
                // The String(byte[], int) constructor puts the given high byte above each byte, so
                // a high byte of 0 turns each byte value straight into a char.
                return new String(out, 0);
            }
            i++;
            pos++;
            value = value + -source[pos] + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
