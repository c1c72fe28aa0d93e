package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

/**
 * A card service callback told only whether the call went through: success is reported as
 * onConnected (the card service hands back no data), a failure or an unbound service as
 * onDisconnected. It serves both service calls (Callback) and binding (ErrorCallback).
 */
public abstract class Callbacks<T> implements Callback, ErrorCallback {

    public abstract void onConnected(T data);

    public abstract void onDisconnected();

    @Override
    public void onSuccess() {
        onConnected(null);
    }

    @Override
    public void onFailure(Failure failure) {
        onDisconnected();
    }

    @Override
    public void onError(String message) {
        onDisconnected();
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
