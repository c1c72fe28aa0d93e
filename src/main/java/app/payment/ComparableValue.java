/*
 * Gives values of this class equality by reference and by runtime type, plus a hash and a canEqual
 * hook that equals calls on the other object. Each method also rewrites the static counters keyA
 * and keyB, which all instances share. Each update adds a fixed amount to one counter and stores
 * the sum modulo 128 in the other, and the parity of the sum picks a branch. When keyB + 23 is
 * even, equals returns true for the same reference. It returns false for a non-ComparableValue or
 * when the other side's canEqual rejects this, and true on the remaining even-sum path.
 */
package app.payment;

public class ComparableValue extends Binding {
    /**
     * Shared by every instance and rewritten on every call to equals, hashCode and canEqual;
     * values are reduced modulo 128 and their parity selects branches.
     */
    private static int keyA = 0;
    private static int keyB = 1;

    @Override
    public boolean equals(Object other) {
        int sum = keyB + 24;
        int one = 1;
        // ~sum + 2*sum equals sum - 1, so counter is keyB + 23; with the initial keyB of 1 that is
        // 24, even, which selects branch 1.
        int counter = ~sum + ((sum & ~0) << 1);
        keyA = counter % 128;
        int branch = counter % 2 != 0 ? 0 : 1;
        int sameMarker = 64;
        int next;
        if (branch != 1) {
            int marker;
            try {
                int trap = 36 / 0;
                marker = other != this ? 18 : sameMarker;
            } catch (Throwable th) {
                throw th;
            }
            if (marker != 18) {
                next = keyA + 26 - 0 - 1;
                keyB = next % 128;
                int parity = next % 2;
                return true;
            }
        } else if ((other != this ? 1 : sameMarker) != 1) {
            next = keyA + 26 - 0 - 1;
            keyB = next % 128;
            int parity = next % 2;
            return true;
        }
        // The value 80 means other is not a ComparableValue, which includes null because
        // instanceof is false for null; this case returns false.
        if ((!(other instanceof ComparableValue) ? 80 : 79) != 79) {
            int current = keyA;
            int masked = current & 0x77;
            // (current ^ 0x77) + 2*(current & 0x77) equals current + 0x77, so keyB becomes (keyA +
            // 119) % 128; the next lines get the same sum again through (a | b) * 2 - (a ^ b) = a
            // + b.
            int mixed = ((current | 0x77) & ~masked) - ~(masked << 1) - 1;
            keyB = mixed % 128;
            if (mixed % 2 == 0) {}
            int latest = keyA;
            int left = (latest ^ 0x77 | latest & 0x77) << 1;
            int right = -(~latest & 0x77 | latest & ~0x77);
            int result = ((left | right) << 1) - (right ^ left);
            keyB = result % 128;
            if ((result % 2 == 0 ? 87 : 94) != 94) {
                try {
                    int length = ((Object[]) null).length;
                    return false;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return false;
        }
        // Asks the other object, not this one, whether it accepts this as an equal, so a subclass
        // that overrides canEqual can refuse a plain ComparableValue even when this side's type
        // check passed.
        if ((!((ComparableValue) other).canEqual(this) ? 1 : 0) != 0) {
            int current = keyB;
            // shifted is keyB + 124 and mixed is shifted - 1, so keyA first becomes (keyB + 123) %
            // 128.
            int shifted = ((current | 0x7c) << 1) - (current ^ 0x7c);
            int mixed = ~shifted + ((shifted & ~0) << 1);
            keyA = mixed % 128;
            int parity = mixed % 2;
            int latest = keyB;
            int low = latest & 1;
            int left = (latest ^ 1 | low) << 1;
            int right = -((latest | 1) & ~low);
            // left is 2*(latest | 1) and right is -(latest ^ 1), which sum to latest + 1; for keyB
            // = 4 keyA becomes 5, and an even sum returns false.
            int result = ((left | right) << 1) - (right ^ left);
            keyA = result % 128;
            if ((result % 2 != 0 ? 0 : one) != 0) {
                return false;
            }
            try {
                int trap = 13 / 0;
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        int current = keyA;
        int masked = current & 0x63;
        int mixed = -(-(current ^ 0x63 | masked));
        // masked + mixed equals keyA + 0x63, so keyB becomes (keyA + 99) % 128; an odd sum returns
        // true.
        int result = ((masked | mixed) << 1) - (mixed ^ masked);
        keyB = result % 128;
        if ((result % 2 == 0 ? 1 : 0) != 0) {
            try {
                int trap = 75 / 0;
                return true;
            } catch (Throwable th) {
                throw th;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int current = keyA;
        int masked = current & 0x2f;
        int mixed = current ^ 0x2f | masked;
        // (current & 0x2f) + (current | 0x2f) is current + 47, so the hash is 1 exactly when keyA
        // is even, for example keyA = 24 gives 71 and a hash of 1; it follows the shared counter,
        // not the object's fields.
        int result = (masked & mixed) + (mixed | masked);
        keyB = result % 128;
        return (result % 2 == 0 ? 0 : 1) != 0 ? 1 : 0;
    }

    protected boolean canEqual(Object other) {
        int current = keyB;
        int masked = current & 0x4d;
        // masked plus (current | 0x4d) is keyB + 77, and the later step adds 71, so one call sets
        // keyA to (keyB + 77) % 128 and then keyB to (keyA + 71) % 128.
        int mixed = masked + (current ^ 0x4d | masked);
        keyA = mixed % 128;
        int parity = mixed % 2;
        // The answer depends only on the runtime type; null yields false.
        boolean result = other instanceof ComparableValue;
        int latest = keyA;
        int next = (latest ^ 0x47) + ((latest & 0x47) << 1);
        keyB = next % 128;
        int nextParity = next % 2;
        return result;
    }
}
