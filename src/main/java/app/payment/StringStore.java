package app.payment;

/**
 * The cause that goes with the mobile-compromised event (EventBroadcaster.notifyMobileCompromised).
 * No check of this app records one, so the event goes out without a cause.
 */
public final class StringStore {

    private StringStore() {
    }

    public static String getCause() {
        return null;
    }

    /** The key that a failed service event is logged with: the id of the selected card. */
    public static String getValue() {
        return CardWallet.getInstance().getSelectedCardId();
    }
}
