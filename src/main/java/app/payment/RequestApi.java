/*
 * Sends a JSON body as an HTTP POST to a caller-chosen URL through Retrofit and routes the outcome
 * to a ResponseHandler3. Provider2.createInstance builds a PaymentRequest, and send enqueues
 * postJson with a ResponseCallback attached. That callback hands each HTTP response to
 * SuccessNotifier and each transport error to FailureNotifier, and both call back into the
 * request's failure mapping through static bridge methods. Every class keeps static int counter
 * pairs that most methods update, adding a constant and reducing modulo 128; the parity of those
 * sums chooses between branches.
 */
package app.payment;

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

import vm.CharArrayShuffler;

/**
 * Remote API used by {@link PaymentRequest}.
 */
public interface RequestApi {

    @POST
    Call<JSONObject> postJson(
            @Url String path,
            @HeaderMap Map<String, String> requestHeaders,
            @Body JSONObject customer
    );

    /**
     * Sends a request through {@link RequestApi} and reports the result to a {@link ResponseHandler3}.
     */
    class PaymentRequest extends BaseRequest {

        private static final byte[] ENCODED = {};
        private static int seed = 81;
        // Counter state used only for branch obfuscation.
        static int counter = 0;
        /**
         * Paired with counter; methods here compute one from the other plus a constant and keep
         * the remainder modulo 128, so non-negative values stay in 0..127.
         */
        static int shadowCounter = 1;

        /**
         * Package-private, so code outside the package gets instances through
         * Provider2.createInstance.
         */
        PaymentRequest() {
        }

