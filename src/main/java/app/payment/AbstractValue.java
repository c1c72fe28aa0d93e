package app.payment;

/**
 * Base of the value holders whose equality and hash depend only on the value they hold
 * (WrappedValue), made in a value context.
 */
public abstract class AbstractValue {
    protected final ValueContext context;

    protected AbstractValue() {
        this(null);
    }

    protected AbstractValue(ValueContext context) {
        this.context = context;
    }
}
