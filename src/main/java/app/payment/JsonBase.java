package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonModel under the names its subclasses read and write it by: toJson, toJSON and toJsonObject
 * write the model, fromJson, parse, parseJson and fromJSON read it. Each name hands on to the next
 * one down and the last to JsonModel, so a subclass overriding any one of them is reached whichever
 * name a caller uses, and its super call still ends in JsonModel.
 */
public class JsonBase extends JsonModel {

    @Override
    public JSONObject toJson() throws JSONException {
        return toJSON();
    }

    public JSONObject toJSON() throws JSONException {
        return toJsonObject();
    }

    public JSONObject toJsonObject() throws JSONException {
        return super.toJson();
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        return parse(json);
    }

    public JsonModel parse(JSONObject json) throws JSONException {
        return parseJson(json);
    }

    public JsonModel parseJson(JSONObject json) throws JSONException {
        return fromJSON(json);
    }

    public JsonModel fromJSON(JSONObject json) throws JSONException {
        return super.fromJson(json);
    }
}
