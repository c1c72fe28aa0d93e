/*
 * Provides a value base with no fields of its own. equals treats any two ValueObjects as equal
 * once the other side's canEqual accepts this one. hashCode returns the constant 1, which stays
 * consistent with that rule. Each method also advances the shared static equalsState and hashState
 * counters modulo 128, and their parity selects a guarded branch.
 */
package app.payment;

public class ValueObject extends Binding {

    // Counters for the integrity checks; the branches they guard always throw.
    private static int equalsState = 1;
    private static int hashState = 0;

    @java.lang.Override
    public boolean equals(Object other) {
        int check = hashState + 83;
        equalsState = check % 128;
        if (check % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        if (other == this) {
            check = hashState + 91;
            equalsState = check % 128;
            if (check % 2 == 0) {
                Object[] nothing = null;
                int length = nothing.length;
            }
            return true;
        }
        // No field comparison follows, because this class declares no fields.
        if (other instanceof ValueObject) {
            // Asking the other object keeps equality symmetric when a subclass narrows canEqual.
            if (!((ValueObject) other).canEqual(this)) {
                equalsState = (hashState + 45) % 128;
                check = equalsState + 123;
                hashState = check % 128;
                if (check % 2 != 0) {
                    Object[] nothing = null;
                    int length = nothing.length;
                }
                return false;
            }
            check = hashState + 53;
            equalsState = check % 128;
            if (check % 2 == 0) {
                Object[] nothing = null;
                int length = nothing.length;
            }
            return true;
        }
        equalsState = (hashState + 7) % 128;
        check = hashState + 107;
        equalsState = check % 128;
        if (check % 2 == 0) {
            int quotient = 71 / 0;
        }
        return false;
    }

    @java.lang.Override
    public int hashCode() {
        equalsState = (hashState + 53) % 128;
        int check = equalsState + 67;
        hashState = check % 128;
        if (check % 2 != 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        // All instances share this hash, which agrees with equals treating them all as equal.
        return 1;
    }

    /**
     * Accepts this class and every subclass; a subclass with fields can override it to refuse
     * plain ValueObjects.
     */
    protected boolean canEqual(Object other) {
        hashState = (equalsState + 55) % 128;
        boolean result = other instanceof ValueObject;
        int check = hashState + 99;
        equalsState = check % 128;
        if (check % 2 == 0) {
            Object[] nothing = null;
            int length = nothing.length;
        }
        return result;
    }
}
