/*
 * Sends a wallet request to a server as an asynchronous Retrofit POST and reports the outcome
 * through an OperationCallback. ServiceCall.create returns a RequestBuilder, and its build gives a
 * ServiceCall. sendRequest then configures the BaseRequest with host, server and card data, turns
 * a JSONObject into headers and a body, and enqueues the call. The callback sends successful
 * responses to onSuccess with the resource path. It maps HTTP error responses and transport errors
 * to Failure objects through responseFailure and errorFailure. Each class also keeps static
 * counters, reduced modulo 128, that most methods advance and whose parity picks between branches.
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

import java.util.Map;

import org.json.JSONObject;

/**
 * Retrofit-style service interface; sendRequest obtains its implementation from ServiceLocator's
 * API factory.
 */
public interface WalletApi {
    @POST
    Call<ResponseBody> requestData(@Url String resourcePath, @HeaderMap Map<String, String> headerMap, @Body RequestBody requestBody);

    static class ServiceCall extends BaseRequest {
        /**
         * Input table read by decodeBytes, starting at an index derived from its first argument.
         */
        private static final byte[] scrambledBytes = {89, 74, -94, -85, 10, -15, 14, 40, -41, 14, 2};
        private static int seed = 18;
        /**
         * Counters shared by every ServiceCall instance and by the static helpers; each update
         * stores a sum modulo 128, keeping them in 0 to 127.
         */
        private static int stateIndex = 0;
        private static int stateFlag = 1;

        ServiceCall() {
        }

