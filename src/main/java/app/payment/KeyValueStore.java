package app.payment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracing configuration's store of named JSON texts, one of which is current. SdkConfig keeps
 * each user's headers in it; the tracing events keep their metadata in it under the event's name.
 */
public interface KeyValueStore {

    void put(String name, String json);

    String get(String name);

    void setCurrent(String name);

    /** The JSON text of the current name. */
    String getCurrent();

    /** Stores the JSON text under the current name. */
    void saveHeaders(String json);

    void clear();

    default void save(String name, String json) {
        put(name, json);
    }

    default String load(String name) {
        return get(name);
    }

    default void saveDefault(String json) {
        saveHeaders(json);
    }

    default String loadDefault() {
        return getCurrent();
    }

    /** The map as a JSON object text. */
    static String toJson(Map<String, String> values) throws JSONException {
        return new JSONObject(values == null ? new HashMap<String, String>() : values).toString();
    }

    /** The JSON object text as a map of strings; empty for null or unreadable text. */
    static Map<String, String> fromJson(String json) {
        Map<String, String> values = new HashMap<>();
        if (json == null) {
            return values;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            values.clear();
        }
        return values;
    }
}
