package app.payment;

/**
 * Keys of the values that the tracing calls and workers hand on.
 */
public enum RequestKeys {
    ACTION,
    SOURCE,
    FAILURES,
    API_CALL_NAME,
    API_CALL_TYPE,
    API_CONFIG
}
