package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Outcome of a transaction exchange with the server: the JSON response for an address, a failure,
 * or, for a plain send such as a messaging token, completion without a response.
 */
public interface TransactionCallback {

    void onResponse(String address, JSONObject response);

    void onFailure(Failure failure);

    default void onComplete() {
    }
}
