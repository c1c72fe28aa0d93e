package app.payment;

/**
 * Query posted on the bus to ask whether a card is enabled; it carries the card id as its name
 * and gets the answer (a Boolean) as its payload.
 */
public class CardEnabledQuery extends RequestContext {

    public CardEnabledQuery(String cardId) {
        setName(cardId);
    }
}
