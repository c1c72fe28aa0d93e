package app.payment;

import org.json.JSONObject;

/**
 * Receives the outcome of a backend request that a service starts: the {@link ResponseCallback2}
 * contract under the name the services use.
 */
public interface ResultSink extends ResponseCallback2 {

    /** A result that the service makes itself (its defaults) is handed on as a response. */
    default void onResult(JSONObject result) {
        onSuccess(result);
    }
}
