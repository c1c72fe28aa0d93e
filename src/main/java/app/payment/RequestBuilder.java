package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of the pending-transactions request (PendingTransactionManager.requestPending): the
 * session user and the card asked about.
 */
public class RequestBuilder {

    private final String user;
    private final String card;

    public RequestBuilder(String user, String card) {
        this.user = user;
        this.card = card;
    }

    public JSONObject build() throws JSONException {
        return new JSONObject().put("user", user).put("card", card);
    }
}
