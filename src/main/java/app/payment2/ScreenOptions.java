package app.payment2;

/**
 * Options of a state shown on the payment screen (PaymentScreenView.showScreen); the screen's states
 * take none yet.
 */
public class ScreenOptions {
}
