package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONObject;

/**
 * Caller's side of a RemoteApi request: gives the headers to send and receives the JSON result or
 * the failure.
 */
public interface ApiCallback {

    Map<String, String> getHeaders();

    void onSuccess(JSONObject result);

    void onFailure(Failure failure);
}
