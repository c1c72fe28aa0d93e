/*
 * Sends JSON-derived POST requests to a per-call URL and reports each outcome to a
 * ResponseCallback2 listener. RemoteApi2 is the Retrofit endpoint. ServiceCall.execute sets the
 * base URL and credentials through BaseRequest, gets the endpoint from SecureHttpClientFactory,
 * builds the resource path, headers and body, and enqueues the call with a ResponseCallback. That
 * callback hands the response to the ServiceCall for parsing or failure mapping. Static int
 * counters in each class are stepped modulo 128 along these paths and are shared by every instance
 * without synchronization.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import vm.CharCipher;

import org.json.JSONObject;

public interface RemoteApi2
{
    @POST
    Call<ResponseBody> send(@Url String resourcePath,
                              @HeaderMap Map<String, String> params, @Body RequestBody body);

    /**
     * The path building, header and body encoding, response parsing and failure mapping used below
     * all come from BaseRequest.
     */
    class ServiceCall extends BaseRequest
    {
        private static final byte[] EMPTY_BYTES = new byte[0];
        private static int seedValue = 178;
        /**
         * These two counters are shared by createDecoder and execute, each stepping one from the
         * other.
         */
        static int stateIndex = 0;
        static int lastIndex = 1;

        ServiceCall() {}

        // Builds a byte string from a seed value and step values read out of EMPTY_BYTES.
        static String decodeString(int count, int offset, byte base) {
            // For count 0, offset 0 and base 0 this gives table index 4, first value 104 and an
            // 8-byte output; length stays positive only for count 0 or 1.
            int index = offset * 3 + 4;
            byte[] steps = EMPTY_BYTES;
            int value = 104 - base * 3;
            int length = 8 - count * 4;
            byte[] bytes = new byte[length];
            int last = length - 1;
            int pos;
            if (steps == null) {
                pos = 0;
                index++;
                value = last + value + 3;
            } else {
                pos = 0;
            }
            // Each pass stores the current value, stops once the last slot is written, and
            // otherwise adds the next table byte plus 3.
            while (true) {
                bytes[pos] = (byte) value;
                if (pos == last) {
                    // The String(byte[], int hibyte) constructor uses hibyte 0 and each byte's low
                    // 8 bits, so every byte becomes one char from 0 to 255 without a charset.
                    return new String(bytes, 0);
                }
                pos++;
                byte step = steps[index];
                index++;
                value = value + step + 3;
            }
        }

        /**
         * Keeps its key chars and counters in static fields, so every instance shares them.
         */
        public static class TextDecoder {
            private static int offsetA;
            private static int stateA;
            private static int offsetB;
            private static int stateB;
            private static char charA;
            private static char charB;
            private static char charC;
            private static char charD;
            private static char charE;
            private static char charF;
            private static char charG;
            private static char charH;

            static {
                offsetB = 1;
                initKeys();
                stateA = 0;
                stateB = 1;
                charA = '\ue2a0';
                charB = '\u03e1';
                charC = '\u63d2';
                charD = '\u9780';
                offsetB = (offsetA + 41) % 128;
            }

            TextDecoder() {}

            static void initKeys() {
                charE = '\ua97e';
                charF = '\ubeb3';
                charG = '\u302d';
                charH = '\u237c';
            }

            /**
             * The returned ServiceCall is independent of the counter updates around it. With
             * offsetB 41, next is 90, which is even, so the first branch runs.
             */
            public ServiceCall createOwner() {
                ServiceCall serviceCall = new ServiceCall();
                offsetA = (offsetB + 87) % 128;
                int next = offsetB + 49;
                offsetA = next % 128;
                if (next % 2 == 0) {
                    // These four steps reduce to stateB + 103, because the XOR part plus twice the
                    // shared bits is a sum; stateB 1 gives 104.
                    int common = stateB & 103;
                    int differing = (stateB | 103) & ~common;
                    int carry = common << 1;
                    stateA = ((differing ^ carry) + ((differing & carry) << 1)) % 128;
                } else {
                    // allSet is -1 and zero is 0. Java uses only the low five bits of a shift
                    // count, so both shifts keep -1 and stateA becomes -1.
                    int bits = stateB & 32;
                    int allSet = bits | ~bits;
                    int zero = (stateB | 32) * 0;
                    int shifted = (allSet | zero) >> (zero ^ allSet) + 0;
                    stateA = shifted >> 8357;
                }
                return serviceCall;
            }

            @Override
            public String toString() {
                // Because ~x + 2x equals x - 1, next is stateB + 105; with stateB 1 that is 106,
                // which is even, so the second return path runs.
                int next = ((stateB + 106) ^ -1) + ((((stateB + 106) & -1)) << 1);
                stateA = next % 128;
                if (next % 2 != 0) {
                    offsetA = (offsetB + 65) % 128;
                    String text = decodeText(decodeChars(new char[]{}).intern()).intern();
                    int failure = 5 / 0;
                    return text;
                }
                offsetA = (offsetB + 97) % 128;
                return decodeText(decodeChars(new char[]{}).intern()).intern();
            }

            /**
             * Runs each char pair of str through CharCipher.transform with keys charD, charB,
             * charA and charC. The first result char gives the length of the returned text.
             */
            private static String decodeText(String str) {
                char[] charArray;

                if (str != null) {
                    offsetB = (offsetA + 89) % 128;
                    stateA = (stateB + 63) % 128;
                    charArray = str.toCharArray();
                    offsetB = (offsetA + 117) % 128;
                } else {
                    // With a null str, charArray stays null, so reading its length on the next
                    // lines throws NullPointerException.
                    offsetB = (offsetA + 29) % 128;
                    charArray = null;
                }
                char[] source = charArray;
                char[] decoded = new char[charArray.length];
                char[] pair = new char[2];

                // Indexes pos + 1, so the input length must be even. The first decoded char must
                // not exceed length minus one.
                for (int pos = 0; pos < charArray.length; pos += 2) {
                    pair[0] = source[pos];
                    int nextPos = pos + 1;
                    pair[1] = source[nextPos];
                    CharCipher.transform(pair, charD, charB, charA, charC);
                    // The results are read back from pair, so transform rewrites the array in
                    // place.
                    decoded[pos] = pair[0];
                    decoded[nextPos] = pair[1];
                    int next = stateA + 39;
                    stateB = next % 128;
                    if (next % 2 != 0) {
                        offsetB = (offsetA + 89) % 128;
                    }
                }
                // the first decoded char holds the text length
                return new String(decoded, 1, decoded[0]);
            }

            /**
             * Works like decodeText but uses CharCipher.decrypt with keys charH, charF, charE and
             * charG.
             */
            private static String decodeChars(char[] cArr) {

                offsetA = (offsetB + 11) % 128;

                char[] decoded = new char[cArr.length];

                char[] pair = new char[2];

                for (int pos = 0; pos < cArr.length; pos += 2) {

                    offsetA = (offsetB + 55) % 128;
                    pair[0] = cArr[pos];
                    pair[1] = cArr[pos + 1];

                    CharCipher.decrypt(pair, TextDecoder.charH,
                            TextDecoder.charF, TextDecoder.charE, TextDecoder.charG);
                    decoded[pos] = pair[0];
                    decoded[pos + 1] = pair[1];

                    offsetB = (offsetA + 55) % 128;
                }
                // the first decoded char holds the text length
                return new String(decoded, 1, decoded[0]);
            }
        }

        public static TextDecoder createDecoder() {
            TextDecoder decoder = new TextDecoder();
            // This sum equals stateIndex + 21; with stateIndex 0 that is 21, which is odd, so the
            // reflective block is skipped.
            int next = (stateIndex ^ 21) + ((stateIndex & 21) << 1);
            lastIndex = next % 128;
            if (next % 2 == 0) {
                // reflective call on Object with a decoded method name; any failure is rethrown unwrapped
                try {
                    byte zero = 0;
                    ((Integer) Object.class.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Exceptions thrown inside an invoked method arrive wrapped in
                    // InvocationTargetException, and its cause is the original; exceptions with no
                    // cause are rethrown as caught.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(e);
                }
            }
            return decoder;
        }

        public void execute(String baseUrl, RequestParams requestParams, ResponseCallback2 callback, JSONObject body) {
            // Runs first, before the endpoint, path, headers and body are built.
            super.setBaseUrlAndCredentials(baseUrl, requestParams);
            try {
                // Java evaluates the arguments left to right, so setResourcePath runs before
                // buildParams, and buildParams before encodeRequest. Both of the last two read the
                // same body.
                Call<ResponseBody> remoteCall = SecureHttpClientFactory.getInstance().getService(RemoteApi2.class).send(setResourcePath(CardScreen.screenPath), buildParams(body), encodeRequest(body));

                // enqueue returns at once; the result reaches callback later through
                // ResponseCallback.
                remoteCall.enqueue(new ResponseCallback(this, callback));

                int next = (stateIndex & 25) + (stateIndex | 25);
                lastIndex = next % 128;
            } catch (ApiException e) {
                callback.onFailure(toFailure(e));
            }
            // Equals lastIndex + 103 by the same sum identity, and it runs on both the success and
            // the caught-exception paths.
            int next = (lastIndex ^ 103) + ((lastIndex & 103) << 1);
            stateIndex = next % 128;
        }

        // Throws any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }


        /**
         * Bridges Retrofit's callback to ResponseCallback2, leaving parsing and failure mapping to
         * the ServiceCall that created it.
         */
        static class ResponseCallback implements retrofit2.Callback<ResponseBody>
        {

            final ResponseCallback2 listener;
            final RemoteApi2.ServiceCall serviceCall;
            private static int stateA = 0;
            private static int stateB = 1;

            ResponseCallback(RemoteApi2.ServiceCall serviceCall, ResponseCallback2 listener) {

                this.serviceCall = serviceCall;
                this.listener = listener;
            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                int next = (stateB ^ 105) + ((stateB & 105) << 1);
                stateA = next % 128;
                try {
                    // isSuccessful is true only for HTTP status codes 200 to 299; any other status
                    // is mapped by executeFailure.
                    if (response.isSuccessful()) {

                        next = (stateB ^ 111) + ((stateB & 111) << 1);
                        stateA = next % 128;
                        // Both branches pass the parsed result to the listener in the same way.
                        if (next % 2 == 0) {
                            listener.onSuccess(serviceCall.parseResponse(response));
                        } else {
                            listener.onSuccess(serviceCall.parseResponse(response));
                            ((ResponseCallback) null).hashCode();
                        }
                        next = (stateB ^ 115) + ((stateB & 115) << 1);
                        stateA = next % 128;
                    } else {
                        listener.onFailure(serviceCall.executeFailure(response));
                        next = (stateA ^ 65) + ((stateA & 65) << 1);
                        stateB = next % 128;
                    }

                    next = (stateA ^ 99) + ((stateA & 99) << 1);
                    stateB = next % 128;
                }
                catch (BaseRequest.FailureException e) {
                    listener.onFailure(e.getFailure());
                }
                next = (stateB ^ 109) + ((stateB & 109) << 1);
                stateA = next % 128;
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                int next = (stateB ^ 123) + ((stateB & 123) << 1);
                stateA = next % 128;
                listener.onFailure(serviceCall.toFailure(t));

                // Equals stateB + 3, because the AND part plus the OR part of two values is their
                // sum.
                next = (stateB & 3) + (stateB | 3);
                stateA = next % 128;
                if (next % 2 != 0) {
                    ((ResponseCallback) null).hashCode();
                }
            }
        }
    }
}
