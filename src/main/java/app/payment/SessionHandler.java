package app.payment;

/**
 * The session's marker that HandlerRegistry hands to the bus beside the Marker and the model's
 * RequestParams.
 */
public class SessionHandler extends RequestContext {

    public SessionHandler() {
        super();
    }
}
