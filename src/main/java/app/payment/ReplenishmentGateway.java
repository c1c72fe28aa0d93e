package app.payment;

import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * A card scheme's link to its backend for one card: applet selection, state and replenishment
 * requests, payload encryption, and the handling of the backend's answers.
 */
public interface ReplenishmentGateway {

    byte[] encryptData(byte[] data, ByteTransform transform);

    byte[] decryptData(byte[] data);

    void selectApplet(String cardId);

    /** Runs the gateway for the stored card of that key: its applet selection. */
    default void process(String cardId) {
        selectApplet(cardId);
    }

    void notifyListener(RequestParams params, Session2 session);

    void requestState(String cardId, ServiceCallback callback);

    void requestReplenishment(String cardId, String data, ServiceCallback callback);

    JsonRecord2 getConfig();

    CvmResult createRequest(Transaction3 transaction, Map<String, Object> cvmData);

    void startReplenishment();

    void parseResponse(JSONObject json, String cardId);

    void handleResponse(byte[] data, CardEnrollmentInfo info);

    void onError(RequestParams params, Session3 session);

    boolean isSupported(JsonPayload4 payload, Session2 session);

    boolean canProcess(JsonPayload4 payload, Session2 session);
}
