package app.payment;

/**
 * Thrown when a stored card record cannot be loaded; storage errors of both loads of a record
 * surface as this exception.
 */
public class CardFactory extends RuntimeException {

    public CardFactory() {
        super();
    }

    public CardFactory(Throwable cause) {
        super(cause);
    }
}
