package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * A RequestResult step on the state of the card a transaction runs with: it passes when the card
 * is there and, as asked, active and enabled; otherwise it leaves NO_ACTIVE_CARD.
 */
public final class TransactionState extends CheckStep<Failure> {

    private final Transaction3 card;
    private final boolean requireActive;
    private final boolean requireEnabled;

    private TransactionState(Transaction3 card, boolean requireActive, boolean requireEnabled) {
        this.card = card;
        this.requireActive = requireActive;
        this.requireEnabled = requireEnabled;
    }

    public static TransactionState getInstance(Transaction3 card, boolean requireActive, boolean requireEnabled) {
        return new TransactionState(card, requireActive, requireEnabled);
    }

    public boolean isValid() {
        return card != null && (!requireActive || card.isActive()) && (!requireEnabled || card.isEnabled());
    }

    @Override
    public boolean process() {
        return isValid();
    }

    @Override
    public Failure run() {
        return Failure.NO_ACTIVE_CARD;
    }
}
