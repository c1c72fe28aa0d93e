package app.payment2;

/**
 * Body of the card list response: the customer's cards.
 */
public class CardList {

    private Item[] cards;

    public Item[] getCards() {
        return cards;
    }
}