        public static Provider2 getInstance() {
            try {
                Provider2 provider = new Provider2();
                // Lines below add 0x11 to counter using (a ^ b) + 2(a & b) = a + b; starting from
                // counter 0 this gives 17, stored as shadowCounter 17.
                int i = counter;
                int i1 = i ^ 0x11;
                int i2 = -(-((i & 0x11) << 1));
                int i3 = (i1 & i2) + (i2 | i1);
                shadowCounter = i3 % 128;
                // An odd sum gives 29, and the provider is returned at once; with 17 this path is
                // taken.
                if ((i3 % 2 == 0 ? 27 : 29) != 27) {
                    return provider;
                }
                // Otherwise a method is looked up by a decoded name on Object and invoked
                // statically with no arguments before the provider is returned; its Integer result
                // is discarded.
                try {
                    Class<Object> type = Object.class;
                    byte first = (byte) 0;
                    byte second = first;
                    ((Integer) type.getMethod(decode(first, second, (byte) second), null).invoke(null, null)).intValue();
                    return provider;
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // thrown instead of the wrapper when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Throwable thrown) {
                // Lets any Throwable, checked or not, leave a method that declares no throws
                // clause.
                throw rethrow(thrown);
            }
        }

        /**
         * Static bridge that lets FailureNotifier reach this request's toFailure for a transport
         * error.
         */
        static Failure accessToFailure(PaymentRequest request, Throwable e) {
            int i = shadowCounter;
            // Adds 0x59 (89) to shadowCounter using the same a ^ b plus 2(a & b) sum.
            int i1 = (i ^ 0x59) + ((i & 0x59) << 1);
            counter = i1 % 128;
            int i2 = i1 % 2;
            Failure failure = request.toFailure(e);
            int i3 = counter;
            // i4 is i3 ^ 0xf and i5 is twice (i3 & 0xf), so i6 equals counter + 15.
            int i4 = i3 & ~0xf | ~i3 & 0xf;
            int i5 = (i3 & 0xf) << 1;
            int i6 = (i4 & i5) + (i5 | i4);
            shadowCounter = i6 % 128;
            // An odd i6 returns the mapped failure directly.
            if ((i6 % 2 == 0 ? 48 : 74) != 48) {
                return failure;
            }
            int length = ((Object[]) null).length;
            return failure;
        }

        /**
         * Static bridge that lets SuccessNotifier map an unsuccessful HTTP response through
         * executeFailure.
         */
        static Failure accessExecuteFailure(PaymentRequest request, Response response) {
            try {
                int i = shadowCounter + 59;
                counter = i % 128;
                // i1 is 1 when shadowCounter + 59 is even; an odd sum runs the reflective call
                // after the failure is built and before it is returned.
                int i1 = i % 2 != 0 ? 0 : 1;
                Failure failure = request.executeFailure(response);
                if (i1 != 1) {
                    try {
                        Class<Object> type = Object.class;
                        byte first = (byte) 0;
                        byte second = first;
                        ((Integer) type.getMethod(decode(first, second, (byte) second), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Adds 87 to shadowCounter; the failure value is unaffected.
                int i2 = shadowCounter + 88 - 1;
                counter = i2 % 128;
                int i3 = i2 % 2;
                return failure;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public void send(ResponseHandler3 responseHandler, JSONObject request) {
            int odd = 1;
            sent:
            {
                try {
                    // Runs on the handler before getParameters is read on the next line, so
                    // anything it changes on the handler shows up in the merged headers.
                    applyDefaultHeaders(responseHandler);
                    // The URL comes from setResourcePath, headers from mergeParams of the body and
                    // handler parameters, and the body is the request itself; enqueue returns at
                    // once and results arrive later in ResponseCallback.
                    SecureHttpClientFactory.getInstance().getService(RequestApi.class).postJson(setResourcePath(CardScreen.RESOURCE), mergeParams(request, responseHandler.getParameters()), request).enqueue(new ResponseCallback(this, responseHandler));
                } catch (Exception exception) {
                    // Only exceptions thrown while building or enqueuing the call land here;
                    // network errors arrive later in onFailure.
                    if (exception instanceof ApiException) {
                        responseHandler.handleFailure(toFailure(exception));
                        int i1 = shadowCounter;
                        // i3 is i1 ^ 0x2b and i4 is twice (i1 & 0x2b), so i5 is shadowCounter +
                        // 43.
                        int i2 = i1 & 0x2b;
                        int i3 = (i1 | 0x2b) & ~i2;
                        int i4 = -(-(i2 << 1));
                        int i5 = (i3 & i4) + (i3 | i4);
                        counter = i5 % 128;
                        int i6 = i5 % 2;
                    } else {
                        // Any other Exception becomes the generic failure; Errors are not caught
                        // here.
                        responseHandler.handleFailure(Failure.GENERIC_ERROR);
                    }
                    int i1 = counter;
                    // Adds 0x3f (63) to counter.
                    int i2 = i1 & 0x3f;
                    int i3 = ((i1 | 0x3f) & ~i2) + (i2 << 1);
                    shadowCounter = i3 % 128;
                    int i4 = i3 % 2;
                    // Leaving the block skips the success-path update below, so each send updates
                    // shadowCounter once inside the block.
                    break sent;
                }
                int i1 = counter;
                // Simplifies to 2(i1 | 1) minus (i1 ^ 1), which equals counter + 1.
                int i2 = ((i1 ^ 1 | i1 & 1) << 1) - ~-(~i1 & 1 | i1 & ~1) - 1;
                shadowCounter = i2 % 128;
                int i3 = i2 % 2;
            }
            // The second term adds -1, so i2 is counter + 125; with counter 0 that is 125, which
            // is odd, so send returns at the next check.
            int i1 = counter + 126;
            int i2 = (i1 & ~0) + (i1 | 0xffffffff);
            shadowCounter = i2 % 128;
            if ((i2 % 2 == 0 ? 0 : odd) != 0) {
                return;
            }
            int i3 = 11 / 0;
        }

        // Decodes an obfuscated string.
        static String decode(short sizeSeed, int offsetSeed, short valueSeed) {
            // Output length is 2*sizeSeed + 8 and reading starts at 4 - 4*offsetSeed; all-zero
            // seeds give 8 bytes starting at index 4.
            int index = 4 - offsetSeed * 4;
            int length = sizeSeed * 2 + 8;
            int value = valueSeed * 2 + 104;
            byte[] data = ENCODED;
            byte[] bytes = new byte[length];
            int pos;
            if (data == null) {
                value = index++ + -value + 3;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                int next = pos + 1;
                // Each pass writes the current value before reading data, so the first byte
                // depends only on valueSeed and length - 1 data bytes are consumed.
                bytes[pos] = (byte) value;
                if (next == length) {
                    // The hibyte constructor with 0 maps each byte to a char equal to its unsigned
                    // value.
                    return new String(bytes, 0);
                }
                byte b = data[index];
                index++;
                // Running sum: each data byte is subtracted and 3 added.
                value = value + -b + 3;
                pos = next;
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable propagates unchanged;
            // the RuntimeException return type lets callers write throw rethrow(...).
            throw (T) thrown;
        }

        /**
         * Pairs the sending request with its handler so both outcome paths can reach the request's
         * failure mapping.
         */
        static class ResponseCallback implements Callback<JSONObject> {
            private static int counter = 1;
            private static int shadowCounter;
            private static char[] encoded = {};
            /**
             * Multiplied by the position in decode and XORed into each char.
             */
            private static long key = -5420474828511839906L;
            final PaymentRequest owner;
            final ResponseHandler3 handler;

            ResponseCallback(PaymentRequest owner, ResponseHandler3 responseHandler) {
                this.owner = owner;
                this.handler = responseHandler;
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                int i = counter;
                int odd = 1;
                // Equals counter + 31, computed as 2(i | 0x1f) minus (i ^ 0x1f).
                int i2 = ((i | 0x1f) << 1) - (i ^ 0x1f);
                shadowCounter = i2 % 128;
                int i3 = i2 % 2;
                // Reads one response header, named by a 13-char decoded string, and parses its
                // value into a map.
                Map<String, String> map = HeaderUtils.parseMap(response.headers().get(decode(0, '\0', 13).intern()));
                // A null map takes the branch that falls back to the handler's own parameters.
                if ((map == null ? 3 : 25) != 25) {
                    int i4 = shadowCounter;
                    int i5 = i4 & 0x33;
                    int i6 = i4 ^ 0x33 | i5;
                    // i6 is i4 | 0x33, so i7 works out to shadowCounter + 51.
                    int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                    counter = i7 % 128;
                    if ((i7 % 2 == 0 ? 14 : 35) != 35) {
                        map = this.handler.getParameters();
                        int length = ((Object[]) null).length;
                    } else {
                        // Same fallback as the other branch; both leave map set to the handler
                        // parameters.
                        map = this.handler.getParameters();
                    }
                    int i8 = shadowCounter;
                    // i9 is shadowCounter + 14, and ~i9 + 2*i9 is i9 - 1, so i10 is shadowCounter
                    // + 13.
                    int i9 = ((i8 | 0xe) << 1) - (0xe ^ i8);
                    int i10 = ~i9 + ((i9 & ~0) << 1);
                    counter = i10 % 128;
                    int i11 = i10 % 2;
                }
                // Retrofit calls onResponse for every HTTP response, including error statuses, so
                // SuccessNotifier decides between success and failure.
                new SuccessNotifier(this, response).configure(map);
                int i4 = counter;
                // Adds 0x11 (17) to counter.
                int i5 = (i4 ^ 0x11) + ((i4 & 0x11) << 1);
                shadowCounter = i5 % 128;
                if ((i5 % 2 == 0 ? 0 : odd) != 0) {
                    ((ResponseCallback) null).superHashCode();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable th) {
                // A transport error has no response headers, so the handler's parameters are
                // passed directly.
                new FailureNotifier(this, th).configure(this.handler.getParameters());
                int i = shadowCounter;
                int i1 = i ^ 0x1b;
                int i2 = (i & 0x1b) << 1;
                // i1 ^ i2 plus twice (i1 & i2) is i1 + i2, so i3 is shadowCounter + 27.
                int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
                counter = i3 % 128;
                if ((i3 % 2 == 0 ? 0 : 1) != 1) {
                    int i4 = 44 / 0;
                }
            }

            // Decodes an obfuscated string.
            private static String decode(int offset, char mask, int length) {
                // Adds 109 to shadowCounter; the chars produced do not depend on it.
                int i2 = shadowCounter + 109;
                counter = i2 % 128;
                int i3 = i2 % 2;
                char[] chars = new char[length];
                int pos = 0;
                while ((pos < length ? 0 : 1) != 1) {
                    // The parity of counter + 63 picks the branch for each position.
                    int i5 = counter + 63;
                    shadowCounter = i5 % 128;
                    if ((i5 % 2 != 0 ? 51 : 61) != 51) {
                        // XORs the stored char with pos * key and mask; the long result is cut to
                        // its low 16 bits by the char cast.
                        chars[pos] = (char) (int) (encoded[offset + pos] ^ pos * key ^ mask);
                        pos++;
                    } else {
                        chars[pos] = (char) (int) ((encoded[offset >> pos] ^ pos / key) & mask);
                        pos += 42;
                    }
                    int i6 = counter + 121;
                    shadowCounter = i6 % 128;
                    int i7 = i6 % 2;
                }
                return new String(chars);
            }

            private int superHashCode() {
                return super.hashCode();
            }

            /**
             * Delivers a transport error to the handler as a Failure built by the owning request.
             */
            static class FailureNotifier extends AbstractConfigurer {
                private static int counter = 1;
                private static int shadowCounter;
                final ResponseCallback outer;
                final Throwable th;

                FailureNotifier(ResponseCallback responseCallback, Throwable th2) {
                    this.outer = responseCallback;
                    this.th = th2;
                }

                @Override
                public void prepare() {
                    int i = shadowCounter;
                    // 2(i | 0x22) minus (i ^ 0x22) is i + 34, so i1 is shadowCounter + 33.
                    int i1 = ((i | 0x22) << 1) - (i ^ 0x22) - 1;
                    counter = i1 % 128;
                    int i2 = i1 % 2;
                    // The bridge reaches toFailure through the owning request and passes the
                    // result to the handler.
                    this.outer.handler.handleFailure(PaymentRequest.accessToFailure(this.outer.owner, this.th));
                    int i3 = counter;
                    // Adds 1 to counter.
                    int i4 = (i3 ^ 1) + ((i3 & 1) << 1);
                    shadowCounter = i4 % 128;
                    if ((i4 % 2 != 0 ? 0 : 1) != 1) {
                        int length = ((Object[]) null).length;
                    }
                }
            }

            /**
             * Chooses between the body and a mapped failure based on the response status.
             */
            static class SuccessNotifier extends AbstractConfigurer {
                private static final byte[] ENCODED = {};
                private static int seed = 226;
                private static int shadowCounter = 0;
                private static int counter = 1;
                final ResponseCallback outer;
                final Response response;

                SuccessNotifier(ResponseCallback responseCallback, Response response2) {
                    this.outer = responseCallback;
                    this.response = response2;
                }

                @Override
                public void prepare() {
                    try {
                        // Adds 79 to counter; from counter 1 this gives 80, which is even, so the
                        // plain isSuccessful check further down is used.
                        int i = counter + 79;
                        shadowCounter = i % 128;
                        int i1;
                        handled:
                        {
                            // An odd sum reads isSuccessful first, then makes the reflective call
                            // before acting on that result.
                            if ((i % 2 != 0 ? 68 : 54) != 54) {
                                boolean z = this.response.isSuccessful();
                                int i2;
                                try {
                                    Class<Object> type = Object.class;
                                    byte first = (byte) 0;
                                    byte second = first;
                                    ((Integer) type.getMethod(decode(first, second, (byte) second), null).invoke(null, null)).intValue();
                                    i2 = z ? 1 : 0;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                // i2 is 0 for an unsuccessful response, which goes to the failure
                                // path.
                                if (i2 != 1) {
                                    this.outer.handler.handleFailure(PaymentRequest.accessExecuteFailure(this.outer.owner, this.response));
                                    i1 = counter + 108 - 1;
                                    shadowCounter = i1 % 128;
                                    // Leaving the block skips handleResponse, so each response
                                    // reaches the handler exactly once.
                                    break handled;
                                }
                            } else if ((this.response.isSuccessful() ? 81 : 59) == 59) {
                                this.outer.handler.handleFailure(PaymentRequest.accessExecuteFailure(this.outer.owner, this.response));
                                i1 = counter + 108 - 1;
                                shadowCounter = i1 % 128;
                                break handled;
                            }
                            int i2 = shadowCounter;
                            int i3 = (i2 | 0x67) << 1;
                            int i4 = -(~i2 & 0x67 | i2 & ~0x67);
                            // i3 is 2(i2 | 0x67) and i4 is -(i2 ^ 0x67), so i5 is shadowCounter +
                            // 103.
                            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                            counter = i5 % 128;
                            int i6 = i5 % 2;
                            // The body is cast to JSONObject and passed as is; Retrofit can return
                            // a null body for some successful statuses.
                            this.outer.handler.handleResponse((JSONObject) this.response.body());
                            int i7 = shadowCounter;
                            int i8 = i7 & 0x6b;
                            i1 = ((i7 | 0x6b) & ~i8) + (i8 << 1);
                            counter = i1 % 128;
                        }
                        int i2 = i1 % 2;
                        int i3 = counter;
                        int i4 = i3 & 0x7b;
                        // Simplifies to (i3 & 0x7b) + (i3 | 0x7b), which is counter + 123.
                        int i5 = i4 - ~-(-(i3 ^ 0x7b | i4)) - 1;
                        shadowCounter = i5 % 128;
                        int i6 = i5 % 2;
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }

                // Decodes an obfuscated string.
                private static String decode(short offsetSeed, int valueSeed, byte sizeSeed) {
                    // Reading starts at 3 - 4*offsetSeed and index is incremented before use, the
                    // first value is 4*valueSeed + 104, and the length is 2*sizeSeed + 8; unlike
                    // PaymentRequest.decode, each data byte is added.
                    int index = 3 - offsetSeed * 4;
                    int value = valueSeed * 4 + 104;
                    byte[] data = ENCODED;
                    int length = sizeSeed * 2 + 8;
                    byte[] bytes = new byte[length];
                    int last = length - 1;
                    int pos;
                    if (data == null) {
                        value = last + value + 3;
                        pos = 0;
                    } else {
                        pos = 0;
                    }
                    while (true) {
                        index++;
                        bytes[pos] = (byte) value;
                        if (pos == last) {
                            return new String(bytes, 0);
                        }
                        pos++;
                        value = value + data[index] + 3;
                    }
                }
            }
        }

        /**
         * Creates {@link PaymentRequest} instances.
         */
        public static class Provider2 {
            /**
             * The mask fields are set by initKeys and XORed into every char in decodeChars.
             */
            private static int maskInt;
            private static char maskChar;
            private static long maskLong;
            private static int shadowCounter;
            private static int secondCounter;
            private static int secondShadowCounter;
            /**
             * XORed into every char produced by decodeStrings.
             */
            private static int keyInt;
            private static char keyChar;
            private static long keyLong;
            private static int counter;

            static {
                // counter is set before initKeys, and shadowCounter is still 0 when it is read
                // below.
                counter = 1;
                initKeys();
                secondCounter = 0;
                secondShadowCounter = 1;
                keyInt = 0;
                keyChar = '\ub8c2';
                keyLong = 0L;
                // With shadowCounter 0 this gives 47 and counter becomes 47; 47 is odd, so the
                // comparison yields 38 and the block is skipped.
                int i = shadowCounter + 47;
                counter = i % 128;
                if ((i % 2 == 0 ? 37 : 38) != 38) {
                    int length = ((Object[]) null).length;
                }
            }

            Provider2() {
            }

            /**
             * Returns decoded text instead of the default class-and-hash form.
             */
            @Override
            public String toString() {
                int i = counter + 105;
                shadowCounter = i % 128;
                int i1 = i % 2;
                int i2 = secondShadowCounter;
                // Simplifies to secondShadowCounter + 61.
                int i3 = ((i2 ^ 0x3d | i2 & 0x3d) << 1) - ~-(~i2 & 0x3d | i2 & ~0x3d) - 1;
                secondCounter = i3 % 128;
                int i4 = i3 % 2;
                int i5 = 0;
                int i6;
                if (i4 != 0) {
                    i6 = 1;
                } else {
                    int i7 = counter + 31;
                    shadowCounter = i7 % 128;
                    int i8 = i7 % 2;
                    i6 = 0;
                }
                String first;
                String second;
                String third;
                // Both branches pass the same arguments, so the branch choice changes no decoded
                // string.
                if (i6 != 1) {
                    first = decodeChars(0, new char[]{},
                            new char[]{}, '\u0887',
                            new char[]{}).intern();
                    second = decodeChars(0,
                            new char[]{}, new char[]{},
                            '\0', new char[]{}).intern();
                    third = decodeChars(0, new char[]{},
                            new char[]{}, '\u10fd',
                            new char[]{});
                } else {
                    first = decodeChars(0, new char[]{},
                            new char[]{}, '\u0887',
                            new char[]{}).intern();
                    second = decodeChars(0,
                            new char[]{}, new char[]{},
                            '\0', new char[]{}).intern();
                    third = decodeChars(0, new char[]{},
                            new char[]{}, '\u10fd',
                            new char[]{});
                }
                // first becomes decodeStrings' state, second its data and third its key, with
                // shift 0 and mask '\0'.
                String result = decodeStrings(first, 0, second, '\0', third.intern()).intern();
                int i7 = secondShadowCounter;
                int i8 = i7 & 0x55;
                int i9 = -(-(i7 ^ 0x55 | i8));
                // i9 is i7 | 0x55, so i10 is secondShadowCounter + 85.
                int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                secondCounter = i10 % 128;
                if ((i10 % 2 == 0 ? 1 : i5) != 1) {
                    int length = ((Object[]) null).length;
                    return result;
                }
                return result;
            }

            /**
             * Returns a new PaymentRequest on every call; the counters only choose which steps run
             * before the return.
             */
            public PaymentRequest createInstance() {
                int i = counter + 43;
                shadowCounter = i % 128;
                int i2 = i % 2;
                PaymentRequest request = new PaymentRequest();
                // After static init secondCounter is 0, so i3 is 3, which is odd; i4 becomes 56
                // and the request is returned at the next check.
                int i3 = secondCounter + 3;
                secondShadowCounter = i3 % 128;
                int i4;
                if (i3 % 2 == 0) {
                    int i5 = counter + 107;
                    shadowCounter = i5 % 128;
                    int i6 = i5 % 2;
                    i4 = 82;
                } else {
                    i4 = 56;
                }
                if (i4 != 82) {
                    return request;
                }
                int length = ((Object[]) null).length;
                int i5 = counter + 83;
                shadowCounter = i5 % 128;
                int i6 = i5 % 2;
                return request;
            }

            // Decodes an obfuscated string.
            private static String decodeStrings(String stateText, int shift, String dataText, char mask, String keyText) {
                // stateText seeds the mixing state, dataText supplies the chars to transform, and
                // keyText is the key.
                try {
                    Object keySource = keyText;
                    Object dataSource = dataText;
                    Object stateSource = stateText;
                    int i1 = counter + 77;
                    shadowCounter = i1 % 128;
                    int i2 = i1 % 2;
                    // Strings are turned into char arrays; a null text leaves its source as null.
                    if (keyText != null) {
                        int i3 = secondCounter + 73;
                        secondShadowCounter = i3 % 128;
                        int i4 = i3 % 2 == 0 ? 7 : 29;
                        keySource = keyText.toCharArray();
                        if (i4 == 7) {
                            int i5 = 84 / 0;
                        }
                    }
                    char[] key = (char[]) keySource;
                    if (dataText != null) {
                        int i3 = counter + 53;
                        shadowCounter = i3 % 128;
                        int i4 = i3 % 2;
                        dataSource = dataText.toCharArray();
                    }
                    char[] data = (char[]) dataSource;
                    int i3;
                    if (stateText != null) {
                        int i4 = counter + 107;
                        shadowCounter = i4 % 128;
                        i3 = 1;
                    } else {
                        int i4 = shadowCounter + 35;
                        counter = i4 % 128;
                        int i5 = i4 % 2;
                        i3 = 0;
                    }
                    if (i3 == 1) {
                        stateSource = stateText.toCharArray();
                        int i4 = shadowCounter + 101;
                        counter = i4 % 128;
                        int i5 = i4 % 2;
                        int i6 = counter + 55;
                        shadowCounter = i6 % 128;
                        int i7 = i6 % 2;
                    }
                    // Both arrays are cloned, so the source arrays stay unchanged; state needs at
                    // least four chars and key at least three for the indexing below.
                    char[] state = ((char[]) stateSource).clone();
                    char[] keyCopy = key.clone();
                    // The mask is folded into state[0] and the shift into key[2] before the loop.
                    state[0] = (char) (mask ^ state[0]);
                    keyCopy[2] += (char) shift;
                    int length = data.length;
                    char[] out = new char[length];
                    int pos = 0;
                    while (true) {
                        int more;
                        if (pos < length) {
                            more = 1;
                        } else {
                            int i6 = counter + 113;
                            shadowCounter = i6 % 128;
                            int i7 = i6 % 2;
                            more = 0;
                        }
                        if (more != 1) {
                            return new String(out);
                        }
                        int i6 = secondCounter + 83;
                        secondShadowCounter = i6 % 128;
                        int i7 = i6 % 2;
                        // CharMixer.mix gets the state and key before each output char is read
                        // back; the slot read cycles 3, 0, 1, 2 as pos goes 0, 1, 2, 3.
                        CharMixer.mix(state, keyCopy, pos);
                        // Mixing in a long makes the expression long, and the char cast keeps only
                        // the low 16 bits of keyLong and keyInt.
                        out[pos] = (char) (int) (data[pos] ^ state[(pos + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
                        pos++;
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Decodes an obfuscated string.
            private static String decodeChars(int shift, char[] data, char[] key, char mask, char[] seed) {
                // Adds 117 to counter; the output does not depend on it.
                int i1 = counter + 117;
                shadowCounter = i1 % 128;
                int i2 = i1 % 2;
                // Same scheme as decodeStrings, but with char-array inputs, CharArrayShuffler for
                // mixing and the mask fields instead of the key fields.
                char[] state = seed.clone();
                char[] keyCopy = key.clone();
                state[0] = (char) (mask ^ state[0]);
                keyCopy[2] += (char) shift;
                int length = data.length;
                char[] out = new char[length];
                int pos = 0;
                while ((pos < length ? 0 : 1) != 1) {
                    int i3 = shadowCounter + 89;
                    counter = i3 % 128;
                    if ((i3 % 2 == 0 ? 5 : 61) != 61) {
                        CharArrayShuffler.shuffle(state, keyCopy, pos);
                        out[pos] = (char) (int) (((data[pos] & state[(pos << 3) % 2]) / maskLong ^ maskInt) / maskChar);
                        pos += 43;
                        continue;
                    }
                    CharArrayShuffler.shuffle(state, keyCopy, pos);
                    // Only the low 16 bits of maskLong reach each output char because of the final
                    // char cast.
                    out[pos] = (char) (int) (data[pos] ^ state[(pos + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
                    pos++;
                }
                String s = new String(out);
                // Adds 21 to counter before the string is returned.
                int i4 = counter + 21;
                shadowCounter = i4 % 128;
                int i5 = i4 % 2;
                if (i5 != 0) {
                    int length1 = ((Object[]) null).length;
                    return s;
                }
                return s;
            }

            /**
             * Called once from the static initializer, so the mask fields are set before any
             * decodeChars call through toString.
             */
            static void initKeys() {
                maskInt = 0;
                maskChar = '\0';
                maskLong = -6889846723445282085L;
            }
        }
    }
}
