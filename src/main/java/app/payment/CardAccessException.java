package app.payment;

/**
 * Thrown when the card that a CVM verification needs cannot be read.
 */
public class CardAccessException extends RuntimeException {

    public CardAccessException() {
        super();
    }

    public CardAccessException(Throwable cause) {
        super(cause);
    }
}
