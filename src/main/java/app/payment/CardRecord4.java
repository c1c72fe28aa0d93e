package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One card of the MPA profile: the id of a stored card (its label), as the profile sends and
 * reads it back.
 */
public class CardRecord4 extends JsonModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String label;

    public CardRecord4() {
    }

    public CardRecord4(Transaction3 card) {
        this.label = card.getId();
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        this.label = getString("label");
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("label", label);
    }

    /** The id of the card. */
    public String getLabel() {
        return label;
    }
}
