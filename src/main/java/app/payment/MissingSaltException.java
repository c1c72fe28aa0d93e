package app.payment;

/**
 * Thrown when the salt of a stored key is missing.
 */
public class MissingSaltException extends Exception {

    public MissingSaltException() {
        super();
    }

    public MissingSaltException(String message) {
        super(message);
    }
}
