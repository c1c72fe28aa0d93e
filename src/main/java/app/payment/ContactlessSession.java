package app.payment;

/**
 * The contactless session as the entry point ends it (ServiceLocator.sessionManager()): release()
 * and close() both drop the card session state that the CVM and payment steps share.
 */
public final class ContactlessSession {

    static final ContactlessSession INSTANCE = new ContactlessSession();

    private ContactlessSession() {
    }

    public void release() {
        SessionVault.clear();
    }

    public void close() {
        SessionVault.clear();
    }
}
