package app.payment;

/**
 * Thrown when no card is stored under the id that is looked up.
 */
public class CardNotFoundException extends RuntimeException {

    public CardNotFoundException() {
        super();
    }

    public CardNotFoundException(Throwable cause) {
        super(cause);
    }
}
