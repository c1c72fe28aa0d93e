package app.payment;

/**
 * An event that the SDK posts on its bus: the flow state that {@link PaymentFlowBase} holds
 * (name, status, parameters, payload, log session), under the name its posters and handlers use.
 */
public abstract class RequestContext extends PaymentFlowBase {

    protected RequestContext() {
    }

    protected RequestContext(Transaction3 card) {
        super(card);
    }
}
