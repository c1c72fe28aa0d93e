package app.payment;

import com.cysafen.cbp.application.Callback;

/**
 * The start request that CallbackDispatcher2 attaches to the event bus; it carries only the
 * callback of the caller, as the other bus requests do.
 */
public class TransactionRequest2 extends CardPresenterBase {

    public TransactionRequest2(Callback callback) {
        setCallback(callback);
    }
}
