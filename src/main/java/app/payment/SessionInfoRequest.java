package app.payment;

import java.util.Map;

/**
 * Request to resume an online operation: the session and serial under AttributeKey.SESSION and
 * SERIAL in its attributes, and the request's parameters (PendingPaymentProcessor.handleCallback).
 */
public class SessionInfoRequest extends RequestContext {
    private final RequestParams params;

    public SessionInfoRequest(Map<Enum<?>, Object> attributes, RequestParams params) {
        setAttributes(attributes);
        this.params = params;
    }

    public RequestParams getParams() {
        return params;
    }
}
