package app.payment;

/**
 * Raised when the device cannot be registered with the messaging backend.
 */
public class RegistrationException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
