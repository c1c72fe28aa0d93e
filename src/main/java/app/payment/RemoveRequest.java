package app.payment;

/**
 * The bus event that drops the stored pending online transactions of its card (its transaction,
 * PendingPaymentProcessor.removePending).
 */
public class RemoveRequest extends RequestContext {
}
