package app.payment;

/** Posted on a card's own bus when the cards are refreshed: the card, and its id. */
public class TransactionRef extends RequestContext {
    private final Transaction3 details;

    public TransactionRef(Transaction3 details) {
        super(details);
        this.details = details;
    }

    public String getCardId() {
        return details.getId();
    }

    public Transaction3 getDetails() {
        return details;
    }
}
