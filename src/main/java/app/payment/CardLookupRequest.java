package app.payment;

/**
 * Asks for a stored card by its name (the key PaymentRequestHandler looks the card up with) and
 * the card data that the synchronization of the card is made with.
 */
public class CardLookupRequest extends RequestContext {
    private final CardInfo2 value;

    public CardLookupRequest(String name, CardInfo2 value) {
        setName(name);
        this.value = value;
    }

    /** The name of the card, under which it is looked up. */
    public String getKey() {
        return getName();
    }

    public CardInfo2 getValue() {
        return value;
    }
}
