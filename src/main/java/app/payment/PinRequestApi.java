package app.payment;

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

/**
 * The single call takes a full URL, a header map and a body. RequestTask builds all three from one
 * payload and sends them through this call.
 */
public interface PinRequestApi {

    @POST
    Call<ResponseBody> request(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody body
    );

    /**
     * Sends one request through PinRequestApi and reports each outcome to an OperationCallback2
     * as onSuccess or onFailure, tagged with getResourcePath().
     */
    class RequestTask extends BaseRequest {

        /**
         * Read only by decodeString. With the arguments used there, indices 4 to 10 are read, so
         * the table must keep at least 11 entries.
         */
        private static final byte[] encodedBytes = {6, 112, -97, 58, -10, 15, -14, -40, 41, -14, -2};
        private static int seed = 174;
        private static int index = 0;
        private static int position = 1;

        RequestTask() {
            // Default constructor
        }

        public static RequestFactory newFactory() {
            // A new factory is returned on every call. The counter update below does not touch it.
            RequestFactory factory = new RequestFactory();
            int current = position;
            int masked = current & 9;
            // This equals position + 9, because x & 9 and x ^ 9 split x | 9. From the initial
            // position 1, index becomes 10.
            int next = masked - ~(current ^ 9 | masked) - 1;
            index = next % 128;
            return factory;
        }

