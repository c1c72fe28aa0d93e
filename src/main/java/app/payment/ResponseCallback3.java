package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Response callback interface
 */
public interface ResponseCallback3 {

    /**
     * Callback json object on response
     *
     * @param jsonObject JSONObject response
     */
    void onResponse(JSONObject jsonObject, String msg);

    void onError(Failure failure, String msg);
}
