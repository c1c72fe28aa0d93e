package app.payment;

import com.cysafen.cbp.application.Failure;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that builds the request body from device and card information
 * and submits it through the HTTP API.
 */
public final class RequestSender {

    private static RequestSender instance;

    /**
     * Default constructor.
     */
    private RequestSender() {
        // private constructor to avoid external instantiation
    }

    /**
     * Provides the single instance of the class.
     *
     * @return the singleton instance.
     */
    public static RequestSender getInstance() {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    /**
     * Builds the request and sends it with the HTTP client using the session token.
     *
     * @param apiRequest : the request to be send.
     * @param callback   : the callback to be used when the response is ready.
     */
    public void submitRequest(RequestParams apiRequest, ResponseCallback2 callback) {
        try {
            Device deviceInfoManager = ServiceLocator.loadAccount();

            SessionPayload sessionPayload = new SessionPayload(deviceInfoManager.getDeviceInfo(), deviceInfoManager.getOsInfo(), deviceInfoManager.getFlag() ? Location.ENABLED : Location.DISABLED);

            String tppToken = ServiceLocator.getLocalStore().getSession();

            List<JsonRecord2> jsonRecordForms = new ArrayList<>();
            fillList(jsonRecordForms);

            ConfigNode configNode = new ConfigNode(apiRequest.getLabel(), apiRequest.getValue(), tppToken, sessionPayload, deviceInfoManager.getAppInfo(), deviceInfoManager.getPackageInfo(), jsonRecordForms);

            JSONObject requestBody = configNode.toJson();

            HttpApi2.ServiceCaller.getFactory().createService().execute(tppToken, apiRequest, callback, requestBody);
        } catch (RequestException | JSONException e) {
            callback.onFailure(Failure.UNKNOWN);
        }
    }

    /**
     * Adds an entry for every stored card id to the given list.
     * Storage errors leave the list as it is.
     *
     * @param jsonRecordForms in which all entries have to be inserted.
     */
    private void fillList(List<JsonRecord2> jsonRecordForms) {
        try {
            List<String> timeOpts = ServiceLocator.getLocalStore().getList();
            if (timeOpts != null && !timeOpts.isEmpty()) {
                for (String cardName : timeOpts) {
                    jsonRecordForms.add(resolveItem(cardName));
                }
            }
        } catch (SnappydbException | RetryException exception) {
            // ignored: the list is sent with the entries collected so far
        }
    }

    /**
     * Resolves a {@link JsonRecord2} from a string identifying the card.
     *
     * @param cardId the card identifier.
     * @return the needed {@link JsonRecord2}, or a default {@link JsonRecord2} with
     * {@link CardScheme#NONE} if the card cannot be resolved.
     */
    private JsonRecord2 resolveItem(String cardId) {
        try {
            Transaction3 card = ServiceLocator.getCardRepository().getCard(cardId);
            return ProviderRegistry.getInstance().findHandleForCard(card).getConfig();
        } catch (LookupException | ApiPath ignored) {
            return new JsonRecord2(cardId, CardScheme.NONE);
        }
    }
}
