package app.payment;

import java.util.List;

/**
 * The record of a VISA card that its replenishment gateway gives as config: the card id and the
 * labels of the entries stored for the card.
 */
public class CardRequest4 extends JsonRecord2 {
    private final List<String> labels;

    public CardRequest4(String cardId, List<String> labels) {
        super(cardId, CardScheme.VISA);
        this.labels = labels;
    }
}
