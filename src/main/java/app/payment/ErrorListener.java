package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Told how a JSON request to a resource path ended: the parsed response, or the failure.
 */
public interface ErrorListener {
    void onSuccess(JSONObject response, String path);

    void onError(Failure failure, String path);
}
