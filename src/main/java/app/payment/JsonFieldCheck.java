package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Step of a RequestResult that passes when a JSON object holds a field of the expected type
 * (String, JSONObject, JSONArray, Boolean...); otherwise the result is INVALID_RESPONSE.
 */
public class JsonFieldCheck extends CheckStep<Failure> {
    private final JSONObject json;
    private final String field;
    private final Class<?> type;

    public JsonFieldCheck(JSONObject json, String field, Class<?> type) {
        this.json = json;
        this.field = field;
        this.type = type;
    }

    @Override
    public boolean process() {
        if (json == null || field == null || json.isNull(field)) {
            return false;
        }
        return type.isInstance(json.opt(field));
    }

    @Override
    public Failure run() {
        return Failure.INVALID_RESPONSE;
    }
}
