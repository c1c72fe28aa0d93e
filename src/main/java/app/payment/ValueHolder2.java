/*
 * Any two ValueHolder2 instances compare equal, which fits hashCode returning 1 for all of them.
 */
package app.payment;

/**
 * Type whose equality depends only on the class of the compared object.
 */
public class ValueHolder2 extends Binding {
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ValueHolder2)) {
            return false;
        }
        // This delegates to the other object's isSameType, so a subclass that overrides it can
        // refuse equality.
        return ((ValueHolder2) other).isSameType(this);
    }

    @Override
    public int hashCode() {
        int state = 1;
        return state;
    }

    protected boolean isSameType(Object other) {
        if (other instanceof ValueHolder2) {
            return true;
        }
        return false;
    }

}
