package app.payment;

/**
 * Raised when the current session cannot be read from the store.
 */
public class SessionException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
