package app.payment;

/**
 * Thrown when card metadata received from the server cannot be parsed.
 */
public class MetadataParseException extends RuntimeException {

    public MetadataParseException() {
        super();
    }

    public MetadataParseException(String message) {
        super(message);
    }
}
