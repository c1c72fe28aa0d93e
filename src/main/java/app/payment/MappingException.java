package app.payment;

/**
 * Thrown when a JSON value cannot be mapped to the model it is read into.
 */
public class MappingException extends RuntimeException {

    public MappingException() {
        super();
    }

    public MappingException(String message) {
        super(message);
    }
}
