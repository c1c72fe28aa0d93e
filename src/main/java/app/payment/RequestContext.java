package app.payment;

/**
 * An event that the SDK posts on its bus: the flow state that {@link PaymentFlowBase} holds
 * (name, status, parameters, payload, log session), under the name its posters and handlers use.
 */
public abstract class RequestContext extends PaymentFlowBase {
    private CachedModel bus;

    protected RequestContext() {
    }

    protected RequestContext(Transaction3 card) {
        super(card);
    }

    /** The bus that dispatched this request to its handler. */
    public CachedModel getBus() {
        return bus;
    }

    public void setBus(CachedModel bus) {
        this.bus = bus;
    }

    // The callers' names for reading the payload that the handler of this request returned.
    public <T> T get(Class<T> type) {
        return getPayloadAs(type);
    }

    public <T> T fetch(Class<T> type) {
        return getPayloadAs(type);
    }

    public <T> T as(Class<T> type) {
        return getPayloadAs(type);
    }

    public <T> T getAs(Class<T> type) {
        return getPayloadAs(type);
    }

    public <T> T readAs(Class<T> type) {
        return getPayloadAs(type);
    }

    public <T> T getValue(Class<T> type) {
        return getPayloadAs(type);
    }
}
