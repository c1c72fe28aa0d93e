package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import vm.CharCipher3;

import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PaymentService2 {
	@POST
	retrofit2.Call<ResponseBody> post(@Url String resourcePath, @HeaderMap Map<String, String> queryParameters, @Body RequestBody bodyPayload);

    class RequestTask extends BaseRequest {

        RequestTask() {}

        public static class Builder {

			private static long blockKey;
			private static long charKey;

			static {
				initKey();
				charKey = 7054407428890549564L;
			}

			Builder() {}

			@Override
            public String toString() {
                return decodeString(decodeBlock(new char[]{}).intern()).intern();
            }

			public RequestTask create() {
				RequestTask task;
				 task = new RequestTask();
				 return task;
			}

			// The first char is the key; every following char is xored with its index times that key.
			private static String decodeString(String s) {
				char[] chars = s.toCharArray();
				char first = chars[0];
				char[] decoded = new char[chars.length - 1];
				for (int i = 1; i < chars.length; i++) {
					decoded[i - 1] = (char) (int) (chars[i] ^ i * first ^ charKey);
				}
				return new String(decoded);
			}

			// The first four decoded chars are a header that masks the rest.
			private static String decodeBlock(char[] chars) {
				char[] decoded = CharCipher3.decode(blockKey, chars);
				for (int i = 4; i < decoded.length; i++) {
					decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * blockKey);
				}
				return new String(decoded, 4, decoded.length - 4);
			}

			static void initKey() {
				blockKey = 3688015680701815331L;
			}

        }

		public static Builder createBuilder() {
			Builder builder;
			builder = new Builder();

			return builder;
		}


        public void execute(String outCardRef, String inCardRef, CardScheme scheme, RequestParams params, ResponseCallback3 responseCallback, JSONObject requestData) {
            try {
                super.configureWithSession(outCardRef, inCardRef, scheme, params);

                PaymentService2 paymentService = SecureHttpClientFactory.getInstance().getService(PaymentService2.class);

                paymentService.post(
                    setResourcePath(CardScreen.PATH, scheme),
                    buildParams(requestData),
                    encodeRequest(requestData)
                ).enqueue(new RequestCallback(this, responseCallback));

            } catch (Exception e) {
                if (e instanceof ServiceNotFoundException ) {
                    responseCallback.onError(toFailure(e), getResourcePath());
                } else {
                    responseCallback.onError(Failure.TECHNICAL_ERROR, getResourcePath());
                }
            }
        }
	}
}
