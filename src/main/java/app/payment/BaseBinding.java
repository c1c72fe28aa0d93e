package app.payment;

import java.util.Map;

/**
 * Common type of Binding and Envelope: each tells whether it is active, and both keep the
 * headers parsed from their attributes.
 */
public abstract class BaseBinding extends RequestContext {

    private Map<String, String> headers;

    public abstract boolean isActive();

    public void setHeader(Map<String, String> headers) {
        this.headers = headers;
    }

    public void applyHeaders(Map<String, String> headers) {
        setHeader(headers);
    }
}
