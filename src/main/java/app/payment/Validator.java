package app.payment;

/**
 * One risk-parameter rule: validate checks the context that it was given and throws a
 * ValidationException carrying the rule's error when the context breaks it.
 */
public abstract class Validator<T> {
    private T context;

    public T getContext() {
        return context;
    }

    /** Hands the rule the values that it checks (the risk-parameter map is keyed by rule class). */
    public void setContext(T context) {
        this.context = context;
    }

    public abstract void validate() throws ValidationException;
}
