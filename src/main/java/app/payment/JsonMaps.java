package app.payment;

import java.util.Map;

import org.json.JSONException;

/** A map of strings to and from its JSON text, as the key-value store of the tracing keeps it. */
public final class JsonMaps {

    private JsonMaps() {
    }

    public static String toJson(Map<String, String> values) throws JSONException {
        return KeyValueStore.toJson(values);
    }

    public static Map<String, String> toMap(String json) {
        return KeyValueStore.fromJson(json);
    }
}
