package app.payment;

import java.util.List;

import org.json.JSONObject;

/**
 * The card-emulation service that KeyStoreFactory and its subclasses implement: registers and
 * removes the wallet's AIDs, sends a service request and handles its response.
 */
public interface HceService {

    boolean registerServiceAids(List<String> aids);

    void handleRequest(String concreteApi, RequestParams params, ServiceCallback callback);

    void onResponse(ServiceCallback callback, String responseId, JSONObject response);

    void removeAids();
}
