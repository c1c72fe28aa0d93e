package app.payment;

/**
 * A bus event that hands a record on to the forwarder (TransactionService.forward).
 */
public class ForwardRecord extends RequestContext {
}
