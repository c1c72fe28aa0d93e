package app.payment2;

/**
 * Presenter of the initialisation success screen; it only holds the screen.
 */
public class SessionHolder2 extends BasePresenter<SessionInfo> implements SessionListener<SessionInfo> {

    private static SessionHolder2 instance;

    private SessionHolder2() {
    }

    public static SessionHolder2 getInstance() {
        if (Validator.isNull(instance)) {
            instance = new SessionHolder2();
        }
        return instance;
    }
}
