package app.payment;

/**
 * Thrown when an encoded string cannot be decoded by its cipher.
 */
public class DecodingException extends RuntimeException {

    public DecodingException() {
        super();
    }

    public DecodingException(String message) {
        super(message);
    }
}
