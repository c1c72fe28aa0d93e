package app.payment;

/**
 * Raised when a value cannot be read from or written to the SDK's storage.
 */
public class StorageException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
