package app.payment;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body of an HCE service request (KeyStoreFactory.handleRequest): the request's name, its
 * data and the concrete API it is sent to.
 */
public class RequestEnvelope {

    private final String name;
    private final Map<String, String> data;
    private final String api;

    public RequestEnvelope(String name, Map<String, String> data, String api) {
        this.name = name;
        this.data = data;
        this.api = api;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("name", name)
                .put("data", data == null ? new JSONObject() : new JSONObject(data))
                .put("api", api);
    }
}
