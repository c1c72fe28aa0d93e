package app.payment;

import java.util.Map;

/**
 * Card statuses pushed to the wallet: the status code of each card id, under
 * EventKeys.CARD_STATUSES.
 */
public class CardStatusEvent extends RequestContext {
    private final Map<EventKeys, Object> payload;

    public CardStatusEvent(Map<EventKeys, Object> payload) {
        this.payload = payload;
    }

    @Override
    public Map<EventKeys, Object> getPayload() {
        return payload;
    }
}
