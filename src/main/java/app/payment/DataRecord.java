/*
 * A card presenter that starts with one card, CardScreen.DEFAULT, and uses canEqual-style
 * equality: the same object, or another DataRecord that accepts this one. Every instance hashes to
 * 1. The equality methods advance the shared static phase and seed values. On some parities of
 * those values they look up a no-argument method on Object by a name built from the key table and
 * call it reflectively. Any exception from that call is rethrown unchecked, with its cause
 * preferred when there is one.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;

public class DataRecord extends CardPresenterBase {
    
    public DataRecord() {
        // Each record holds a one-element card array containing the default screen.
        this.setCards(new CardScreen[]{CardScreen.DEFAULT});
    }
    
    @Override
    public boolean equals(Object o) {
        int current = phase;
        // The first term is phase XOR 0x57 and the second is twice their common bits, so this is
        // seed = (phase + 0x57) mod 128.
        int next = (current & ~0x57 | ~current & 0x57) + ((current & 0x57) << 1);
        seed = next % 128;
        int parity = next % 2;
        // True when o is a different object; the identity case is handled after this block.
        if ((o == this ? 83 : 11) != 83) {
            if (o instanceof DataRecord) {
                // Symmetric check: the other record must accept this one through its own canEqual.
                if (((DataRecord)o).canEqual(this)) {
                    next = seed + 47 - 1 - 1;
                    phase = next % 128;
                    parity = next % 2;
                    return true;
                }
                current = phase;
                int shared = current & 0x7b;
                next = ((current ^ 0x7b | shared) << 1) - ((current | 0x7b) & ~shared);
                seed = next % 128;
                parity = next % 2;
                current = seed;
                next = (current ^ 0x57) - ~((current & 0x57) << 1) - 1;
                phase = next % 128;
                if ((next % 2 != 0 ? 37 : 42) != 37) {
                    return false;
                }
                int length = ((Object[]) null).length;
                return false;
            }
            // Any argument that is not a DataRecord, null included, ends here with false.
            current = phase;
            int shared = current & 0x35;
            next = shared + (current ^ 0x35 | shared);
            seed = next % 128;
            parity = next % 2;
            current = phase;
            int doubled = (current ^ 0x69 | current & 0x69) << 1;
            int negated = -(~current & 0x69 | current & ~0x69);
            next = ((doubled | negated) << 1) - (negated ^ doubled);
            seed = next % 128;
            parity = next % 2;
            return false;
        }
        // Identity case: it returns true directly when the computed value is even, otherwise only
        // after the reflective call below.
        current = seed;
        int mixed = current ^ 0x45;
        int carry = -(-((current & 0x45) << 1));
        next = ((mixed | carry) << 1) - (carry ^ mixed);
        phase = next % 128;
        parity = next % 2;
        current = seed;
        int doubled = (current ^ 0x67 | current & 0x67) << 1;
        int negated = -(~current & 0x67 | current & ~0x67);
        next = (doubled ^ negated) + ((negated & doubled) << 1);
        phase = next % 128;
        if ((next % 2 != 0 ? 97 : 75) != 97) {
            return true;
        }
        try {
            // Resolves a public no-argument method of Object by the name that decodeName returns,
            // invokes it with a null receiver, and casts the result to Integer.
            Class<Object> c = Object.class;
            byte b = (byte) 0;
            byte b1 = (byte) b;
            ((Integer) c.getMethod(decodeName(b, b1, (byte) b1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            return true;
        } catch (Throwable e) {
            // InvocationTargetException wraps whatever the invoked method threw, so that cause is
            // rethrown when present, otherwise the caught exception itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }
    
    @Override
    public int hashCode() {
        // As in DataModel, every record hashes to 1, consistent with equals; the counter updates
        // never reach the return value.
        int current = seed;
        int next = (current & 0x75) + (current | 0x75);
        phase = next % 128;
        int parity = next % 2;
        current = phase;
        int low = current & 1;
        next = low + (current ^ 1 | low);
        seed = next % 128;
        parity = next % 2;
        return 1;
    }
    
    protected boolean canEqual(Object o) {
        int current = phase;
        int shared = current & 3;
        int merged = -(-(current ^ 3 | shared));
        int next = (shared & merged) + (merged | shared);
        seed = next % 128;
        int parity = next % 2;
        // The answer is fixed here, before the counter work, so the reflective branch below cannot
        // change it.
        boolean result = o instanceof DataRecord;
        current = phase;
        // The sum of (phase & 0x57) and (phase | 0x57) equals phase + 0x57, so seed = (phase + 87)
        // mod 128, and an even result makes the reflective call before returning.
        next = (current & 0x57) + (current | 0x57);
        seed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) c.getMethod(decodeName(b, b1, (byte) b1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return result;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
        }
        return result;
    }
    
    /**
     * Difference table read by decodeName; each step subtracts the next entry from the running
     * byte.
     */
    private static final byte[] key = new byte[]{51, 43, 28, -10, 10, -15, 14, 40, -41, 14, 2};
    
    private static int phase = 0;
    private static int seed = 1;
    
    /**
     * The cast to an unchecked type parameter lets a checked Throwable be thrown without a throws
     * clause, and the declared return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
    
    // Builds a method name from the running differences in the key table.
    private static String decodeName(int old, short size, short first) {
        // With all three arguments 0, as both callers pass, the result has n = 8 bytes. Each byte
        // after the first is the previous one minus key[sec] plus 3, with sec running over key
        // entries 4 through 10.
        byte[] tmp = key;
        int sec = 3 - 3 * old;
        int n = 4 * size + 8;
        int fres = first * 2 + 104;
        byte[] res = new byte[n];
        --n;
        int i = 0;
        if (tmp == null)
            fres = n + -fres + 3;
        while (true) {
            sec++;
            res[i] = (byte)fres;
            if (i == n) break;
            i++;
            fres = fres - tmp[sec] + 3;
        }
        // new String(byte[], int) sets each char's high byte to its second argument, here 0, and
        // takes the low byte from the array.
        return new String(res, 0);
    }
    private static int counter = 49;
}
