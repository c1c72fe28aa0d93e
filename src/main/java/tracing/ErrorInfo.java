package tracing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error as the tracing reports it: its kind and message.
 */
public class ErrorInfo {

    /** The kinds of error that the tracing tells apart. */
    public enum ErrorType {
        ILLEGAL_STATE_EXCEPTION,
        UNKNOWN
    }

    private String message;
    private ErrorType type;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }

    /** The kind and the message, as a JSON object. */
    public JSONObject getDetails() throws JSONException {
        JSONObject details = new JSONObject();
        details.put("type", type == null ? JSONObject.NULL : type.name());
        details.put("message", message == null ? JSONObject.NULL : message);
        return details;
    }
}
