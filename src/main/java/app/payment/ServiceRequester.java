package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRequester {

    private static int lastResult;
    private static int cursor = 1;

    private static ServiceRequester instance;

    /**
     * anyNull on the one-element array tests whether instance is null; the instance is created
     * only then.
     */
    public static ServiceRequester getInstance() {
        lastResult = (cursor + 91) % 128;
        Object[] possibilities;
        // From the initial state, cursor 1 gives lastResult 92, which is even, so this branch
        // builds the array.
        if (lastResult % 2 == 0) {
            possibilities = new Object[]{instance};
        } else {
            // Opaque predicate: always throws ArrayIndexOutOfBoundsException
            possibilities = new Object[0];
            possibilities[0] = instance;
        }
        if (ArrayHelper.anyNull(possibilities)) {
            instance = new ServiceRequester();
            cursor = (lastResult + 89) % 128;
        }
        cursor = (lastResult + 31) % 128;
        return instance;
    }

    /**
     * Builds the payload from the card label, the card value and the current profile, then runs
     * the task against the endpoint registered for serviceName. LookupException reports
     * INVALID_REQUEST and JSONException reports PARSE_ERROR.
     */
    public void fetchAndDispatch(String serviceName, CardSessionParams info, AbstractVerifyTask callback) {
        try {
            String profile = SecureHttpClientFactory.getInstance().getBaseUrl();
            JSONObject payload = (new WalletComponentKey(info.getLabel(), info.getValue(), profile)).toJson();
            ApiClient.ApiRequestTask.newStringTable().createHandler().execute(profile, info, callback, payload, ServiceRegistry.getEndpoints().lookup(serviceName));
            cursor = (lastResult + 1) % 128;
        } catch (LookupException e) {
            callback.onFailure(Failure.INVALID_REQUEST);
        } catch (JSONException e) {
            callback.onFailure(Failure.PARSE_ERROR);
        }
        lastResult = (cursor + 39) % 128;
        if (lastResult % 2 != 0) {
            try {
                // Opaque predicate: always throws ArithmeticException
                int quotient = 40 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
