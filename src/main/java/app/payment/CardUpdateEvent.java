package app.payment;

/**
 * A card pushed to the wallet with new values, for the card store to apply.
 */
public class CardUpdateEvent extends RequestContext {
    private final Transaction3 card;

    public CardUpdateEvent(Transaction3 card) {
        this.card = card;
    }

    public Transaction3 getCard() {
        return card;
    }
}
