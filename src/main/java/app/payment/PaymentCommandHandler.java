package app.payment;

/**
 * Mastercard payment-command subscriber that the Mastercard scheme factory attaches to the EventBus. No file names a handling
 * method of it, so it holds none; it counts among the scheme's attached providers.
 */
public class PaymentCommandHandler {
}
