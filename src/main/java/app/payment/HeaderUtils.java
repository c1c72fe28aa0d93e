package app.payment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the headers that the server sends as one JSON object text (in a response header or in a
 * card action's attributes) into a map of header names to values.
 */
public final class HeaderUtils {

    private HeaderUtils() {
    }

    /** The headers of the JSON object text; null when the text is null, empty or not a JSON object. */
    public static Map<String, String> parseMap(String raw) {
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(raw);
            Map<String, String> headers = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                headers.put(key, json.optString(key));
            }
            return headers;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The same map as {@link #parseMap}, for a single header value. */
    public static Map<String, String> parseHeader(String raw) {
        return parseMap(raw);
    }
}
