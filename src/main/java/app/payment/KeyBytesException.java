package app.payment;

/**
 * Thrown when the bytes of a stored key are missing.
 */
public class KeyBytesException extends Exception {

    public KeyBytesException() {
        super();
    }

    public KeyBytesException(String message) {
        super(message);
    }
}
