package app.payment;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

/**
 * The card's enrollment request (CardPaymentService.processRequest): posts the request body of the
 * card with the wallet's token and hands the answer, or its failure, to the ReportingTracker under
 * the card's title.
 */
public interface EnrollmentApi {
    @POST
    retrofit2.Call<ResponseBody> sendRequest(@Url String path, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    class PaymentHandler extends BaseRequest {

        PaymentHandler() {
        }

        public static Builder createFactory() {
            return new Builder();
        }

        public void process(String token, final Transaction3 card, CardSessionParams cardUtils, final ReportingTracker tracker, JSONObject body) {
            super.configure(token, card.getId(), cardUtils);
            try {
                ServiceLocator.getServiceFactory().create(EnrollmentApi.class)
                        .sendRequest(setResourcePath(CardScreen.ENROLLMENT), buildParams(body), encodeRequest(body))
                        .enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        tracker.reportAction(new JsonPayload4(parseResponse(response), response.code(), response.message()), card.getTitle());
                                    } else {
                                        tracker.reportFailure(executeFailure(response), card.getTitle());
                                    }
                                } catch (FailureException e) {
                                    tracker.reportFailure(e.getFailure(), card.getTitle());
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                                tracker.reportFailure(toFailure(t), card.getTitle());
                            }
                        });
            } catch (ServiceNotFoundException e) {
                tracker.reportFailure(toFailure(e), card.getTitle());
            }
        }

        /** Makes the request; the callers pick a variant number (3 or 4), which needs no state here. */
        public static class Builder {

            public Builder getBuilder() {
                return this;
            }

            public BaseRequest create(int variant) {
                return new PaymentHandler();
            }
        }
    }
}
