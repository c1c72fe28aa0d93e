package app.payment;

/**
 * The card session in progress, as SessionHolder2 keeps it (ServiceLocator.loadSession()): its
 * card info, and reset, which ends it.
 */
public final class ActiveCardSession {

    static final ActiveCardSession INSTANCE = new ActiveCardSession();

    private ActiveCardSession() {
    }

    public CardSessionParams getCurrent() {
        return SessionHolder2.getSession();
    }

    public void reset() {
        SessionHolder2.setSession(null);
    }
}
