package app.payment;

/**
 * Keys of the values that the tracing calls and workers hand on.
 */
public final class RequestKeys {
    public static final String ACTION = "action";
    public static final String SOURCE = "source";
    public static final String FAILURES = "failures";
    public static final String API_CALL_NAME = "api_call";
    public static final String API_CALL_TYPE = "api";
    public static final String API_CONFIG = "api_config";

    private RequestKeys() {
    }
}
