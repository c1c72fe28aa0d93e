package app.payment;

import java.util.Map;

/**
 * A card event pushed to the wallet: its cause, the card it names and the values it carries
 * (for a suspension, the ids of the cards concerned under EventKeys.CARD_IDS).
 */
public class CardEvent extends RequestContext {
    private final String cause;
    private final String cardId;
    private final Map<EventKeys, Object> payload;

    public CardEvent(String cause, String cardId, Map<EventKeys, Object> payload) {
        this.cause = cause;
        this.cardId = cardId;
        this.payload = payload;
    }

    public String getCause() {
        return cause;
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public Map<EventKeys, Object> getPayload() {
        return payload;
    }
}
