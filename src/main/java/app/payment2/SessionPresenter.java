/*
 * Keeps one shared presenter, built on first getInstance call; attach from either path reaches
 * BasePresenter.attach, and run binds the card service with a listener holding this presenter.
 */
package app.payment2;

public class SessionPresenter<V extends SessionModel> extends BasePresenter implements HelpContract {

    private static String tag;

    static {
        tag = LogHelper.tagFor(SessionPresenter.class);
    }

    // Lazily creates the shared presenter on first access.
    public static SessionPresenter getInstance() {
        if (Validator.isNull(instance)) {
            instance = new SessionPresenter<>();
        }
        return instance;
    }

    private static SessionPresenter instance;
    private SessionPresenter() {

    }

    public void attach(V view) {
        super.attach(view);
    }

    @Override
    public void run() {
        // Each call binds with a new OperationListener.
        CardManager.getInstance().bindService(new OperationListener(this));
    }

    @Override
    public void attach(ViewContract view) {
        // The cast to V is unchecked because of erasure.
        attach((V) view);
    }
}
