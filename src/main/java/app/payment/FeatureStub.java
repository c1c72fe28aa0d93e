package app.payment;

import java.util.Map;

/**
 * A request event posted on the bus (PaymentFlowHandler: navigateTo stores it, submitRequest sends it):
 * the partner id that the request dispatcher sends the request for, with its analytics parameters.
 */
public class FeatureStub extends RequestContext {

    private final String request;

    public FeatureStub(String request, Map<String, String> parameters) {
        this.request = request;
        setParameters(parameters);
    }

    public String getRequest() {
        return request;
    }
}
