package app.payment;

/**
 * Asks, over the event bus, for a credential sync; the flag tells whether it is forced.
 */
public class SyncEvent extends RequestContext {
    private final boolean forced;

    public SyncEvent(boolean forced) {
        this.forced = forced;
    }
}
