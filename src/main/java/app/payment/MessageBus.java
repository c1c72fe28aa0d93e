package app.payment;

/**
 * The SDK's message bus as its callers see it: the shared bus of EventBus.getInstance(). A request
 * (or a dispatched message) is handled at once and comes back with its handler's result as its
 * payload; a posted event goes to its subscribers.
 */
public interface MessageBus {

    static MessageBus getInstance() {
        return EventBus.getInstance();
    }

    <T extends RequestContext> T request(T producer);

    <T extends RequestContext> T query(T producer);

    default <T extends RequestContext> T dispatch(T producer) {
        return request(producer);
    }

    void post(RequestContext producer);
}
