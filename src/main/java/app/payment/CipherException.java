package app.payment;

/**
 * Thrown when a string cipher cannot be set up or cannot resolve a value.
 */
public class CipherException extends Exception {

    public CipherException(String message) {
        super(message);
    }

    public CipherException(Throwable cause) {
        super(cause);
    }
}
