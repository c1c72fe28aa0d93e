package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Receives the outcome of one wallet sync request.
 */
public interface SyncListener extends TokenChangeListener {

    void onResponse(JSONObject response);

    void onFailure(Failure failure);

    void onComplete();

    /** A changed messaging token completes the sync: the registration is submitted again. */
    @Override
    default void onTokenChanged() {
        onComplete();
    }
}
