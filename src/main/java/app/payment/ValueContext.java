package app.payment;

/** The context a held value (AbstractValue) is made in; WrappedValue hands it to its base. */
public class ValueContext {
}
