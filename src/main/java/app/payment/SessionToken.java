package app.payment;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of the backend session request (WalletRequestHandler.sendRequest): the partner, the
 * signed-in identity, the session payload encrypted under the session key, the application and
 * device ids and whether the wallet is registered.
 */
public class SessionToken extends JsonBase {
    private final String partnerId;
    private final String subName;
    private final String subValue;
    private final byte[] encryptedPayload;
    private final String applicationId;
    private final String deviceId;
    private final boolean registered;

    public SessionToken(String partnerId, String subName, String subValue, byte[] encryptedPayload,
                        String applicationId, String deviceId, boolean registered) {
        this.partnerId = partnerId;
        this.subName = subName;
        this.subValue = subValue;
        this.encryptedPayload = encryptedPayload;
        this.applicationId = applicationId;
        this.deviceId = deviceId;
        this.registered = registered;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("partnerId", partnerId)
                .put("sub", new NameValuePair(subName, subValue).toJson())
                .put("payload", Base64.encodeToString(encryptedPayload, Base64.NO_WRAP))
                .put("applicationId", applicationId)
                .put("deviceId", deviceId)
                .put("registered", registered);
    }
}
