package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body of a payment request (ServerRequestSender.submitRequest): the action, the contact
 * information, the request's id, the device's id and the device and application descriptions,
 * each under its own key.
 */
public class PayloadRecord extends JsonBase {
    private final String action;
    private final JSONObject contactInfo;
    private final String requestId;
    private final String deviceId;
    private final JSONObject deviceInfo;
    private final JSONObject appInfo;

    public PayloadRecord(String action, JSONObject contactInfo, String requestId, String deviceId,
                         JSONObject deviceInfo, JSONObject appInfo) {
        this.action = action;
        this.contactInfo = contactInfo;
        this.requestId = requestId;
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson()
                .put("action", action)
                .put("contactInfo", contactInfo)
                .put("requestId", requestId)
                .put("deviceId", deviceId)
                .put("deviceInfo", deviceInfo)
                .put("appInfo", appInfo);
    }
}
