package app.payment;

/**
 * ErrorHandler2 under the name some request callbacks take it by: told of success or of the
 * failure that ended the request.
 */
public interface Listener extends ErrorHandler2 {
}
