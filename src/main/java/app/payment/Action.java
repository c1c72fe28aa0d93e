package app.payment;

/**
 * Action of an analytics event built by {@link Analytics}, telling what happened within its
 * {@link EventCategory}.
 */
public enum Action {
    ACTIVATE,
    ACTIVATION,
    CALLED,
    CHECK,
    CREATE,
    DEFAULT,
    DELETE,
    DETECTED,
    END,
    ENHANCE,
    ERROR,
    EXECUTE,
    FAIL,
    FAILURE,
    HANDLE,
    PIN_VERIFICATION,
    PROCESS,
    RECEIVED,
    REPORT,
    REQUEST,
    RESPONSE,
    RESULT,
    SELECT,
    SEND,
    SHOW,
    START,
    STATUS_CHECK,
    SUBMIT,
    SUCCESS,
    UNLOCK,
    UPDATE,
    VERIFY,
    VIEW;
}
