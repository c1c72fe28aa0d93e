package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of an online payment of a pending transaction: the card data the user entered (clear
 * PAN and expiry date), the card it is paid with and the id of the transaction.
 */
public class TransactionPayload extends CardData {

    private final String transactionId;

    public TransactionPayload(String clearPan, String expiryDate, String cardId, String transactionId) {
        super(clearPan, expiryDate, ComponentIdentifier.CARD.getValue(), cardId);
        this.transactionId = transactionId;
    }

    public JSONObject build() throws JSONException {
        return toJson().put("transactionId", transactionId);
    }
}
