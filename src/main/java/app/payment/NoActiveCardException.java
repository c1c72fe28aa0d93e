package app.payment;

/**
 * Thrown when an operation needs the active card and none is set: the card lookup that found no
 * current card, so callers that catch a LookupException see it too.
 */
public class NoActiveCardException extends LookupException {

    public NoActiveCardException() {
        super("");
    }

    public NoActiveCardException(String message) {
        super(message);
    }
}
