package app.payment;

/**
 * Thrown when the data of a card to enrol cannot be read.
 */
public class CardDataException extends RuntimeException {

    public CardDataException() {
        super();
    }

    public CardDataException(Throwable cause) {
        super(cause);
    }
}
