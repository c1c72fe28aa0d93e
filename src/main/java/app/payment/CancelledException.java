package app.payment;

/**
 * Thrown by AbstractRequest.await() when the request was cancelled before it completed.
 */
public class CancelledException extends Exception {
}
