package app.payment;

/**
 * Asks for the details of one card, named by its id.
 */
public class CardDetailsRequest extends RequestContext {

    public CardDetailsRequest(String cardId) {
        setName(cardId);
    }
}
