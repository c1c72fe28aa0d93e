package app.payment;

/** Selects the entries of one card in a {@link Lookup}: those stored under the card's id. */
public final class CardFilter {

    private final String cardId;

    private CardFilter(String cardId) {
        this.cardId = cardId;
    }

    public static CardFilter forCard(Transaction3 card) {
        return new CardFilter(card.getCardId());
    }

    public String getCardId() {
        return cardId;
    }
}
