package app.payment;

/**
 * Thrown when an operation needs the active card and none is set.
 */
public class NoActiveCardException extends Exception {

    public NoActiveCardException() {
        super();
    }

    public NoActiveCardException(String message) {
        super(message);
    }
}
