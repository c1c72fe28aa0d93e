package app.payment;

import java.util.Map;

import org.json.JSONObject;

/**
 * A request event posted on the bus (PaymentFlowHandler: navigateTo stores it, submitRequest sends it):
 * the request body handed to the request dispatcher, with its analytics parameters.
 */
public class FeatureStub extends RequestContext {

    private final JSONObject request;

    public FeatureStub(JSONObject request, Map<String, String> parameters) {
        this.request = request;
        setParameters(parameters);
    }

    public JSONObject getRequest() {
        return request;
    }
}
