package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Receives the outcome of one JSON request: the response body, or the failure.
 */
public interface ResponseCallback2 {

    void onSuccess(JSONObject response);

    void onFailure(Failure failure);
}