        public static RequestBuilder create() {
            try {
                RequestBuilder requestBuilder = new RequestBuilder();
                int index = stateIndex;
                // (a & b) + (a | b) equals a + b, so next is stateIndex + 39; with the initial
                // stateIndex 0 it is 39, odd, and the builder is returned at once.
                int next = (index & 0x28) + (index | 0x28) - 1;
                stateFlag = next % 128;
                if ((next % 2 == 0 ? 0 : 1) != 0) {
                    return requestBuilder;
                }
                try {
                    Class<Object> objectClass = Object.class;
                    byte start = (byte) -1;
                    byte zero = (byte) (start + 1);
                    ((Integer) objectClass.getMethod(decodeBytes(start, zero, (byte) zero), null).invoke(null, null)).intValue();
                    return requestBuilder;
                } catch (Throwable throwable) {
                    try {
                        // Reflection wraps exceptions thrown by the invoked method, so the cause
                        // is thrown when present, otherwise the Throwable itself.
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            } catch (Throwable undeclared) {
                // rethrow lets a checked Throwable escape even though create declares none.
                throw rethrow(undeclared);
            }
        }

        static Failure responseFailure(ServiceCall serviceCall, Response response) {
            int flag = stateFlag;
            int masked = flag & 0x5b;
            int combined = flag ^ 0x5b | masked;
            // By the same sum identity, stateIndex becomes (stateFlag + 91) % 128; for example, 39
            // gives 130 and then 2.
            int sum = (masked & combined) + (combined | masked);
            stateIndex = sum % 128;
            int parity = sum % 2;
            // The actual mapping from an HTTP error response to a Failure is done by
            // executeFailure on the given instance.
            Failure failure = serviceCall.executeFailure(response);
            int latest = stateFlag;
            int latestMasked = latest & 0x1b;
            // latestMasked + (latest | 0x1b) is latest + 27.
            int total = latestMasked + (latest ^ 0x1b | latestMasked);
            stateIndex = total % 128;
            int totalParity = total % 2;
            return failure;
        }

        static Failure errorFailure(ServiceCall serviceCall, Throwable throwable) {
            // stateFlag becomes (stateIndex + 37) % 128 before the throwable is converted.
            int next = stateIndex + 39 - 1 - 1;
            stateFlag = next % 128;
            int parity = next % 2;
            Failure failure = serviceCall.toFailure(throwable);
            int latest = stateIndex;
            int masked = latest & 0x4d;
            int combined = -(-(latest ^ 0x4d | masked));
            // a ^ b plus twice a & b equals a + b, so total is stateIndex + 77.
            int total = (masked ^ combined) + ((combined & masked) << 1);
            stateFlag = total % 128;
            int totalParity = total % 2;
            return failure;
        }

        public void sendRequest(String hostName, String walletServer, CardSessionParams cardInfo, OperationCallback callback, JSONObject parameters) {
            // Stores host, server and card data in the BaseRequest before the path, headers and
            // body are built from it.
            super.configure(hostName, walletServer, cardInfo);
            request: {
                try {
                    // An ApiException from any call in this block before enqueue is caught below
                    // and reported through the callback instead of propagating.
                    WalletApi api = ServiceLocator.getApiFactory().create(WalletApi.class);
                    String path = setResourcePath(com.cysafen.cbp.generic.common.model.CardScreen.WALLET_REQUEST);
                    Map<String, String> headers = buildParams(parameters);
                    // Headers and body are both derived from the same parameters object.
                    RequestBody requestBody = encodeRequest(parameters);
                    Call<ResponseBody> call = api.requestData(path, headers, requestBody);
                    // enqueue returns at once; Retrofit later runs exactly one of onResponse or
                    // onFailure with the outcome.
                    call.enqueue(new Callback<ResponseBody>() {
                        // callbackFlag is only read and never written, so it stays 1 and every
                        // parity choice in this callback is fixed.
                        private static int callbackFlag = 1;
                        private static int callbackIndex;

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Handles a received response. When response.isSuccessful() is true, the resource
                            // path goes to onSuccess; otherwise responseFailure turns the response
                            // into a Failure for onFailure.
                            int flag = callbackFlag;
                            int doubled = (flag | 0x59) << 1;
                            int negated = -(~flag & 0x59 | flag & ~0x59);
                            // Twice (a | b) minus (a ^ b) equals a + b; with negated equal to
                            // -(flag ^ 0x59), sum is flag + 89, which is 90 for flag 1.
                            int sum = ((doubled | negated) << 1) - (negated ^ doubled);
                            callbackIndex = sum % 128;
                            int parity = sum % 2;
                            int left;
                            int right;
                            // Retrofit counts status codes 200 to 299 as successful; any other
                            // status takes the failure branch.
                            if ((response.isSuccessful() ? 1 : 0) != 0) {
                                int current = callbackFlag;
                                // next is current + 33, which is 34 with callbackFlag 1; that is
                                // even, so the second onSuccess call is the one that runs.
                                int next = (current ^ 0x21) + ((current & 0x21) << 1);
                                callbackIndex = next % 128;
                                if ((next % 2 != 0 ? 1 : 0) != 0) {
                                    callback.onSuccess(ServiceCall.this.getResourcePath());
                                    try {
                                        int trap = 39 / 0;
                                    } catch (Throwable throwable) {
                                        throw throwable;
                                    }
                                } else {
                                    callback.onSuccess(ServiceCall.this.getResourcePath());
                                }
                                int latest = callbackFlag;
                                int masked = latest & 0x1d;
                                left = (latest ^ 0x1d | masked) << 1;
                                right = -((latest | 0x1d) & ~masked);
                            } else {
                                // Error responses still reach the client callback, paired with the
                                // same resource path as in the success case.
                                callback.onFailure(ServiceCall.responseFailure(ServiceCall.this, response), ServiceCall.this.getResourcePath());
                                int latest = callbackFlag;
                                left = latest & 0x39;
                                right = latest ^ 0x39 | left;
                            }
                            // left - ~right - 1 equals left + right, giving flag + 29 after
                            // success and flag + 57 after an error response.
                            int combined = left - ~right - 1;
                            callbackIndex = combined % 128;
                            int combinedParity = combined % 2;
                            int last = callbackFlag;
                            int total = (last ^ 0x4d) + ((last & 0x4d) << 1);
                            callbackIndex = total % 128;
                            int totalParity = total % 2;
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                            int shifted = callbackFlag + 112;
                            // ~x + 2x equals x - 1, so next is callbackFlag + 111, which is 112;
                            // that is even and selects the first branch.
                            int next = ~shifted + ((shifted & ~0) << 1);
                            callbackIndex = next % 128;
                            if ((next % 2 != 0 ? 33 : 51) != 33) {
                                // Retrofit sends network-level errors, such as an I/O failure or a
                                // timeout, here rather than to onResponse, and errorFailure
                                // converts them.
                                callback.onFailure(ServiceCall.errorFailure(ServiceCall.this, throwable), ServiceCall.this.getResourcePath());
                            } else {
                                callback.onFailure(ServiceCall.errorFailure(ServiceCall.this, throwable), ServiceCall.this.getResourcePath());
                                try {
                                    int trap = 44 / 0;
                                } catch (Throwable error) {
                                    throw error;
                                }
                            }
                            int latest = callbackFlag;
                            int masked = latest & 0x1f;
                            int widened = -(-(latest | 0x1f));
                            int total = (masked & widened) + (widened | masked);
                            callbackIndex = total % 128;
                            int parity = total % 2;
                        }
                    });
                } catch (ApiException apiException) {
                    // A synchronous failure is reported right away, before sendRequest returns,
                    // rather than from the callback.
                    callback.onFailure(toFailure(apiException), getResourcePath());
                    // Leaves the labelled block, skipping only the first counter update; the
                    // update after the block still runs.
                    break request;
                }
                int index = stateFlag;
                int masked = index & 0x11;
                int rest = (index | 0x11) & ~masked;
                int doubled = -(-(masked << 1));
                // rest is index ^ 0x11 and doubled is twice index & 0x11, so sum is index + 17.
                int sum = (rest & doubled) + (rest | doubled);
                stateIndex = sum % 128;
                int parity = sum % 2;
            }
            int current = stateFlag;
            // next is stateFlag + 19.
            int next = (current & 0x14) + (current | 0x14) - 1;
            stateIndex = next % 128;
            int nextParity = next % 2;
        }

        // Decodes a string from the scrambled byte table.
        private static String decodeBytes(short indexSeed, int lengthSeed, byte valueSeed) {
            // The output length is 8 - 2 * lengthSeed, so a lengthSeed above 3 leaves no room for
            // the first byte written below.
            int length = 8 - lengthSeed * 2;
            int index = indexSeed + 4;
            int value = 104 - valueSeed * 4;
            byte[] data = ServiceCall.scrambledBytes;
            byte[] out = new byte[length];
            int last = length - 1;
            int pos;
            if (data == null) {
                pos = 0;
                value = value + -index + 3;
            } else {
                pos = 0;
            }
            while (true) {
                index++;
                out[pos] = (byte) value;
                if (pos == last) {
                    // The String(byte[], int) constructor with a high byte of 0 turns each byte
                    // into the char with the same low 8 bits.
                    return new String(out, 0);
                }
                pos++;
                // Each following byte is the previous one, minus the table byte at the next index,
                // plus 3.
                value = value + -data[index] + 3;
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is unchecked and erases to Throwable, so the given throwable is thrown
            // unchanged; the declared RuntimeException return is never produced.
            throw (T) thrown;
        }

        public static class RequestBuilder {
            /**
             * These are separate from ServiceCall's counters of the same names and are read and
             * written only inside RequestBuilder.
             */
            private static int stateIndex = 0;
            private static int stateFlag = 1;
            /**
             * Input to decodeString; each entry is combined with its position times scrambleKey
             * and a per-call key.
             */
            private static char[] scrambledChars = {'\u6F5B', '\u10A3', '\u90DE', '\u10F2', '\u9023', '\u103F', '\u9070', '\u11AD', '\u91BE', '\u11DF', '\u91DF', '\u1129', '\u9162', '\u1178', '\u9295', '\u12B0', '\u92DC', '\u120B', '\u9222', '\u1251', '\u9242', '\u139F', '\u93D5', '\u13FB', '\u930D', '\u1321', '\u9348', '\u14C8', '\u9483', '\u14CB', '\u94E6', '\u141A', '\u940B', '\u1467', '\u9598', '\u1595', '\u95C6', '\u15F7', '\u9507', '\u1541', '\u954A', '\u1680', '\u96BD', '\u16E8', '\u9604', '\u1623', '\u965A', '\u1679', '\u97AB', '\u17C7', '\u97E2', '\u1712', '\u9735', '\u1748', '\u98CA', '\u188D', '\u98C9', '\u18E0', '\u9818', '\u1875', '\u9865', '\u199E', '\u9997', '\u19C8', '\u99F5', '\u1901', '\u9943', '\u1954', '\u9A82', '\u1ABB', '\u9AEA', '\u1A0A', '\u9A21', '\u1A5C', '\u9A7B', '\u1B95', '\u9BC5', '\u1BE4', '\u9B10', '\u1B3B', '\u9B4A', '\u1CA0', '\u9CB9', '\u1CDF', '\u9CFC', '\u1C1E', '\u9C41', '\u1C7C', '\u9DC0', '\u1DFB'};
            private static long scrambleKey = -4223838800015097894L;

            RequestBuilder() {
            }

            @Override
            public String toString() {
                int next = stateIndex + 61;
                stateFlag = next % 128;
                int parity = next % 2;
                // Builds a 90-character string from the table, starting at offset 0, and interns
                // it so that repeated calls return the same instance.
                String string = RequestBuilder.decodeString(0, '\u6F18', 90).intern();
                // stateIndex becomes (stateFlag + 43) % 128; the parity of the sum decides the
                // path below.
                int after = stateFlag + 43;
                stateIndex = after % 128;
                if ((after % 2 != 0 ? 0 : 1) != 0) {
                    return string;
                }
                try {
                    int trap = 7 / 0;
                    return string;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }

            public ServiceCall build() {
                ServiceCall serviceCall = new ServiceCall();
                // next is stateFlag + 81; with stateFlag 1 it is 82, even, so the new instance is
                // returned directly.
                int next = stateFlag + 82 - 1;
                stateIndex = next % 128;
                if ((next % 2 != 0 ? 17 : 83) != 17) {
                    return serviceCall;
                }
                try {
                    int length = ((Object[]) null).length;
                    return serviceCall;
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }

            // Decodes a string from the scrambled char table.
            private static String decodeString(int offset, char key, int length) {
                int next = stateFlag + 99;
                stateIndex = next % 128;
                char[] chars;
                int index;
                // An odd stateFlag + 99 starts at index 1 and leaves chars[0] as the zero char;
                // for example, stateFlag 61 gives 160, which is even, so every position is filled.
                if ((next % 2 != 0 ? 1 : 0) != 1) {
                    chars = new char[length];
                    index = 0;
                } else {
                    chars = new char[length];
                    index = 1;
                }
                for (; (index < length ? 0 : 1) != 1; index++) {
                    int step = stateFlag + 17;
                    stateIndex = step % 128;
                    int stepParity = step % 2;
                    // index * scrambleKey is a long, and only the low 16 bits survive the char
                    // cast after both XORs; offset + length must stay within scrambledChars.
                    chars[index] = (char) (int) (scrambledChars[offset + index] ^ index * scrambleKey ^ key);
                }
                return new String(chars);
            }
        }
    }

}
