/*
 * Reads a subject and a description in fromJson, after JsonModel's own parse, and writes them back
 * under the same keys in toJson.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subject and description of a {@link BookInfo}, read from its JSON sub-object.
 */
public class Detail extends JsonModel {
    private String subject;
    private String description;

    public Detail() {
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        this.subject = optString("subject", false);
        this.description = optString("description", false);
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // A field that is still null, as after the no-arg constructor, leaves its key out, because
        // JSONObject.put removes a key whose value is null.
        return new JSONObject().put("subject", subject).put("description", description);
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }
}
