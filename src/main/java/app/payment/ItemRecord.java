package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product item of a card (its name and code), read from its JSON sub-object; {@link PaymentCard}
 * holds one as its holder.
 */
public class ItemRecord extends JsonModel {
    private String name;
    private String code;

    public ItemRecord() {
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        this.name = optString("name", false);
        this.code = optString("code", false);
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", name).put("code", code);
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
