package app.payment;

import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

import java.util.UUID;

/**
 * The start request that CallbackDispatcher2 attaches to the event bus; it carries the callback of
 * the caller, which ActivationHandler answers through it, and an id of its own, unique per request,
 * that the messaging request is made under.
 */
public class StartRequest extends CardPresenterBase {

    public StartRequest(Callback callback) {
        setCallback(callback);
        setId(UUID.randomUUID().toString());
    }

    public void onSuccess() {
        try {
            ((Callback) getService()).onSuccess();
        } catch (RemoteException e) {
            // the caller is gone: nothing left to answer
        }
    }

    public void onFailure(Failure failure) {
        try {
            ((Callback) getService()).onFailure(failure);
        } catch (RemoteException e) {
            // the caller is gone: nothing left to answer
        }
    }
}
