/*
 * Callback contract receiving either a JSON response or a failure, each tagged with a method name.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public interface ErrorHandler {

    public void onSuccess(JSONObject response, String method_name);

    public void onFailure(Failure error, String method_name);

}
