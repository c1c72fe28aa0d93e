package payment;

import app.payment.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The details of a card context (CardContext.getDetails()): the card's second application id,
 * which the payment lists after the primary one of its payment data. Absent when the card has
 * a single application.
 */
public class CardDetails extends JsonModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String secondaryAid;

    @Override
    public JsonModel fromJson(JSONObject source) throws JSONException {
        super.fromJson(source);
        this.secondaryAid = optString("secondaryAid", false);
        return this;
    }

    public String getSecondaryAid() {
        return secondaryAid;
    }
}
