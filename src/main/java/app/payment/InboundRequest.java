package app.payment;

import com.cysafen.cbp.application.Callback;

/**
 * Request that arrives for the SDK with the callback to answer; posted on the event bus and handed
 * on by CommandDispatcher.
 */
public class InboundRequest extends RequestContext {
    private final String body;
    private final Callback callback;

    public InboundRequest(String body, Callback callback) {
        this.body = body;
        this.callback = callback;
    }

    public String getBody() {
        return body;
    }

    public Callback getCallback() {
        return callback;
    }
}
