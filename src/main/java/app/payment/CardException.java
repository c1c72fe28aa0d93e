package app.payment;

/**
 * Thrown when the card data that an operation needs cannot be read from the wallet store.
 */
public class CardException extends RuntimeException {

    public CardException() {
        super();
    }

    public CardException(String message) {
        super(message);
    }
}
