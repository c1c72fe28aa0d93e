package app.payment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the settings that the backend sends back as a JSON object in a response header.
 */
public final class SettingsStore {

    private SettingsStore() {
    }

    /**
     * The header's JSON object as a map of strings; null when the header is missing or is not a
     * JSON object.
     */
    public static Map<String, String> parseMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
