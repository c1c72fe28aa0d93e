/*
 * Declares a Retrofit endpoint that posts a request body to a URL chosen at runtime, and a request
 * class that sends card-session data through it. Callers get a ServiceRequest through
 * ServiceRequest.createDecoder().createRequest(), then call execute, which sets the base URL and
 * credentials, builds headers and body from the JSON data, and enqueues the POST on the shared
 * client. The asynchronous callback turns an unsuccessful HTTP response or a transport error into
 * a Failure for the ResultCallback, and calls onSuccess otherwise. Decoder also rebuilds strings
 * from packed int arrays with a block transform keyed by a static table.
 */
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

public interface ApiService3 {
    @POST
    Call<ResponseBody> postRequest(@Url String path, @HeaderMap Map<String, String> map, @Body RequestBody requestBody);

    /**
     * Inherits URL, credential, header and body building plus the Failure conversions from
     * BaseRequest; its constructor is package-private, so code outside the package reaches it
     * through Decoder.createRequest.
     */
    class ServiceRequest extends BaseRequest {
        // Control-flow counters; some parities deliberately trigger a fault.
        private static int key;
        private static int init = 1;

        ServiceRequest() {
        }

        /**
         * Entry point of the creation chain: the returned Decoder's createRequest yields the
         * ServiceRequest on which execute is called.
         */
        public static Decoder createDecoder() {
            Decoder decoder = new Decoder();
            int next = (init ^ 42) + ((init & 42) << 1) - 1;
            key = next % 128;
            int parity = next % 2;
            return decoder;
        }

        /**
         * Used for transport-level errors from the callback, where no HTTP response exists;
         * BaseRequest.toFailure does the conversion.
         */
        private static Failure failureFor(ServiceRequest request, Throwable error) {
            int next = key + 77;
            init = next % 128;
            boolean fault = next % 2 == 0;
            Failure failure = request.toFailure(error);
            if (fault) {
                int trap = 76 / 0;
            }
            next = key + 18 - 1;
            init = next % 128;
            int parity = next % 2;
            return failure;
        }

        /**
         * Used when the server answered with a non-2xx status; BaseRequest.executeFailure builds
         * the Failure from the response.
         */
        private static Failure failureFor(ServiceRequest request, Response response) {
            int next = init + 37;
            key = next % 128;
            boolean fault = next % 2 != 0;
            Failure failure = request.executeFailure(response);
            if (fault) {
                Object[] empty = null;
                int length = empty.length;
            }
            next = key + 122 - 1;
            init = next % 128;
            if (next % 2 != 0) {
                return failure;
            }
            int trap = 74 / 0;
            return failure;
        }

        /**
         * Returns as soon as the call is queued, so the outcome reaches the caller only through
         * callback, and exactly one of its methods runs per request unless building the call
         * fails.
         */
        public void execute(String baseUrl, CardSessionParams cardInfo, final ResultCallback callback, JSONObject data) {
            setBaseUrlAndCredentials(baseUrl, cardInfo);
            try {
                // The resource path, headers and body are all built before enqueue, so an
                // ApiException from any of them stops the request before it is sent.
                ServiceRegistry.getClient().create(ApiService3.class).postRequest(setResourcePath(CardScreen.PATH), buildParams(data), encodeRequest(data)).enqueue(new Callback<ResponseBody>() {
                    private static int default_timeout;
                    private static int dump = 1;

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        int next = dump + 31 - 1 - 1;
                        default_timeout = next % 128;
                        int parity = next % 2;
                        // When isSuccessful() returns false, the response goes to executeFailure and the
                        // caller gets a Failure. Otherwise onSuccess() is called.
                        if (!response.isSuccessful()) {
                            // The inner class reaches the enclosing request through
                            // ServiceRequest.this, since executeFailure is an instance method of
                            // BaseRequest.
                            callback.onFailure(failureFor(ServiceRequest.this, response));
                            next = dump + 98 - 1;
                            default_timeout = next % 128;
                        } else {
                            int step = default_timeout + 44 - 1;
                            dump = step % 128;
                            int stepParity = step % 2;
                            callback.onSuccess();
                            next = default_timeout + 60 - 1;
                            dump = next % 128;
                        }
                        int branchParity = next % 2;
                        next = default_timeout + 43 - 1 - 1;
                        dump = next % 128;
                        int endParity = next % 2;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        int next = dump + 122 - 1;
                        default_timeout = next % 128;
                        int parity = next % 2;
                        // Network or conversion errors arrive here instead of onResponse; the
                        // ResultCallback gets them as a Failure like HTTP errors.
                        callback.onFailure(failureFor(ServiceRequest.this, error));
                        next = dump + 78 - 1;
                        default_timeout = next % 128;
                        if (next % 2 != 0) {
                            Object[] empty = null;
                            int length = empty.length;
                        }
                    }
                });
                int next = key + 101;
                init = next % 128;
                int parity = next % 2;
            } catch (ApiException e) {
                // Failures while preparing the call are reported through the same callback, so the
                // caller handles one error path whether the problem came before or after sending.
                callback.onFailure(toFailure(e));
            }
            int next = init + 9;
            key = next % 128;
            int parity = next % 2;
        }

