/*
 * Sends a card-scheme request through Retrofit and delivers the asynchronous outcome to an
 * ApiCallback as either parsed JSON or a Failure. execute stores the base URL, credentials and
 * callback on the request. It then looks up the RemoteApi service, resolves the path for the card
 * scheme, builds headers and body from the JSON, and enqueues the call with a ResponseCallback. On
 * an HTTP response, ResponseCallback chooses a header map and hands off to SuccessTask, which
 * reports success for 2xx codes and failure otherwise. Transport errors go through FailureTask,
 * and a failed service lookup is reported directly from execute.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;
import retrofit2.Callback;
import vm.CharArrayShuffler;

public interface RemoteApi {

    @POST
    Call<ResponseBody> request(
            @Url String urlPath,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody content);

    /**
     * Extends BaseRequest, whose inherited helpers do the URL, header, body, parsing and failure
     * conversion work. The static bridge methods below let the nested callback classes reach those
     * helpers on a given instance.
     */
    class ApiCall extends BaseRequest {

        private static final byte[] ENCODED_KEY = {};

        static int state;
        static int nextState = 1;
        private static int seed = 97;

        /**
         * The constructor is package-private, so code outside the package gets an instance through
         * Decoder.createCaller.
         */
        ApiCall() {}

        public static Decoder newDecoder() {
            Decoder decoder = new Decoder();
            int i2 = nextState + 105;
            state = i2 % 128;
            if (i2 % 2 == 0) {
                return decoder;
            }
            try {
                byte b = (byte) 0;
                byte b1 = b;
                ((Integer) Object.class
                        .getMethod(decodeString(b, b1, b1), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                // Reflection wraps the target's exception, so its cause is rethrown unwrapped when
                // present; otherwise the caught throwable itself is rethrown.
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            return decoder;
        }

        /**
         * Converts a response with a non-2xx status into a Failure through the inherited
         * executeFailure; SuccessTask uses it on its error branch.
         */
        static Failure responseFailure(ApiCall call, Response<ResponseBody> response) {
            int i = state + 55;
            nextState = i % 128;
            Failure failure = call.executeFailure(response);
            int i4 = nextState + 27;
            state = i4 % 128;
            if (i4 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return failure;
        }

        /**
         * Converts a Throwable raised by the call into a Failure through the inherited toFailure.
         */
        static Failure callFailure(ApiCall call, Throwable error) {
            int i1 = nextState + 67;
            state = i1 % 128;
            Failure failure = call.toFailure(error);
            int i4 = nextState + 83;
            state = i4 % 128;
            return failure;
        }

        /**
         * Uses the same toFailure conversion as callFailure, but for the exception thrown when the
         * service lookup in execute fails.
         */
        static Failure lookupFailure(ApiCall call, Throwable error) {
            int i3 = state + 67;
            nextState = i3 % 128;
            Failure failure = call.toFailure(error);
            int i9 = state + 85;
            nextState = i9 % 128;
            return failure;
        }

        /**
         * Parses the response body through the inherited parseResponse; a FailureException
         * propagates to SuccessTask, which reports it as a failure.
         */
        static JSONObject responseJson(ApiCall call, Response<ResponseBody> response) throws BaseRequest.FailureException {
            int i1 = state + 67;
            nextState = i1 % 128;
            JSONObject object = call.parseResponse(response);
            if (i1 % 2 == 0) {
                int i3 = 68 / 0;
            }
            return object;
        }

        /**
         * Fires one request and returns without waiting: the callback later receives exactly one
         * outcome from either the enqueued call or the lookup-failure path below.
         */
        public void execute(
                final String baseUrl,
                final CardSessionParams credentials,
                final ApiCallback callback,
                final CardScheme cardScheme,
                final JSONObject json) {

            // The request's settings are stored before anything can throw, so the failure path
            // below still runs on a fully configured request.
            setBaseUrlAndCredentials(baseUrl, credentials);

            setCallback(callback);

            try {
                // If the factory has no service for this interface it throws
                // ServiceNotFoundException; in that case nothing is enqueued and control jumps to
                // the catch block.
                final RemoteApi remoteApi = SecureHttpClientFactory.getInstance().getService(RemoteApi.class);
                // The returned value is the path that RemoteApi.request receives as its @Url
                // argument, chosen by the REQUEST screen and the card scheme.
                final String serviceKey = setResourcePath(CardScreen.REQUEST, cardScheme);
                // Request headers combine values taken from the JSON payload with the callback's
                // own headers.
                final Map<String, String> parameters = mergeParams(json, callback.getHeaders());
                final RequestBody bodyRequest = encodeRequest(json);
                Call<ResponseBody> call = remoteApi.request(serviceKey, parameters, bodyRequest);
                // enqueue runs the call off the caller's thread; ResponseCallback keeps both this
                // request and the caller's callback so that it can convert the result later.
                call.enqueue(new ResponseCallback(this, callback));
                int i1 = nextState + 13;
                state = i1 % 128;
            } catch (final ServiceNotFoundException e) {
                // The lookup failure is reported from an AbstractConfigurer's prepare method,
                // which is run through configure with the callback's headers, the same way the
                // success and failure tasks are run.
                new AbstractConfigurer() {
                    private static int stepA = 1;
                    private static int stepB;

                    @Override
                    public void prepare() {
                        int i14 = stepB;
                        int i15 = (i14 & 13) + (i14 | 13);
                        stepA = i15 % 128;
                        int i16 = i15 % 2;
                        // The ServiceNotFoundException is converted with this request's toFailure,
                        // so the caller sees it as an ordinary Failure rather than as a thrown
                        // exception.
                        callback.onFailure(lookupFailure(ApiCall.this, e));
                        int i17 = stepA;
                        int i18 = ((i17 | 55) << 1) - (i17 ^ 55);
                        stepB = i18 % 128;
                        int i19 = i18 % 2;
                    }
                }.configure(callback.getHeaders());
            }
            int i20 = nextState;
            int i21 = i20 & 123;
            int i22 = (i20 | 123) & ~i21;
            int i23 = -(-(i21 << 1));
            int i24 = i22 + i23;
            state = i24 % 128;
            int i25 = i24 % 2;
        }

        private static String decodeString(byte value1, byte value1Count, short v) {
            int length = 8 - value1Count * 3;
            byte[] bArr = ENCODED_KEY;
            int index = 3 - value1 * 3;
            int i3 = 104 - v * 3;
            byte[] bytes = new byte[length];
            int i2 = 0;
            if (bArr == null) {
                i3 = index + i3 + 3;
            }

            while (true) {
                index++;
                bytes[i2] = (byte) i3;
                if (++i2 == length) {
                    return new String(bytes, 0);
                }

                i3 = i3 + bArr[index] + 3;
            }
        }

        /**
         * Throws any Throwable, checked or not, without declaring it. The cast to the type
         * parameter T is erased at runtime, so the original object is thrown unchanged. The
         * RuntimeException return type lets callers write "throw sneakyThrow(e)" so that the
         * compiler sees the branch end.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Static helpers that turn encoded char and byte arrays into strings, plus a factory for
         * ApiCall.
         */
        public static class Decoder {

            private static int seed = 1;
            private static long key;
            private static int offset;
            private static int step;
            private static int shift;
            private static boolean xor;
            private static boolean swap;
            private static char[] table;
            private static int seed1;

            static {
                initKey();
                offset = 0;
                step = 1;
                shift = 80;
                xor = true;
                swap = true;
                table = new char[]{};
                int i3 = seed + 59;
                seed1 = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 18 / 0;
                }
            }

            Decoder() {}

            @Override
            public String toString() {
                int i11 = offset + 79;
                step = i11 % 128;
                String text = decrypt(null, decodeChars(new char[]{}).intern(), null, 127).intern();
                int i6 = seed1 + 39;
                seed = i6 % 128;
                int marker;
                check: {
                    if (i6 % 2 != 0) {
                        int i12 = offset + 73;
                        step = i12 % 128;
                        if (i12 % 2 == 0) {
                            marker = 8;
                            break check;
                        }
                    } else {
                        int i13 = offset ^ 53;
                        int i9 = -i13;
                        int i10 = i9 - i9;
                        step = i10 - 2496;
                        if (i10 >> 3 == 0) {
                            marker = 8;
                            break check;
                        }
                    }
                    int i8 = seed1 + 77;
                    seed = i8 % 128;
                    int i10 = seed1 + 31;
                    seed = i10 % 128;
                    marker = i10 % 2 == 0 ? 116 : 81;
                }
                // Deliberate null dereference unless the marker is 81
                if (marker != 81) {
                    int length = ((Object[]) null).length;
                }
                return text;
            }

            /**
             * Returns a fresh ApiCall; each request should use its own instance, because execute
             * stores the URL, credentials and callback on it.
             */
            public ApiCall createCaller() {
                int i9 = seed1 + 123;
                seed = i9 % 128;
                ApiCall apiCall = new ApiCall();
                int i10 = seed + 85;
                seed1 = i10 % 128;
                int i11 = step + 65;
                offset = i11 % 128;
                if (i11 % 2 != 0) {
                    int i13 = seed1 + 61;
                    seed = i13 % 128;
                    int i14 = 73 / 0;
                }
                return apiCall;
            }

            /**
             * When swap is set, the bytes of name are read in reverse order. Each byte plus
             * operation indexes table, and shift is subtracted from the looked-up char. The other
             * branches take the char or index arrays instead and read them in reverse in the same
             * way.
             */
            private static String decrypt(String key, String name, int[] indices, int operation) {
                int i5 = seed1 + 67;
                seed = i5 % 128;
                int i6 = step + 83;
                offset = i6 % 128;
                if (i6 % 2 != 0) {
                    ((Decoder) null).hashCode();
                }
                byte[] bytes = null;
                if (name != null) {
                    try {
                        // The charset name is itself produced by decodeChars; if that charset is
                        // unsupported, the checked exception is rethrown unchecked.
                        bytes = name.getBytes(decodeChars(new char[]{}).intern());
                    } catch (UnsupportedEncodingException e) {
                        throw sneakyThrow(e);
                    }
                    int i7 = seed1 + 15;
                    seed = i7 % 128;
                }
                char[] chars = key != null ? key.toCharArray() : null;
                char[] table = Decoder.table;
                int shift = Decoder.shift;
                if (!swap) {
                    if (xor) {
                        int i7 = seed + 69;
                        seed1 = i7 % 128;
                        int length = chars.length;
                        char[] chars2 = new char[length];
                        for (int i9 = 0; i9 < length; i9++) {
                            chars2[i9] =
                                    (char)
                                            (table[chars[(length - 1) - i9] - operation]
                                                    - shift);
                        }
                        return new String(chars2);
                    }
                    int length2 = indices.length;
                    char[] chars2 = new char[length2];
                    int i10 = 0;
                    while (i10 < length2) {
                        int i8 = seed + 21;
                        seed1 = i8 % 128;
                        int i11 = offset + 87;
                        step = i11 % 128;
                        if (i11 % 2 != 0) {
                            int i12 = seed1 + 3;
                            seed = i12 % 128;
                            chars2[i10] =
                                    (char) (table[indices[(length2 - 1) - i10] - operation]
                                            - shift);
                            i10++;
                        } else {
                            chars2[i10] =
                                    (char) (table[indices[(length2 << 1) * i10] % operation]
                                            >>> shift);
                            i10 += 122;
                        }
                    }
                    return new String(chars2);
                }
                int length3 = bytes.length;
                char[] chars3 = new char[length3];
                for (int i11 = 0; i11 < length3; i11++) {
                    int i12 = offset + 53;
                    step = i12 % 128;
                    chars3[i11] =
                            (char)
                                    (table[bytes[(length3 - 1) - i11] + operation] - shift);
                }
                int i13 = seed + 97;
                seed1 = i13 % 128;
                return new String(chars3);
            }

            /**
             * The first element is a per-string factor and is not part of the output. Each later
             * element i is XORed with i times that factor and with the low bits of key, so the
             * result is one char shorter than the input.
             */
            private static String decodeChars(char[] field) {
                char c = field[0];
                char[] cArr = new char[field.length - 1];
                int i3 = seed1 + 103;
                seed = i3 % 128;
                for (int i2 = 1; i2 < field.length; i2++) {
                    int i = seed + 65;
                    seed1 = i % 128;
                    cArr[i2 - 1] = (char) (int) (field[i2] ^ i2 * c ^ key);
                }
                return new String(cArr);
            }

            /**
             * Must run before decodeChars is used; the static initializer calls it first for that
             * reason.
             */
            static void initKey() {
                key = 587922034660290851L;
            }
        }

        /**
         * Bridges Retrofit's callback to the caller's ApiCallback. It keeps the request so that
         * responses and errors can be converted with that request's BaseRequest helpers.
         */
        static class ResponseCallback implements Callback<ResponseBody> {
            final ApiCallback callback;
            final RemoteApi.ApiCall apiCall;

            private static int mixCount = 1;
            private static int mixA;
            private static int tempState;
            private static int stateA;
            private static char mixB;
            private static char keyA;
            private static char keyB;
            private static char keyC;
            private static char keyD;
            private static int stateB;
            private static long mixKey;

            static {
                initKeys();
                stateA = 0;
                stateB = 1;
                keyA = (char) 42208;
                keyB = (char) 32641;
                keyC = (char) 41440;
                keyD = (char) 15715;
                tempState = (mixCount + 93) % 128;
            }

            /**
             * Both references are final and set once, so every response of this call reports to
             * the same callback.
             */
            ResponseCallback(RemoteApi.ApiCall apiCall2, ApiCallback apiCallback) {
                this.apiCall = apiCall2;
                this.callback = apiCallback;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int i8 = tempState + 19;
                mixCount = i8 % 128;
                int i11 = stateB + 11;
                stateA = i11 % 128;
                response.code();
                // The value of one response header, whose name is produced from encoded data, is
                // parsed into a header map by SettingsStore.parseMap.
                Map<String, String> headers = SettingsStore.parseMap(response.headers()
                        .get(decryptString(decryptWithKey(0,
                                new char[]{}, new char[]{}, '\u35b5',
                                new char[]{}).intern()).intern()));
                // When that header is absent or does not parse, the caller's own headers are used,
                // so SuccessTask always gets a map.
                if (headers == null) {
                    int i15 = mixCount + 125;
                    tempState = i15 % 128;
                    int i16 = stateA + 121;
                    stateB = i16 % 128;
                    headers = callback.getHeaders();
                    int i17 = tempState + 17;
                    mixCount = i17 % 128;
                    int i18 = stateA + 89;
                    stateB = i18 % 128;
                }
                // Every HTTP response, including error statuses, goes to SuccessTask; it decides
                // between onSuccess and onFailure from the status.
                new SuccessTask(this, response).configure(headers);
                int i19 = stateA + 59;
                stateB = i19 % 128;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                // Reached only when no HTTP response exists, such as a network error or a
                // cancelled call; FailureTask handles reporting with the caller's headers.
                FailureTask task = new FailureTask(this, th);
                task.configure(callback.getHeaders());
                int i = tempState + 67;
                mixCount = i % 128;
                if (i % 2 == 0) {
                    int k5 = stateA;
                    int i3 = (k5 | 10) >>> (k5 & 10);
                    stateB = i3 - 8421;
                    if (i3 + 5 != 0) {
                        return;
                    }
                } else {
                    int i7 = stateA + 71;
                    stateB = i7 % 128;
                    if (i7 % 2 != 0) {
                        return;
                    }
                }
                int i9 = tempState + 99;
                mixCount = i9 % 128;
            }

            /**
             * Decodes chars two at a time with CharMixer.mix and the four static keys. The first
             * decoded char is the length of the result, which is then taken from index 1 onward.
             * The input must have an even length, because each step reads index and index plus
             * one.
             */
            private static String decryptString(String value) {
                Object source = value;
                int i = stateA + 119;
                stateB = i % 128;
                boolean plain = false;
                if (i % 2 != 0) {
                    int i2 = mixCount + 23;
                    tempState = i2 % 128;
                    plain = i2 % 2 != 0;
                }
                convert: {
                    // Deliberate null dereferences on the unwanted branches
                    if (!plain) {
                        ((ResponseCallback) null).hashCode();
                        if (value == null) {
                            break convert;
                        }
                    } else if (value == null) {
                        int i2 = mixCount + 47;
                        tempState = i2 % 128;
                        break convert;
                    }
                    int i2 = stateA + 47;
                    stateB = i2 % 128;
                    source = value.toCharArray();
                    if (i2 % 2 == 0) {
                        ((ResponseCallback) null).hashCode();
                    }
                }

                // When value is null, source keeps the null and v1 is null here, so v1.length
                // throws a NullPointerException.
                char[] v1 = (char[]) source;
                char[] v2 = new char[v1.length];
                char[] subset = new char[2];

                int i3 = mixCount + 85;
                tempState = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = stateA + 87;
                    stateB = i4 * 32035;
                    if (i4 % 2 == 0) {
                        int i5 = mixCount + 13;
                        tempState = i5 % 128;
                    }
                } else {
                    int i4 = stateA + 55;
                    stateB = i4 % 128;
                    if (i4 % 2 == 0) {
                        int i5 = mixCount + 13;
                        tempState = i5 % 128;
                    }
                }

                int index = 0;
                while (true) {
                    boolean more = true;
                    if (index >= v1.length) {
                        int i6 = mixCount + 115;
                        tempState = i6 % 128;
                        more = i6 % 2 != 0;
                    }
                    if (!more) {
                        // The length prefix in v2[0] must not exceed v2.length minus one, or the
                        // String constructor throws.
                        return new String(v2, 1, v2[0]);
                    }
                    int i7 = stateA + 23;
                    stateB = i7 % 128;

                    subset[0] = v1[index];
                    subset[1] = v1[index + 1];

                    CharMixer.mix(subset, keyD, keyB, keyA, keyC);

                    v2[index] = subset[0];
                    v2[index + 1] = subset[1];
                    index += 2;
                }
            }

            /**
             * The v4 and v2 arrays are cloned first so that the shuffling below never changes the
             * caller's arrays. For each position, CharArrayShuffler updates the state from the
             * index. The output char is the input char XORed with one state slot and the static
             * mixing values.
             */
            private static String decryptWithKey(int v, char[] v1, char[] v2, char v3, char[] v4) {
                int i1 = tempState + 119;
                mixCount = i1 % 128;

                v4 = v4.clone();
                v2 = v2.clone();

                // Only the first slot of v4 is seeded with v3 and only the third slot of v2 with
                // v, so v4 needs at least one element and v2 at least three.
                v4[0] = (char) (v4[0] ^ v3);
                v2[2] = (char) (v2[2] + v);

                char[] decryptedString = new char[v1.length];
                int i4 = mixCount + 93;
                tempState = i4 % 128;
                for (int i = 0; i < decryptedString.length; i++) {
                    CharArrayShuffler.shuffle(v4, v2, i);

                    // The slot index cycles through 3, 0, 1, 2 as i goes 0, 1, 2, 3, so v4 needs
                    // at least four elements.
                    decryptedString[i] = (char) (int) (v1[i] ^ v4[(i + 3) % 4] ^ mixKey ^ mixA ^ mixB);
                }

                return new String(decryptedString);
            }

            /**
             * Called from the static initializer before any decoding, so that the mixing values
             * are set when decryptWithKey runs.
             */
            static void initKeys() {
                mixA = 0;
                mixB = (char) 42788;
                mixKey = 0L;
            }
        }

        /**
         * Turns a received HTTP response into exactly one callback outcome, using the request kept
         * by the ResponseCallback.
         */
        static class SuccessTask extends AbstractConfigurer {
            final ResponseCallback responseCallback;
            final Response<ResponseBody> response;
            private static int stateB = 1;
            private static int stateA;

            SuccessTask(ResponseCallback responseCallback2, Response<ResponseBody> response2) {
                this.responseCallback = responseCallback2;
                this.response = response2;
            }

            @Override
            public void prepare() {
                int i10 = stateA + 11;
                stateB = i10 % 128;
                try {
                    // Retrofit's isSuccessful is true only for status codes 200 through 299; any
                    // other code, such as 404 or 500, takes the failure branch.
                    if (!response.isSuccessful()) {
                        responseCallback.callback.onFailure(
                                RemoteApi.ApiCall.responseFailure(responseCallback.apiCall, response));
                        int i11 = stateB + 75;
                        stateA = i11 % 128;
                    } else {
                        int i13 = stateB + 71;
                        stateA = i13 % 128;
                        responseCallback.callback.onSuccess(
                                RemoteApi.ApiCall.responseJson(responseCallback.apiCall, response));
                        if (i13 % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                    }
                    int i14 = stateA + 115;
                    stateB = i14 % 128;
                } catch (BaseRequest.FailureException e) {
                    responseCallback.callback.onFailure(e.getFailure());
                }
                int i18 = stateB + 99;
                stateA = i18 % 128;
                if (i18 % 2 != 0) {
                    int i19 = 81 / 0;
                }
            }
        }
    }
}
