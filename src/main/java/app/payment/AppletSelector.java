package app.payment;

/**
 * The card's side of an offline approval (CardTransaction): valid when the card's session settings
 * enable low value payments, which the card approves without the issuer.
 */
public final class AppletSelector {

    private final CardRecord2 card;

    private AppletSelector(CardRecord2 card) {
        this.card = card;
    }

    public static AppletSelector create(CardRecord2 card) {
        return new AppletSelector(card);
    }

    public boolean isValid() {
        return card.getSessionData() != null && card.getSessionData().isEnabled();
    }
}
