package app.payment;

/**
 * Asks the entry store, over the event bus, how many entries a card has.
 */
public class CardCountRequest extends RequestContext {
    private final String cardId;

    public CardCountRequest(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
