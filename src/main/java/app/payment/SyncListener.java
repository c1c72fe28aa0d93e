package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Receives the outcome of one wallet sync request.
 */
public interface SyncListener {

    void onResponse(JSONObject response);

    void onFailure(Failure failure);

    void onComplete();
}
