package app.payment;

/**
 * Raised when the session is not in a state that lets the SDK's services shut down.
 */
public class SessionStateException extends Exception {
    private static final long serialVersionUID = 1L;
}
