package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Told how a data request ended: the JSON response, or the failure. Some callers report through
 * onComplete and onFailed, which hand on to onSuccess and onFailure.
 */
public interface DataListener extends ResponseCallback2 {
    void onSuccess(JSONObject response);

    void onFailure(Failure failure);

    default void onComplete(JSONObject response) {
        onSuccess(response);
    }

    default void onFailed(Failure failure) {
        onFailure(failure);
    }
}
