package app.payment;

/**
 * Adds no members of its own and behaves exactly as PaymentFlowBase.
 */
public class DefaultEvent extends RequestContext {
}
