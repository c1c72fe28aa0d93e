package app.payment;

import java.util.List;

/**
 * Picks the card of a group that becomes the selected one: the first enabled card, else the
 * group's first card.
 */
public final class DefaultCardPicker {

    private DefaultCardPicker() {
    }

    public static Transaction3 pick(List<Transaction3> cards) {
        for (Transaction3 card : cards) {
            if (card.isEnabled()) {
                return card;
            }
        }
        return cards.get(0);
    }
}
