package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the backend, both as the JSON body that FcmTokenManager sends (the request's value
 * under its label, the MPA id and the push token) and as the bus event that WalletEventHandler
 * dispatches (its data, the values it carries and the session it belongs to).
 */
public class SendRequest extends RequestContext {
    private final String label;
    private final String value;
    private final String identifier;
    private final String token;
    private final Map<EventKeys, Object> extras = new HashMap<>();
    private String sessionId;

    public SendRequest(String label, String value, String identifier, String token) {
        this.label = label;
        this.value = value;
        this.identifier = identifier;
        this.token = token;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put(label, value)
                .put(ComponentIdentifier.MPA.getValue(), identifier)
                .put(EventField.TOKEN.name().toLowerCase(), token);
    }

    /** The body as it is dispatched; a body that cannot be built is dispatched empty. */
    public JSONObject getRequestData() {
        try {
            return toJson();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The request is known to the backend by its label. */
    public String getTransactionId() {
        return label;
    }

    public Map<EventKeys, Object> getExtras() {
        return extras;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
