package app.payment;

/**
 * Kind of action that a token or request-params event posted on the bus asks its receiver to take.
 */
public enum ActionType {
    ABORT,
    DEFAULT,
    FAILED,
    PIN_SUBMIT,
    REPLENISH,
    SELECT,
    UPDATE,
    VALUE;
}
