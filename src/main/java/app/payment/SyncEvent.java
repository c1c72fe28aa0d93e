package app.payment;

/**
 * Asks, over the event bus, for the wallet's sync with the backend; like {@link Marker}, it is
 * posted finished.
 */
public class SyncEvent extends RequestContext {

    public SyncEvent(boolean finished) {
        setFinished(finished);
    }
}