        /**
         * Rebuilds strings from int arrays; also creates ServiceRequest instances for code outside
         * the package.
         */
        public static class Decoder {
            private static int dump = 1;
            private static int key;
            /**
             * Key table for CharBlockCipher; decode works on a clone of it, so whatever transform
             * does to its table argument never reaches this shared array.
             */
            private static int[] values = {-1166617244, 1146765195, -30268032, 832649467, -1591705003, 122018304, 1073460401, 853271646, -407982531, -2001017006, -2015580332, 386251721, 1750801355, -1872187093, 1408256221, 529973411, -385568279, -1550747138};

            Decoder() {
            }

            /**
             * Returns a string decoded from the constant array below, interned so that equal
             * results share one instance.
             */
            @Override
            public String toString() {
                int next = key + 116 - 1;
                dump = next % 128;
                String s = (next % 2 == 0
                        ? decode(new int[]{517817455, 1434841774, -847062496, 334145104, 262547671, -905037850, -773018264, -835920427, 788408931, -1053983541, -1180833262, -2003686650, 724820966, -704524291, -71449197, 864752694, 145856913, 686212151, -455537498, -655242988, 79341094, 806019955, 852867879, 1974732239, 684053719, -2092613413, -1292608713, -159853246, 1500397406, -173113208, -1745868659, 1205833050, 1914189418, 513265119, -1131572151, 178517783, -1174663905, 1685141022, -610792892, -630293880, 79341094, 806019955, 852867879, 1974732239, 684053719, -2092613413, -1292608713, -159853246, 1500397406, -173113208, -1745868659, 1205833050, 1914189418, 513265119, -1131572151, 178517783, -1174663905, 1685141022, -610792892, -630293880, 2101666321, -1070851012, -1540472888, -2050895825, 324478971, -567723573}, 11299)
                        : decode(new int[]{517817455, 1434841774, -847062496, 334145104, 262547671, -905037850, -773018264, -835920427, 788408931, -1053983541, -1180833262, -2003686650, 724820966, -704524291, -71449197, 864752694, 145856913, 686212151, -455537498, -655242988, 79341094, 806019955, 852867879, 1974732239, 684053719, -2092613413, -1292608713, -159853246, 1500397406, -173113208, -1745868659, 1205833050, 1914189418, 513265119, -1131572151, 178517783, -1174663905, 1685141022, -610792892, -630293880, 79341094, 806019955, 852867879, 1974732239, 684053719, -2092613413, -1292608713, -159853246, 1500397406, -173113208, -1745868659, 1205833050, 1914189418, 513265119, -1131572151, 178517783, -1174663905, 1685141022, -610792892, -630293880, 2101666321, -1070851012, -1540472888, -2050895825, 324478971, -567723573}, 129)).intern();
                next = key + 9;
                dump = next % 128;
                if (next % 2 != 0) {
                    return s;
                }
                Object[] empty = null;
                int length = empty.length;
                return s;
            }

            /**
             * Only way outside this package to obtain a ServiceRequest; each call returns a new
             * instance.
             */
            public ServiceRequest createRequest() {
                ServiceRequest serviceRequest = new ServiceRequest();
                int next = ((dump | 51) << 1) - (dump ^ 51);
                key = next % 128;
                if (next % 2 == 0) {
                    return serviceRequest;
                }
                ((Decoder) null).superHashCode();
                return serviceRequest;
            }

            // Decodes the encrypted blocks with a copy of the key table and keeps the first length chars.
            private static String decode(int[] data, int length) {
                int next = dump + 7;
                key = next % 128;
                int parity = next % 2;
                char[] block = new char[4];
                // Each int yields two chars, so 66 ints give room for 132 chars.
                char[] output = new char[data.length << 1];
                int[] keyTable = (int[]) values.clone();
                int index = 0;
                // Reads two ints per pass, so data must hold an even number of ints or data[index
                // + 1] goes past the end.
                while (index < data.length) {
                    next = dump + 83;
                    key = next % 128;
                    int stepParity = next % 2;
                    // An int packs two chars: for 0x00410042 the high half gives 0x0041 and the
                    // low half 0x0042, and two ints fill the four-char block.
                    block[0] = (char) (data[index] >> 16);
                    block[1] = (char) data[index];
                    int second = index + 1;
                    block[2] = (char) (data[second] >> 16);
                    block[3] = (char) data[second];
                    // The block is transformed in place, so its four chars are read back only
                    // after this call.
                    CharBlockCipher.transform(block, keyTable, false);
                    // The output position is twice the input index: the pass at index 4 writes
                    // chars 8 to 11.
                    int offset = index << 1;
                    output[offset] = block[0];
                    output[offset + 1] = block[1];
                    output[offset + 2] = block[2];
                    output[offset + 3] = block[3];
                    index += 2;
                }
                // Trims the padding of the last block: 66 ints give 132 chars and length 129 keeps
                // the first 129; length above twice data.length makes the String constructor
                // throw.
                return new String(output, 0, length);
            }

            /**
             * Decoder extends Object directly, so this returns Object's identity-based hash.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }
    }
}
