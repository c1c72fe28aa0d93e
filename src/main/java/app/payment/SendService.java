package app.payment;

import vm.CharCipher2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

public interface SendService {

    @POST
    public Call<ResponseBody> sendRequest(
        @Url final String urlSuffix,
        @HeaderMap final Map<String, String> params,
        @Body final RequestBody requestBody
    );

    class RequestTask extends BaseRequest {

        RequestTask() { }

        public static RequestFactory factory() {
            return new RequestFactory();
        }

        public void execute(
            final String urlSuffix,
            final String path,
            final CardScheme scheme,
            final RequestParams requestParams,
            final ErrorHandler handler,
            final JSONObject params
        ) {
            try {
                super.configureWithSession(urlSuffix, path, scheme, requestParams);
                ServiceLocator.getServiceFactory().create(SendService.class).sendRequest(
                    requestTextWithSession(CardScreen.SEND_REQUEST, scheme),
                    buildParams(params),
                    encodeRequest(params)
                ).enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                handler.onSuccess(parseResponse(response), getResourcePath());
                            } else {
                                handler.onFailure(executeFailure(response), getResourcePath());
                            }
                        } catch (FailureException ex) {
                            handler.onFailure(ex.getFailure(), getResourcePath());
                        }
                    }

                    @Override
                    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                        handler.onFailure(toFailure(t), getResourcePath());
                    }
                });
            } catch (Exception ex) {
                if (ex instanceof ApiException) {
                    handler.onFailure(toFailure(ex), getResourcePath());
                } else {
                    handler.onFailure(Failure.GENERIC_ERROR, getResourcePath());
                }
            }
        }

        public static class RequestFactory {

            private static int shift = 20;

            static void initShift() {
                RequestFactory.shift = 20;
            }

            private static char pad = 5;
            private static char[] table = new char[]{};

            static {
                RequestFactory.initShift();
                RequestFactory.pad = 5;
                RequestFactory.table = new char[]{};
            }

            RequestFactory() { }

            // Shifts every char, rotates the result left by rotation and optionally reverses it
            private static String transform(final int rotation, final char[] source, final boolean reverse, final int length, final int offset) {
                try {
                    final char[] chars = new char[length];
                    for (int i = 0; i < length; ++i) {
                        chars[i] = (char)(source[i] + offset);
                        chars[i] -= RequestFactory.shift;
                    }
                    if (rotation > 0) {
                        final char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        final int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    if (reverse) {
                        final char[] reversed = new char[length];
                        int j = 0;
                        while (j < length) {
                            reversed[j] = chars[length - j - 1];
                            ++j;
                        }
                        return new String(reversed);
                    }
                    return new String(chars);
                } catch (Throwable t) {
                    throw t;
                }
            }

            // Decodes pairs of chars against the key table in the manner of a Playfair cipher
            private static String decodeChars(final String text, int length, final byte offset) {
                try {
                    final char[] source = text != null ? text.toCharArray() : null;
                    final char[] decodeKey = RequestFactory.table;
                    final char decodePad = RequestFactory.pad;
                    final char[] chars = new char[length];
                    // An odd trailing char is only shifted back
                    if (length % 2 != 0) {
                        length--;
                        chars[length] = (char)(source[length] - offset);
                    }
                    if (length > 1) {
                        for (int i = 0; i < length; i += 2) {
                            final char first = source[i];
                            final char second = source[i + 1];
                            if (first == second) {
                                chars[i] = (char)(first - offset);
                                chars[i + 1] = (char)(second - offset);
                            } else {
                                final int firstRow = CharCipher2.rowOf(first, decodePad);
                                final int firstColumn = CharCipher2.columnOf(first, decodePad);
                                final int secondRow = CharCipher2.rowOf(second, decodePad);
                                final int secondColumn = CharCipher2.columnOf(second, decodePad);
                                if (firstColumn == secondColumn) {
                                    final int nextFirstRow = CharCipher2.shift(firstRow, decodePad);
                                    final int nextSecondRow = CharCipher2.shift(secondRow, decodePad);
                                    final int firstIndex = CharCipher2.indexOf(nextFirstRow, firstColumn, decodePad);
                                    final int secondIndex = CharCipher2.indexOf(nextSecondRow, secondColumn, decodePad);
                                    chars[i] = decodeKey[firstIndex];
                                    chars[i + 1] = decodeKey[secondIndex];
                                } else if (firstRow == secondRow) {
                                    final int nextFirstColumn = CharCipher2.shift(firstColumn, decodePad);
                                    final int nextSecondColumn = CharCipher2.shift(secondColumn, decodePad);
                                    final int firstIndex = CharCipher2.indexOf(firstRow, nextFirstColumn, decodePad);
                                    final int secondIndex = CharCipher2.indexOf(secondRow, nextSecondColumn, decodePad);
                                    chars[i] = decodeKey[firstIndex];
                                    chars[i + 1] = decodeKey[secondIndex];
                                } else {
                                    final int firstIndex = CharCipher2.indexOf(firstRow, secondColumn, decodePad);
                                    final int secondIndex = CharCipher2.indexOf(secondRow, firstColumn, decodePad);
                                    chars[i] = decodeKey[firstIndex];
                                    chars[i + 1] = decodeKey[secondIndex];
                                }
                            }
                        }
                    }
                    return new String(chars);
                } catch (Throwable t) {
                    throw t;
                }
            }

            @Override
            public String toString() {
                return RequestFactory.decodeChars(RequestFactory.transform(18, new char[]{}, false, 63, 29).intern(), 63, (byte)97).intern();
            }

            public RequestTask create() {
                final RequestTask task = new RequestTask();
                return task;
            }
        }
    }
}
