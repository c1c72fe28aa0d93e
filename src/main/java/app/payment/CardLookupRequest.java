package app.payment;

/**
 * Asks for a stored card by its name (the key PaymentRequestHandler looks the card up with) and
 * the card data that the synchronization of the card is made with.
 */
public class CardLookupRequest extends RequestContext {
    private final CardSessionParams value;

    public CardLookupRequest(String name, CardSessionParams value) {
        setName(name);
        this.value = value;
    }

    /** The name of the card, under which it is looked up. */
    public String getKey() {
        return getName();
    }

    public CardSessionParams getValue() {
        return value;
    }
}
