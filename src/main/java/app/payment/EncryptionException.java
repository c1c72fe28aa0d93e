package app.payment;

/**
 * Thrown when data cannot be encrypted for storage.
 */
public class EncryptionException extends RuntimeException {

    public EncryptionException() {
        super();
    }

    public EncryptionException(String message) {
        super(message);
    }
}
