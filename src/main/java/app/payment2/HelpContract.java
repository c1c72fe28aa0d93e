package app.payment2;

/**
 * Presenter contract with one extra action; SessionPresenter implements run by binding the card
 * service.
 */
public interface HelpContract<V extends SessionModel> extends Presenter<V> {

    void run();

    /**
     * The name the help screen uses to hand itself to its presenter.
     */
    default void run(V view) {
        attach(view);
    }

}
