package app.payment;

import org.json.JSONObject;

/**
 * The service that RequestLauncher starts for the device's eligibility (ServiceLocator.getRequestService):
 * it sends the request and hands the response back with the sink that gets its results.
 */
public interface RequestService {
    void start(ResultSink sink);

    void process(ResultSink sink, JSONObject response, boolean notifyUser);
}
