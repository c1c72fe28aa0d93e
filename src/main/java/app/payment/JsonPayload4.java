/*
 * Holds a JSON payload together with a numeric code and a message, all set in the constructor and
 * read back through three getters that return the stored fields. Each getter also updates static
 * counters modulo 128 that every instance shares.
 */
package app.payment;

import org.json.JSONObject;

public class JsonPayload4 {
    private static int stateToken = 1;
    private int code;
    private JSONObject payload;
    private String message;

    private static int stateIndex = 0;

    public JsonPayload4(JSONObject payload, int code, String message) {
        super();
        this.payload = payload;
        this.code = code;
        this.message = message;
    }

    public JSONObject getPayload() {
        stateToken = (stateIndex + 73) % 128;
        JSONObject response = this.payload;
        stateToken = (stateIndex + 47) % 128;
        return response;
    }

    public int getCode() {
        stateToken = (stateIndex + 105) % 128;
        int response = this.code;
        stateToken = (stateIndex + 117) % 128;
        if (stateToken % 2 == 0) {
            // Opaque predicate: always throws ArithmeticException
            int quotient = 44 / 0;
        }
        return response;
    }

    public String getMessage() {
        stateToken = (stateIndex + 17) % 128;
        String response = this.message;
        // stateIndex is written only here, and each call moves it by 14 modulo 128 (from 0:
        // stateToken becomes 17, then (17 + 125) % 128 = 14), so it stays even and getCode's
        // (stateIndex + 117) % 128 stays odd.
        stateIndex = (stateToken + 125) % 128;
        return response;
    }
}
