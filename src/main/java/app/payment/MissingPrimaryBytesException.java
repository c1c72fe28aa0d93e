package app.payment;

/**
 * Thrown when the primary part of a stored key is missing.
 */
public class MissingPrimaryBytesException extends Exception {

    public MissingPrimaryBytesException() {
        super();
    }

    public MissingPrimaryBytesException(String message) {
        super(message);
    }
}
