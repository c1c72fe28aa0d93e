package app.payment;

import android.os.IInterface;

/**
 * Asks, over the event bus, for the cards of a wallet (or the data of one card), optionally with the
 * callback that waits for them.
 */
public class CardListRequest extends RequestContext {
    private final String id;
    private final IInterface callback;

    public CardListRequest(String id) {
        this(id, null);
    }

    public CardListRequest(String id, IInterface callback) {
        this.id = id;
        this.callback = callback;
    }

    public String getId() {
        return id;
    }

    public IInterface getCallback() {
        return callback;
    }
}
