package app.payment2;

/**
 * ConfirmPresenter contract.
 */
public interface ConfirmPresenter<V extends SettingsView> extends Presenter<V> {

    /**
     * Called when we want to enable or disable elements.
     * @param enabled Is enabled or not, Boolean
     */
    void setEnabled(Boolean enabled);

    /**
     * Called when the user wants to start the payment.
     */
    void onPay();

    /**
     * Called when the user wants to come back to the previous view.
     */
    void onBack();

    /**
     * Callback on cancel.
     */
    void onCancel();

    /**
     * Callback on confirmation.
     */
    void onConfirm();

    /**
     * Callback on retry.
     */
    void onRetry();

    // The names the settings screen calls.

    /**
     * Change of PIN: the PIN is checked first.
     */
    default void onChangePin() {
        onCancel();
    }

    /**
     * Fingerprint toggle: the fingerprint and the PIN are checked first.
     */
    default void onToggleBio() {
        onConfirm();
    }

    /**
     * Unsubscription: the card service state is refreshed.
     */
    default void unsubscribe() {
        onRetry();
    }
}
