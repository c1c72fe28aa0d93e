package app.payment;

/**
 * The bus event on which ReplenishmentSyncHandler runs the gateway of each stored key's
 * transaction; it carries nothing of its own.
 */
public class PendingKeyBatch extends RequestContext {
}
