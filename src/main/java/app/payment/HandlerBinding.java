package app.payment;

/**
 * A bus event that hands a handler to whoever serves the given id: the id, the event type and the
 * handler (a callback or payment handler) that the answer goes to.
 */
public class HandlerBinding extends RequestContext {
    private final String id;
    private final EventType type;
    private final Object handler;

    public HandlerBinding(String id, EventType type, Object handler) {
        this.id = id;
        this.type = type;
        this.handler = handler;
    }
}