        static Failure failureFromResponse(RequestTask task, Response<ResponseBody> response) {
            try {
                int current = position;
                int masked = current & 0x75;
                int mixed = current ^ 0x75 | masked;
                // The sum is position + 117, that is x & 0x75 plus x | 0x75. With position 1 it is
                // 118, which is even, so marker is 39 and the reflective call is skipped.
                int next = (masked & mixed) + (mixed | masked);
                index = next % 128;
                int marker = next % 2 != 0 ? 15 : 39;
                Failure failure = task.executeFailure(response);
                // Runs only when next was odd.
                if (marker != 39) {
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte arg = (byte) zero;
                        ((Integer) type.getMethod(decodeString(zero, arg, (byte) arg), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        // Method.invoke wraps what the target throws in an
                        // InvocationTargetException. Rethrowing the cause passes the original
                        // exception on.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                return failure;
            } catch (Throwable undeclared) {
                // rethrow passes any Throwable, checked or not, through unchanged, so callers see
                // the original exception rather than a wrapper.
                throw rethrow(undeclared);
            }
        }

        static Failure failureFromError(RequestTask task, Throwable error) {
            int current = position;
            int masked = current & 0x5d;
            int mixed = -(-(current ^ 0x5d | masked));
            // Both counter updates here are plain additions in bit form: next is position + 93,
            // and next2 below is index + 63.
            int next = (masked ^ mixed) + ((mixed & masked) << 1);
            index = next % 128;
            int marker = next % 2 != 0 ? 63 : 1;
            Failure failure = task.toFailure(error);
            if (marker == 63) {
                int length = ((Object[]) null).length;
            }
            int current2 = index;
            int masked2 = current2 & 0x3f;
            int mixed2 = current2 ^ 0x3f | masked2;
            int next2 = ((masked2 | mixed2) << 1) - (mixed2 ^ masked2);
            position = next2 % 128;
            if ((next2 % 2 == 0 ? 77 : 52) != 77) {
                return failure;
            }
            int quotient = 74 / 0;
            return failure;
        }

        public void execute(String action, String identifier, RequestParams requestParams, OperationCallback2 deleteCardCallback, JSONObject payload) {
            super.configure(action, identifier, requestParams);
            dispatch: {
                try {
                    // The same payload feeds both the headers and the encoded body, so both
                    // reflect one JSON object.
                    SecureHttpClientFactory.getInstance().getService(PinRequestApi.class)
                            .request(setResourcePath(CardScreen.ENDPOINT), buildParams(payload), encodeRequest(payload))
                            .enqueue(new Callback<ResponseBody>() {

                        private static int counterA = 1;
                        private static int counterB;

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            int current = counterB;
                            // Equals counterB + 95.
                            int next = ((current | 0x60) << 1) - (current ^ 0x60) - 1;
                            counterA = next % 128;
                            int parity = next % 2;
                            // A true ˋ() on the response leads to onSuccess. A false one leads to
                            // onFailure with a Failure built from that response. Only one of the
                            // two callback methods is called per invocation.
                            finished: {
                                succeeded: {
                                    if ((parity == 0 ? 0 : 1) != 1) {
                                        boolean successful = response.isSuccessful();
                                        int quotient = 13 / 0;
                                        int failed = !successful ? 1 : 0;
                                        if (failed == 0) {
                                            break succeeded;
                                        }
                                    } else if ((response.isSuccessful() ? 87 : 13) == 87) {
                                        break succeeded;
                                    }
                                    deleteCardCallback.onFailure(failureFromResponse(RequestTask.this, response), RequestTask.this.getResourcePath());
                                    int failureCounter = counterA;
                                    int failureNext = ((failureCounter ^ 0x31 | failureCounter & 0x31) << 1) - ~-(~failureCounter & 0x31 | failureCounter & ~0x31) - 1;
                                    counterB = failureNext % 128;
                                    break finished;
                                }
                                deleteCardCallback.onSuccess(RequestTask.this.getResourcePath());
                                int successCounter = counterB;
                                int masked = successCounter & 0x1b;
                                int mixed = successCounter ^ 0x1b | masked;
                                int successNext = (masked & mixed) + (mixed | masked);
                                counterA = successNext % 128;
                            }
                            int last = counterA;
                            int sum = (last ^ 0x7a) + ((last & 0x7a) << 1);
                            // Adds 121 overall: sum is last + 122, and ~sum + 2·sum is sum − 1.
                            int wrapped = ~sum + ((sum & ~0) << 1);
                            counterB = wrapped % 128;
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable error) {
                            int current = counterA;
                            // Equals counterA + 9.
                            int next = (current & ~9 | ~current & 9) - ~((current & 9) << 1) - 1;
                            counterB = next % 128;
                            // Transport errors reach the same callback as unsuccessful responses,
                            // converted through toFailure on this task.
                            deleteCardCallback.onFailure(failureFromError(RequestTask.this, error), RequestTask.this.getResourcePath());
                            int current2 = counterB;
                            int masked = current2 & 0x3b;
                            int shifted = (current2 ^ 0x3b | masked) << 1;
                            int negated = -((current2 | 0x3b) & ~masked);
                            // next2 is counterB + 59, computed as twice (c | 0x3b) minus (c ^
                            // 0x3b).
                            int next2 = (shifted & negated) + (negated | shifted);
                            counterA = next2 % 128;
                        }
                    });
                } catch (ServiceNotFoundException e) {
                    // A missing service is reported through the same callback, so the caller hears
                    // of the outcome even when no request was sent.
                    deleteCardCallback.onFailure(toFailure(e), getResourcePath());
                    // Leaving the block skips the index-to-position update below, but not the
                    // final update after the block.
                    break dispatch;
                }
                int next = index + 39;
                position = next % 128;
            }
            int current = position;
            int sum = (current & 0x7a) + (current | 0x7a);
            // sum | 0xffffffff is −1, so next is position + 121.
            int next = (sum & ~0) + (sum | 0xffffffff);
            index = next % 128;
        }

        // Rebuilds an obfuscated string from the byte table.
        private static String decodeString(byte length, short cursor, short shift) {
            // Produces length*4 + 8 bytes, so length 0 gives 8. The first byte is 104 − 2·cursor,
            // and each later one adds encoded[offset] + 3, wrapping at 256 on the cast to byte.
            int size = length * 4 + 8;
            int value = 104 - cursor * 2;
            byte[] encoded = RequestTask.encodedBytes;
            // Offset is bumped before each read. With shift 0, reads start at index 4 and end at
            // index 10 for size 8.
            int offset = 3 - shift * 3;
            byte[] bytes = new byte[size];
            int count = 0;
            if (encoded == null) {
                value = size + value + 3;
            }

            while (true) {
                bytes[count] = (byte) value;
                count++;
                offset++;
                if (count == size) {
                    // The String constructor with high byte 0 maps each byte to a char in the
                    // range 0 to 255.
                    return new String(bytes, 0);
                }
                value = value + encoded[offset] + 3;
            }
        }

        /**
         * Casting to the type parameter lets a checked Throwable pass without a throws clause. The
         * RuntimeException return type only lets callers write throw rethrow(e).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static class RequestFactory {

            private static int cursor = 1;
            private static int state;
            private static int[] encodedKeys = {-82462019, 1263963161, 696640914, -2024549298, -601109668, -2115054696, -890981017, 125630056, 1426161119, 350502984, -863646145, -949935201, -1189512172, -1031450909, 769809778, 1694415434, 1771972362, -448446022};

            RequestFactory() {
                // Default constructor
            }

            @Override
            public String toString() {
                int current = state;
                int masked = current & 0x35;
                int partial = (current | 0x35) & ~masked;
                int doubled = -(-(masked << 1));
                // next is state + 53.
                int next = (partial & doubled) + (partial | doubled);
                cursor = next % 128;
                // intern makes repeated calls return the same String instance. The 30 ints give 60
                // chars, and all 60 are kept.
                String intern = decodeKeys(new int[]{-644075662, -701625595, 221253591, -1672630852, -202030183, -1688117564, 1958373114, 2079427191, 1223947825, -146018044, 2013875424, -600982320, -1292487556, 105987646, 220151011, -1431009310, 339835996, -1537419950, -1411813512, 1201408435, 690834264, -1471788531, 686119158, 1103103412, 1300669496, 954771570, -1200707032, -2032660142, 157171970, -1357473841}, 60).intern();
                int current2 = cursor;
                int masked2 = current2 & 0x39;
                int mixed = current2 ^ 0x39 | masked2;
                int next2 = (masked2 ^ mixed) + ((mixed & masked2) << 1);
                state = next2 % 128;
                return intern;
            }

            public RequestTask create() {
                // Each call builds a fresh task.
                RequestTask task = new RequestTask();
                int current = cursor;
                int masked = current & 0x4f;
                int partial = (current | 0x4f) & ~masked;
                int doubled = masked << 1;
                // next is cursor + 79.
                int next = ((partial | doubled) << 1) - (partial ^ doubled);
                state = next % 128;
                if ((next % 2 != 0 ? 56 : 78) != 56) {
                    return task;
                }
                int length = ((Object[]) null).length;
                return task;
            }

            // Deciphers pairs of ints into four chars each and keeps the first length chars.
            private static String decodeKeys(int[] input, int length) {
                int next = state + 47;
                cursor = next % 128;
                // Each pair of ints becomes four chars: the high then low 16 bits of each int.
                // Input must have even length, and length must not exceed input.length * 2.
                char[] block = new char[4];
                char[] output = new char[input.length << 1];
                // encryptBlock gets a copy, so the static key table stays as declared for the next
                // call.
                int[] keys = (int[]) encodedKeys.clone();
                int next2 = state + 67;
                cursor = next2 % 128;
                // Steps by two, because input[i + 1] is read on every pass.
                for (int i = 0; (i < input.length ? 27 : 50) != 50; i += 2) {
                    int step = cursor + 119;
                    state = step % 128;
                    block[0] = (char) (input[i] >> 16);
                    block[1] = (char) input[i];
                    int second = i + 1;
                    block[2] = (char) (input[second] >> 16);
                    block[3] = (char) input[second];
                    CharBlockCipher.transform(block, keys, false);
                    int offset = i << 1;
                    output[offset] = block[0];
                    output[offset + 1] = block[1];
                    output[offset + 2] = block[2];
                    output[offset + 3] = block[3];
                }
                return new String(output, 0, length);
            }
        }
    }
}
