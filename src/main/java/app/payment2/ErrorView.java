package app.payment2;

/**
 * Presenter contract of the PIN set-up screen: each key press goes to showError (a digit, or any
 * other code to erase), refresh starts the entry again.
 */
public interface ErrorView<V extends CvmView> extends Presenter<V> {
    void refresh();

    void showError(String code);

    /**
     * The name the screen uses for a key press.
     */
    default void onKeyPressed(String code) {
        showError(code);
    }
}
