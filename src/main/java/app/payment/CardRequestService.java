package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's card requests: CardManager's component, wallet and pending requests, and the
 * payment, unlock and card-details calls of CardRequestHandler (ServiceRegistry.getService), and
 * the CVM requests of CvmActivationHandler. Each call posts its JSON body to the path of its screen and
 * hands the answer to its callback.
 */
public interface CardRequestService {

    @POST
    Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    /** One request: its path, headers and encoded body come from BaseRequest. */
    class Request extends BaseRequest {

        void post(CardScreen screen, JSONObject body, final ResponseCallback2 callback) {
            try {
                ServiceLocator.getInstance().getService(CardRequestService.class)
                        .post(setResourcePath(screen), buildParams(body), encodeRequest(body))
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (!response.isSuccessful()) {
                                    callback.onFailure(executeFailure(response));
                                    return;
                                }
                                try {
                                    callback.onSuccess(parseResponse(response));
                                } catch (FailureException e) {
                                    callback.onFailure(e.getFailure());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable error) {
                                callback.onFailure(toFailure(error));
                            }
                        });
            } catch (ServiceNotFoundException e) {
                callback.onFailure(toFailure(e));
            }
        }
    }

    /** The calls, each on a request of its own. */
    final class Provider {
        private static final Provider INSTANCE = new Provider();

        private Provider() {
        }

        public static Provider get() {
            return INSTANCE;
        }

        public Provider api() {
            return this;
        }

        /** A component request about the card or wallet with this id; the body names both. */
        public void send(String id, CardComponent component, ResponseCallback2 callback, JSONObject body) {
            new Request().post(CardScreen.CARD_REQUEST, body, callback);
        }

        /** A wallet request (suspend or resume of the wallet's cards). */
        public void connect(ResponseCallback2 callback, JSONObject body) {
            new Request().post(CardScreen.WALLET_REQUEST, body, callback);
        }

        public void processPayment(Object payload, String reference, ResultHandler3 handler) {
            post(CardScreen.PAYMENT_REQUEST, payload, reference, handler);
        }

        public void processUnlock(Object payload, String reference, ResultHandler3 handler) {
            post(CardScreen.UNLOCK_DEVICE, payload, reference, handler);
        }

        public void loadCardDetails(String delegate, JsonResponseCallback callback) {
            try {
                new Request().post(CardScreen.CARD_DETAILS, new JSONObject().put("delegate", delegate), callback);
            } catch (JSONException e) {
                callback.onFailure(Failure.JSON_ERROR);
            }
        }

        private void post(CardScreen screen, Object payload, String reference, final ResultHandler3 handler) {
            JSONObject body;
            try {
                body = new JSONObject().put("payload", payload).put("reference", reference);
            } catch (JSONException e) {
                handler.onFailure(Failure.JSON_ERROR);
                return;
            }
            new Request().post(screen, body, new ResponseCallback2() {
                @Override
                public void onSuccess(JSONObject response) {
                    handler.onSuccess();
                }

                @Override
                public void onFailure(Failure failure) {
                    handler.onFailure(failure);
                }
            });
        }
    }

    /** The CVM requests' sender (CvmActivationHandler): each request runs on a task of its own. */
    final class CardRequestApi {
        private static final CardRequestApi INSTANCE = new CardRequestApi();

        private CardRequestApi() {
        }

        public static CardRequestApi getInstance() {
            return INSTANCE;
        }

        public app.payment.CardRequestApi.CardRequestTask getExecutor() {
            return new app.payment.CardRequestApi.CardRequestTask();
        }
    }
}
