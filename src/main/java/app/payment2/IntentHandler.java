package app.payment2;

/**
 * Presenter contract of the card selection screen.
 */
public interface IntentHandler<V extends ItemView> extends Presenter<V> {
}
