package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

public interface TokenApi {

    @POST
    retrofit2.Call<ResponseBody> deleteToken(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    class DeleteTokenCall extends BaseRequest {

        DeleteTokenCall() {}

        public static StringDecoder createDecoder() {
            return new StringDecoder();
        }

        public void send(final String token, PaymentFlowBase paymentFlowBase, final CardSessionParams parameters, final PaymentCallback callback, JSONObject jsonObject) {
            super.configure(token, paymentFlowBase.getName(), parameters);
            final Analytics.RequestBuilder baseBuilder = Analytics.create(EventCategory.TOKEN, Action.DELETE)
                    .put(EventField.STATUS, paymentFlowBase.getStatus()).put(EventField.NAME, paymentFlowBase.getName());
            try {
                final retrofit2.Call<ResponseBody> call = ServiceLocator.getApiClient()
                                                               .createApi(TokenApi.class)
                                                               .deleteToken(ServiceLocator.getUrlProvider()
                                                                                          .buildKey(CardScreen.TOKEN_PATH,
                                                                                                  paymentFlowBase.getStatus()),
                                                                       buildParams(jsonObject), encodeRequest(jsonObject));
                call.enqueue(new retrofit2.Callback<ResponseBody>() {

                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                        if (!response.isSuccessful()) {
                            callback.onFailure(executeFailure(response));
                            baseBuilder.setFailure(new Failure(Failure.Type.DELETE_TOKEN_ERROR, executeFailure(response).getMessage()));
                            baseBuilder.send();
                        } else {
                            callback.onSuccess(getResourcePath());
                            baseBuilder.send();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

                        callback.onFailure(toFailure(t));
                        baseBuilder.setFailure(new Failure(Failure.Type.DELETE_TOKEN_ERROR, toFailure(t).getMessage()));
                        baseBuilder.send();
                    }

                });
            } catch (ServiceNotFoundException e) {
                callback.onFailure(toFailure(e));
            }
        }

        public static class StringDecoder {
            private static long xorKey;
            private static char seed = '\u0005';
            private static char[] alphabet = new char[]{};

            static {
                initKey();
            }

            StringDecoder() {}

            @Override
            public String toString() {
                return decrypt(transform(new char[]{}).intern(), 63, (byte) 11).intern();
            }

            public DeleteTokenCall getClient() {
                return new DeleteTokenCall();
            }

            // The first char is the key; the rest is XOR-ed with position, key and xorKey.
            private static String transform(char[] src) {

                char key = src[0];
                char[] dst = new char[src.length - 1];

                for (int i = 1; i < src.length; i++) {
                    dst[i - 1] = (char) (src[i] ^ (i * key) ^ xorKey);
                }

                return new String(dst);
            }

            // Decodes pairs of chars through a square substitution table over the alphabet.
            private static String decrypt(String str, int length, byte key) {
                char[] cipher = (str == null ? null : str.toCharArray());

                char[] xi = alphabet;
                char y = seed;
                char[] dst = new char[length];

                if (length % 2 != 0) {
                    dst[--length] = (char) (cipher[length] - key);
                }

                if (length > 1) {
                    for (int i = 0; i < length; i += 2) {
                        final char x1 = cipher[i];
                        final char x2 = cipher[i + 1];

                        if (x1 == x2) {
                            dst[i] = (char) (x1 - key);
                            dst[i + 1] = (char) (x2 - key);
                            continue;
                        }

                        final int x1x = CharMath.row(x1, y);
                        final int x1y = CharMath.column(x1, y);

                        final int x2x = CharMath.row(x2, y);
                        final int x2y = CharMath.column(x2, y);

                        if (x1y == x2y) {
                            final int i1 = CharMath.shift(x1x, y);
                            final int i2 = CharMath.shift(x2x, y);

                            final char xx1 = xi[CharMath.index(i1, x1y, y)];
                            final char xx2 = xi[CharMath.index(i2, x2y, y)];

                            dst[i] = xx1;
                            dst[i + 1] = xx2;
                        } else if (x1x != x2x) {
                            final char y1 = xi[CharMath.index(x1x, x2y, y)];
                            final char y2 = xi[CharMath.index(x2x, x1y, y)];
                            dst[i] = y1;
                            dst[i + 1] = y2;
                        } else {
                            final int x1newy = CharMath.shift(x1y, y);
                            final int x2newy = CharMath.shift(x2y, y);

                            final int x1newx = CharMath.index(x1x, x1newy, y);
                            final int x2newx = CharMath.index(x2x, x2newy, y);

                            final char a1 = xi[x1newx];
                            final char a2 = xi[x2newx];

                            dst[i] = a1;
                            dst[i + 1] = a2;
                        }
                    }
                }

                return new String(dst);
            }

            static void initKey() {
                xorKey = -7265029714715707931L;
            }
        }
    }
}
