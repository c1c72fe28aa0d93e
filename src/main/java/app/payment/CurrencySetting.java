package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The currency of a card's product parameters (ContactlessProcessor): its numeric code, sent as
 * hex text, and the low value payment limit in that currency, in minor units.
 */
public class CurrencySetting extends JsonModel implements Serializable {
    private String code;
    private int limit;

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        this.code = optString("code", false);
        this.limit = json.optInt("limit");
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("code", code).put("limit", limit);
    }

    public byte[] getCode() {
        return ByteCodec.textToBytes(code);
    }

    public int getLimit() {
        return limit;
    }
}
