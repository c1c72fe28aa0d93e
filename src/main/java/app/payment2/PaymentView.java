package app.payment2;

/**
 * Presenter contract for a payment screen whose default methods map the home screen's call names
 * onto the presenter's own progress, item and start/stop operations.
 */
public interface PaymentView<V extends PaymentPanel> extends Presenter<V> {

    void showProgress();

    void hideProgress();

    void showItem(Item info);

    void stop3();

    void start3();

    // The names the home screen calls.

    default void refresh() {
        // Each alias only forwards, so overriding the underlying method also changes the behaviour
        // behind the home screen's name.
        showProgress();
    }

    default void loadCards() {
        stop3();
    }

    default void loadStatus() {
        hideProgress();
    }

    default void startPayment() {
        start3();
    }

    default void payWith(Item item) {
        showItem(item);
    }
}
