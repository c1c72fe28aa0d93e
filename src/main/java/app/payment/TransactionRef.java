package app.payment;

/** Posted on a card's own bus when the cards are refreshed: the card, and its id. */
public class TransactionRef {
    private final Transaction3 details;

    public TransactionRef(Transaction3 details) {
        this.details = details;
    }

    public String getCardId() {
        return details.getId();
    }

    public Transaction3 getDetails() {
        return details;
    }
}
