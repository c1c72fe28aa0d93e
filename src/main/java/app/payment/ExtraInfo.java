/*
 * Reads a name and a description in fromJson, after JsonModel's own parse, and writes them back
 * under those keys in toJson.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The name and description of a {@link BookInfo}'s extra part, read from its JSON sub-object.
 */
public class ExtraInfo extends JsonModel {
    private String name;
    private String description;

    public ExtraInfo() {
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        this.name = optString("name", false);
        this.description = optString("description", false);
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Either field, if still null, is left out of the object, because JSONObject.put removes
        // the key for a null value.
        return new JSONObject().put("name", name).put("description", description);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
