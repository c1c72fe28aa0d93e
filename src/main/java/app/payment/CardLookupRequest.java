package app.payment;

/**
 * Asks for a stored card by its name (the key PaymentRequestHandler looks the card up with) and
 * the value the card store's request is made with.
 */
public class CardLookupRequest extends RequestContext {
    private final String value;

    public CardLookupRequest(String name, String value) {
        setName(name);
        this.value = value;
    }

    /** The name of the card, under which it is looked up. */
    public String getKey() {
        return getName();
    }

    public String getValue() {
        return value;
    }
}
