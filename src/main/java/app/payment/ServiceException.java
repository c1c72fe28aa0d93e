package app.payment;

/**
 * Raised when one of the SDK's services cannot be reached or is not set up.
 */
public class ServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
