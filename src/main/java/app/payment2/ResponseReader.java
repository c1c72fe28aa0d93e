package app.payment2;

import com.google.gson.Gson;

/**
 * Turns request objects into their JSON text.
 */
public class ResponseReader {

    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }
}
