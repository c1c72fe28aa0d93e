package app.payment;

/**
 * Thrown when the text form of a stored key is missing.
 */
public class KeyTextException extends Exception {

    public KeyTextException() {
        super();
    }

    public KeyTextException(String message) {
        super(message);
    }
}
