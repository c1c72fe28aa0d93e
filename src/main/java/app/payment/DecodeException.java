package app.payment;

/**
 * Thrown when a value handed to a decoder or phonetic encoder cannot be transformed.
 */
public class DecodeException extends Exception {

    public DecodeException(String message) {
        super(message);
    }
}
