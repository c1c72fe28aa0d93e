package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON body of a component request (CardManager): the component's value under its name, and
 * the card (its dcId) or the component that a pending request confirms, under its identifier's key.
 */
public class CardComponentRequest extends JsonBase {
    private final String name;
    private final String value;
    private final ComponentIdentifier identifier;
    private final String identifierValue;

    public CardComponentRequest(String name, String value, String dcId) {
        this(name, value, ComponentIdentifier.CARD, dcId);
    }

    public CardComponentRequest(String name, String value, ComponentIdentifier identifier, String identifierValue) {
        this.name = name;
        this.value = value;
        this.identifier = identifier;
        this.identifierValue = identifierValue;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put(name, value).put(identifier.getValue(), identifierValue);
    }
}
