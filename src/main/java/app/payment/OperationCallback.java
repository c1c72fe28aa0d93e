package app.payment;

/**
 * OperationCallback2 under the name the PIN services take it by.
 */
public interface OperationCallback extends OperationCallback2 {
}
