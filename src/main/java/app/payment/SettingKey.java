/*
 * SettingKey equality and hashing: two keys are equal when they are the same object, or when the
 * other object is a SettingKey whose matchesType accepts this one, and every key hashes to 1. Each
 * method also advances two static counters shared by all instances. The parity of each new counter
 * value selects which branch runs next.
 */
package app.payment;

public class SettingKey extends CvmTask {
    // Counters that steer the parity checks in the methods below
    private static int state = 1;
    /**
     * Starts at 0. Like state, every write stores a non-negative sum modulo 128, so both counters
     * stay in 0..127.
     */
    private static int scratch;

    /**
     * Determine if this object is equal to another object
     *
     * @param other The other object
     *
     * @return true iff the other object is equal
     */
    @Override
    public boolean equals(Object other) {
        int current = scratch;
        // The expression equals current + 65, because 2*(a|b) - (a^b) = a + b. With scratch 0,
        // next is 65, which is odd, so the first branch runs.
        int next = ((current | 'A') << 1) - (current ^ 'A');
        state = next % 128;
        identical: {
            if (next % 2 != 0) {
                // A reference to this same object skips the type checks and leaves through the
                // identity block.
                if (other != this) {
                    break identical;
                }
            } else {
                boolean different;
                try {
                    int quotient = 75 / 0;
                    different = other != this;
                } catch (Throwable e) {
                    throw e;
                }
                if (different) {
                    break identical;
                }
            }
            current = state;
            // Adds 33 to the counter, since (a&b) + (a|b) = a + b.
            next = (current & 33) + (current | 33);
            scratch = next % 128;
            int parity = next % 2;
            current = scratch;
            next = ((current | 31) << 1) - (current ^ 31);
            state = next % 128;
            if (next % 2 != 0) {
                return true;
            }
            try {
                int length = ((Object[]) null).length;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Null also lands here, because instanceof is false for null.
        if (!(other instanceof SettingKey)) {
            current = state;
            next = ((current ^ 89 | current & 89) << 1) - (~current & 89 | current & ~89);
            scratch = next % 128;
            boolean result;
            if (next % 2 == 0) {
                result = false;
            } else {
                result = true;
            }
            current = scratch;
            int toggled = current ^ 43;
            int carried = (current & 43) << 1;
            next = ((toggled | carried) << 1) - (carried ^ toggled);
            state = next % 128;
            if (next % 2 == 0) {
                try {
                    int quotient = 54 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
        // Asks the other key whether this object fits its type, not the reverse. A subclass that
        // overrides matchesType can therefore refuse equality with plain keys.
        if (!((SettingKey) other).matchesType(this)) {
            current = state;
            // The XOR term plus the doubled AND term equals current + 115.
            next = (current & ~115 | ~current & 115) + ((current & 115) << 1);
            scratch = next % 128;
            int parity = next % 2;
            current = scratch;
            int masked = current & 37;
            int merged = -(-(current | 37));
            next = (masked & merged) + (merged | masked);
            state = next % 128;
            if (next % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return false;
        }
        current = state;
        int masked = current & 59;
        int merged = current ^ 59 | masked;
        // masked + merged reduces to (current & 59) + (current | 59), which is current + 59.
        next = (masked & merged) + (merged | masked);
        scratch = next % 128;
        if (next % 2 == 0) {
            return true;
        }
        try {
            int length = ((Object[]) null).length;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Get the hash code
     *
     * @return The hash code
     */
    @Override
    public int hashCode() {
        int current = state;
        int masked = current & 65;
        int doubled = (current ^ 65 | masked) << 1;
        int negated = -((current | 65) & ~masked);
        // doubled + negated equals 2*(current|65) - (current^65), which is current + 65.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        scratch = next % 128;
        int parity = next % 2;
        current = scratch;
        next = (current ^ 89) + ((current & 89) << 1);
        state = next % 128;
        parity = next % 2;
        // A constant hash keeps equal keys' hash codes equal, whatever the counters hold.
        return 1;
    }

    /**
     * Determine if another object matches this object's type
     *
     * @param other The other object
     *
     * @return true iff other is a SettingKey
     */
    protected boolean matchesType(Object other) {
        int next = scratch + 51;
        state = next % 128;
        int parity = next % 2;
        // True for SettingKey and any subclass, and false for null.
        boolean matches = other instanceof SettingKey;
        int current = state;
        // Adds 27 to the counter, by the same (a&b) + (a|b) identity.
        next = (current & 27) + (current | 27);
        scratch = next % 128;
        parity = next % 2;
        return matches;
    }
}
