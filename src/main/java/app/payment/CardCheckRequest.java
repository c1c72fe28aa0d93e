package app.payment;

/**
 * Asks the entry store, over the event bus, whether a card has an entry.
 */
public class CardCheckRequest extends RequestContext {
    private final String cardId;

    public CardCheckRequest(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
