package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session settings of a card record (CardRecord2.getSessionData): whether low value payments
 * without cardholder verification are enabled for the card (ContactlessProcessor).
 */
public class JsonResponseParser extends JsonModel implements Serializable {
    private boolean enabled;

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        this.enabled = json.optBoolean("enabled");
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("enabled", enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
