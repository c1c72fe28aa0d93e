/*
 * Posts a JSON body to the card-screen resource through Retrofit and reports the outcome to a
 * ResponseCallback2 as either a success body or a Failure. ApiCaller.send gets the service from
 * ServiceLocator, targets the path from setResourcePath(CardScreen.RESOURCE) with headers from
 * buildParams(body), and enqueues the call. Retrofit then routes an unsuccessful HTTP response
 * through describeFailure, a successful one through readBody, and a transport error through
 * describeError. The static counters flowIndex and flowState, and a separate pair inside the
 * callback, are rewritten on most calls as sums kept below 128 and are shared by every instance
 * and thread. ApiCallerFactory creates callers and builds its toString text from a packed int
 * array.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Sends a JSON body to the card-screen resource and reports the outcome to a ResponseCallback2,
     * either as a success body or as a Failure.
     */
    class ApiCaller extends BaseRequest {
        /**
         * Delta table for decodeName: each entry it reads, plus 3, is added to the previous output
         * byte to give the next one.
         */
        private static final byte[] ENCODED_NAME = {49, 78, -66, 95, -10, 15, -14, -40, 41, -14, -2};
        private static int seed = 17;
        // Control-flow counters updated on every call.
        private static int flowIndex = 0;
        private static int flowState = 1;

        ApiCaller() {}

        /**
         * Returns a new factory after setting flowState to (flowIndex + 93) mod 128; with
         * flowIndex 0 the sum is 93, which is odd, so the first return is taken.
         */
        public static ApiCallerFactory waitBeforeRetry() {
            ApiCallerFactory factory = new ApiCallerFactory();
            int next = flowIndex + 93;
            flowState = next % 128;
            if ((next % 2 == 0 ? 84 : 15) != 84) {
                return factory;
            }
            try {
                int crash = 73 / 0;
                return factory;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Delegates to executeFailure and returns its Failure unchanged. The bit arithmetic
         * reduces to next = flowIndex + 85 (0x56 is 86, and the second step subtracts 1), so
         * flowIndex 0 gives flowState 85, odd, mark 22, and the reflective branch is skipped.
         */
        static Failure describeFailure(ApiCaller caller, retrofit2.Response response) {
            try {
                int value = flowIndex;
                int sum = ((value | 0x56) << 1) - (value ^ 0x56);
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                flowState = next % 128;
                int mark = next % 2 == 0 ? 74 : 22;
                // Computed before the branch, so the Failure is the same whichever way the parity
                // falls.
                Failure failure = caller.executeFailure(response);
                // On an even next, a static zero-argument method named by decodeName(0, 0, 0) is
                // invoked on Object; an exception from it is rethrown as its cause when one
                // exists, so callers see the underlying error rather than the reflection wrapper.
                if (mark != 22) {
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte index = zero;
                        ((Integer) type.getMethod(decodeName(zero, index, index), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (Throwable rethrown) {
                            throw rethrown;
                        }
                    }
                }
                return failure;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Same shape as describeFailure, but converts a transport Throwable with toFailure; next
         * reduces to flowIndex + 89, so flowIndex 0 gives 89, odd, mark 1, and the reflective
         * branch is skipped.
         */
        static Failure describeError(ApiCaller caller, Throwable error) {
            try {
                int value = flowIndex;
                int sum = ((value | 0x5a) << 1) - (value ^ 0x5a);
                int next = ((sum | 0xffffffff) << 1) - ~sum;
                flowState = next % 128;
                int mark = next % 2 == 0 ? 0 : 1;
                Failure failure = caller.toFailure(error);
                if (mark != 1) {
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte index = zero;
                        ((Integer) type.getMethod(decodeName(zero, index, index), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (Throwable rethrown) {
                            throw rethrown;
                        }
                    }
                }
                return failure;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Parses the response through parseResponse, and a FailureException from it propagates to
         * onResponse, which reports it. The counters step as flowIndex = flowState + 77 and then
         * flowState = flowIndex + 7, so flowState 1 gives 78 and then 85.
         */
        static JSONObject readBody(ApiCaller caller, retrofit2.Response response) throws FailureException {
            int value = flowState;
            int sum = ((value | 0x4e) << 1) - (value ^ 0x4e);
            int next = ~sum + ((sum & ~0) << 1);
            flowIndex = next % 128;
            int parity = next % 2;
            JSONObject body = caller.parseResponse(response);
            int current = flowIndex;
            int added = (current & 8) + (current | 8);
            int following = ((added | 0xffffffff) << 1) - ~added;
            flowState = following % 128;
            int followingParity = following % 2;
            return body;
        }

        /**
         * Builds and enqueues the POST without blocking, and the ResponseCallback2 is notified
         * later from Retrofit's callback. The exception is an ApiException thrown inside the try
         * block, which is reported at once through toFailure.
         */
        public void send(final ResponseCallback2 callback, final JSONObject body) {
            try {
                ServiceLocator.getInstance().createService(ApiService.class)
                    .post(setResourcePath(CardScreen.RESOURCE), buildParams(body), body)
                    .enqueue(new retrofit2.Callback<JSONObject>() {
                        // Counters for the anonymous callback, kept apart from ApiCaller's own
                        // pair.
                        private static int callbackIndex;
                        private static int callbackState = 1;

                        @Override
                        public void onResponse(retrofit2.Call<JSONObject> call, retrofit2.Response<JSONObject> original) {
                            int start = callbackIndex;
                            int first = (start & 9) + (start | 9);
                            callbackState = first % 128;
                            int firstParity = first % 2;
                            try {
                                // isSuccessful is true only for 2xx status codes, so any other
                                // status is turned into a Failure via describeFailure.
                                if (!original.isSuccessful()) {
                                    callback.onFailure(ApiCaller.describeFailure(ApiCaller.this, original));
                                    int value = callbackState;
                                    int low = value & 0x2b;
                                    int high = value ^ 0x2b | low;
                                    int next = ((low | high) << 1) - (high ^ low);
                                    callbackIndex = next % 128;
                                    int parity = next % 2;
                                } else {
                                    // next is callbackIndex + 9; with callbackIndex 0 that is 9,
                                    // odd, so the first branch runs. Both branches hand the parsed
                                    // body to onSuccess, and a FailureException from readBody
                                    // skips onSuccess and reaches the catch below.
                                    int value = callbackIndex;
                                    int low = value & 9;
                                    int high = value | 9;
                                    int next = (low ^ high) + ((high & low) << 1);
                                    callbackState = next % 128;
                                    int parity = next % 2;
                                    if ((parity == 0 ? 48 : 26) == 26) {
                                        callback.onSuccess(ApiCaller.readBody(ApiCaller.this, original));
                                    } else {
                                        callback.onSuccess(ApiCaller.readBody(ApiCaller.this, original));
                                        int length = ((Object[]) null).length;
                                    }
                                }
                                // Runs only when no FailureException was thrown; next is
                                // callbackIndex + 77.
                                int value = callbackIndex;
                                int doubled = (value ^ 0x4d | value & 0x4d) << 1;
                                int negated = -(~value & 0x4d | value & ~0x4d);
                                int next = (doubled & negated) + (negated | doubled);
                                callbackState = next % 128;
                                int parity = next % 2;
                            } catch (FailureException e) {
                                callback.onFailure(e.getFailure());
                            }
                            // Runs on both the success and the failure path; last is callbackState
                            // + 9, so callbackState 77 gives 86, which is even, and the method
                            // returns normally.
                            int current = callbackState;
                            int low = current & 9;
                            int rest = (current | 9) & ~low;
                            int shifted = low << 1;
                            int last = ((rest | shifted) << 1) - (rest ^ shifted);
                            callbackIndex = last % 128;
                            if ((last % 2 != 0 ? 24 : 30) != 30) {
                                try {
                                    int crash = 38 / 0;
                                    return;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                        }

                        // Called when the call failed without a response to hand over;
                        // describeError converts the Throwable, and the callback counters step by
                        // 49 and then by 31.
                        @Override
                        public void onFailure(retrofit2.Call<JSONObject> call, Throwable throwable) {
                            int value = callbackState;
                            int either = value | 0x31;
                            int doubled = either << 1;
                            int rest = -(~(value & 0x31) & either);
                            int next = (doubled & rest) + (rest | doubled);
                            callbackIndex = next % 128;
                            int parity = next % 2;
                            callback.onFailure(ApiCaller.describeError(ApiCaller.this, throwable));
                            int current = callbackIndex;
                            int low = current & 0x1f;
                            int high = (current | 0x1f) & ~low;
                            int shifted = low << 1;
                            int following = (high ^ shifted) + ((high & shifted) << 1);
                            callbackState = following % 128;
                            int followingParity = following % 2;
                        }
                    });
                // Runs right after enqueue returns; flowState becomes (flowIndex + 101) mod 128.
                int value = flowIndex;
                int next = ((value | 0x65) << 1) - (value ^ 0x65);
                flowState = next % 128;
                int parity = next % 2;
            } catch (ApiException e) {
                callback.onFailure(toFailure(e));
            }
            // next reduces to flowIndex + 31; with flowIndex 0 it is 31, odd, so the method simply
            // returns.
            int current = flowIndex;
            int low = current & 0x1f;
            int high = -(-(current ^ 0x1f | low));
            int next = (low ^ high) + ((high & low) << 1);
            flowState = next % 128;
            if ((next % 2 == 0 ? 19 : 31) != 31) {
                try {
                    int crash = 13 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        // Decodes a method name from ENCODED_NAME for the reflective call above.
        private static String decodeName(byte positionStep, byte lengthStep, int valueStep) {
            // Builds length = 8 - 2*lengthStep bytes starting from 104 - 2*valueStep, reading
            // deltas from index 4 - 2*positionStep onward. With all-zero arguments it writes 8
            // bytes and reads 7 deltas, at indices 4 to 10, the last entry of the 11-byte table.
            int current = 104 - valueStep * 2;
            int length = 8 - lengthStep * 2;
            byte[] data = ApiCaller.ENCODED_NAME;
            int position = 4 - positionStep * 2;
            byte[] out = new byte[length];
            int last = length - 1;
            int index;
            if (data == null) {
                int previous = position;
                position++;
                current = previous + last + 3;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                out[index] = (byte) current;
                int following = index + 1;
                if (index == last) {
                    // The two-argument String constructor uses each byte as the low 8 bits of a
                    // char with a zero high byte, so no charset is applied.
                    return new String(out, 0);
                }
                byte delta = data[position];
                position++;
                current = current + delta + 3;
                index = following;
            }
        }

        /**
         * The unchecked cast to T is erased, so the throwable is rethrown as is without being
         * declared; the RuntimeException return type only lets callers write throw sneakyThrow(t).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Creates ApiCaller instances, whose constructor is package-private, and keeps its own
         * counter pair.
         */
        public static class ApiCallerFactory {
            private static int flowIndex;
            private static int flowState = 1;
            /**
             * Key words for CharBlockCipher; decode hands the cipher a clone rather than this
             * shared array.
             */
            private static int[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            ApiCallerFactory() {}

            @Override
            public String toString() {
                // next is flowState + 39. flowState 1 gives 40, which is even, so mark is 1 and
                // all 84 chars decoded from the 42 ints are kept, while an odd next keeps only the
                // first 69.
                int value = flowState;
                int next = ((value ^ 0x27 | value & 0x27) << 1) - (~value & 0x27 | value & ~0x27);
                flowIndex = next % 128;
                int mark = next % 2 != 0 ? 0 : 1;
                int[] encoded = {565481908, 981630767, 1526023863, -61307140, 1886464491, 443057670, 680190837, 1135579321,
                        1020940975, -1761884413, -1073194095, -1172973282, 404942679, 998318815, -613381767, 1715683534,
                        2057960893, 416738855, 20431628, 313431566, 166161776, -2009482930, -221199987, -1298555107,
                        1747735696, 488339432, -2083198407, -576248333, 1143824792, 1374907715, -1745980577,
                        -2050190730, 1339549805, 780389581, 1747163857, 878640752, 185996098, -1046704330, -1414582408,
                        -698932093, 1679627182, 923928057};
                return (mark != 0 ? decode(encoded, 84) : decode(encoded, 69)).intern();
            }

            /**
             * Returns a fresh caller; next is flowState + 107, so flowState 1 gives 108, even, and
             * the first return is taken.
             */
            public ApiCaller create() {
                ApiCaller caller = new ApiCaller();
                int next = flowState + 108 - 1;
                flowIndex = next % 128;
                if ((next % 2 != 0 ? 53 : 55) != 53) {
                    return caller;
                }
                try {
                    int crash = 8 / 0;
                    return caller;
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Deciphers the packed int pairs four chars at a time and keeps the first length chars.
            private static String decode(int[] data, int length) {
                // Expects an even-length data array, since each step reads data[index] and
                // data[index + 1], and a length of at most twice data.length.
                char[] block = new char[4];
                char[] out = new char[data.length << 1];
                int[] keys = key.clone();
                int next = flowIndex + 29;
                flowState = next % 128;
                int parity = next % 2;
                int zero = 0;
                for (int index = 0; (index < data.length ? 0 : 1) != 1; index += 2) {
                    // Each int supplies two chars, its high 16 bits first and then its low 16
                    // bits, so one pair of ints fills the four-char block.
                    block[0] = (char) (data[index] >> 16);
                    block[1] = (char) data[index];
                    int following = index + 1;
                    block[2] = (char) (data[following] >> 16);
                    block[3] = (char) data[following];
                    // The block goes to the cipher with the cloned keys and is then copied to out
                    // at offset 2*index, so output order follows input order.
                    CharBlockCipher.process(block, keys, false);
                    int offset = index << 1;
                    out[offset] = block[0];
                    out[offset + 1] = block[1];
                    out[offset + 2] = block[2];
                    out[offset + 3] = block[3];
                }
                // Keeps only the first length chars of the 2*data.length buffer; a larger length
                // throws IndexOutOfBoundsException.
                String s = new String(out, 0, length);
                int after = flowIndex + 111;
                flowState = after % 128;
                if ((after % 2 != 0 ? 1 : zero) != 1) {
                    try {
                        int size = ((Object[]) null).length;
                        return s;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return s;
            }
        }
    }

    @POST
    retrofit2.Call<JSONObject> post(@Url String path, @HeaderMap Map<String, String> params, @Body JSONObject body);
}
