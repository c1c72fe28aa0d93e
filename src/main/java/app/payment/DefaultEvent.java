package app.payment;

/**
 * Adds no members of its own and behaves exactly as PaymentFlowBase, but for its target.
 */
public class DefaultEvent extends RequestContext {

    /** The card session that the event is about: its payload. */
    public CardSessionParams getTarget() {
        return getPayloadAs(CardSessionParams.class);
    }
}
