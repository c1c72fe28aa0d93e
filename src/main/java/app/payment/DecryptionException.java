package app.payment;

/**
 * Thrown when stored or received data cannot be decrypted.
 */
public class DecryptionException extends RuntimeException {

    public DecryptionException() {
        super();
    }

    public DecryptionException(String message) {
        super(message);
    }
}
