package app.payment;

/**
 * Thrown when the card store cannot read or write a card's status.
 */
public class CardStoreException extends RuntimeException {

    public CardStoreException() {
        super();
    }

    public CardStoreException(Throwable cause) {
        super(cause);
    }
}
