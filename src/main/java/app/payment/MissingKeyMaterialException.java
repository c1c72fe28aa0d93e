package app.payment;

/**
 * Thrown when a stored, encoded message cannot be decoded.
 */
public class MissingKeyMaterialException extends RuntimeException {

    public MissingKeyMaterialException() {
        super();
    }

    public MissingKeyMaterialException(String message) {
        super(message);
    }
}
