package app.payment2;

/**
 * The home screen as the card session drives it: a PaymentPanel that can also reload its cards.
 */
public interface PaymentSessionClient extends PaymentPanel {
    void reload();
}
