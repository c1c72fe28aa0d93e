/*
 * Declares a Retrofit service with a single POST call whose URL, headers and body are given per
 * call, and a request class that sends a JSON payload through it. PaymentRequest.execute stores
 * the base URL and credentials, gets the service from a shared client factory and builds the path,
 * headers and body from the JSON. It then enqueues the call, and the callback later routes 2xx
 * responses to onSuccess and everything else to fail. StringDecoder hands out PaymentRequest
 * instances, and its toString derives a string from static key tables. Static counters stepped
 * modulo 128 are shared by every instance of each class.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public interface PaymentApi5 {
    @POST
    retrofit2.Call<ResponseBody> sendRequest(
            @Url String str,
            @HeaderMap Map<String, String> map,
            @Body RequestBody requestBody
    );

    class PaymentRequest extends BaseRequest {
        private static final byte[] EMPTY_KEY = new byte[0];
        private static int counterSeed = 201;
        // Rolling counters; their parity guards the branches that throw.
        static int stateIndex = 0;
        static int lastState = 1;

        PaymentRequest() {
        }

        /**
         * The counter update does not affect the returned decoder.
         */
        public static StringDecoder createDecoder() {
            StringDecoder decoder = new StringDecoder();
            lastState = (stateIndex + 49) % 128;
            if (!(lastState % 2 != 0)) {
            }
            return decoder;
        }

        /**
         * Returns as soon as the call is enqueued; the outcome reaches callback later on
         * Retrofit's callback thread. The base URL and credentials are set before the path,
         * headers and body are built from jSONObject.
         */
        public void execute(String str, RequestParams requestParams, final JsonResponseCallback callback, JSONObject jSONObject) {
            super.setBaseUrlAndCredentials(str, requestParams);
            try {
                // The service is looked up by interface type. Its three arguments are the
                // card-screen resource path, headers built from the JSON, and the encoded body.
                SecureHttpClientFactory.getInstance().getService(PaymentApi5.class).sendRequest(setResourcePath(CardScreen.RESOURCE_PATH), buildParams(jSONObject), encodeRequest(jSONObject)).enqueue(new retrofit2.Callback<ResponseBody>() {
                    // These counters are static, so every callback created by any execute call
                    // shares them.
                    private static int state;
                    private static int lastCallbackState = 1;

                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response2) {
                        lastCallbackState = (state + 13) % 128;
                        try {
                            boolean isSuccessful = response2.isSuccessful();
                            if (lastCallbackState % 2 == 0) {
                                ((Object) null).hashCode();
                            }
                            // Response.isSuccessful is true only for 2xx codes, which go to
                            // onSuccess with the parsed body. Any other code is turned into a
                            // failure by executeFailure and passed to fail.
                            if (isSuccessful) {
                                callback.onSuccess(parseResponse(response2));
                                state = (lastCallbackState + 31) % 128;
                            } else {
                                callback.fail(executeFailure(response2));
                                state = (lastCallbackState + 73) % 128;
                            }
                            state = (lastCallbackState + 87) % 128;
                        } catch (FailureException failureException) {
                            callback.fail(failureException.getFailure());
                        }
                        lastCallbackState = (state + 91) % 128;
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable th) {
                        state = (lastCallbackState + 37) % 128;
                        if (!(state % 2 != 0)) {
                            callback.fail(toFailure(th));
                        } else {
                            callback.fail(toFailure(th));
                            Object[] objArr = null;
                            int length = objArr.length;
                        }
                        lastCallbackState = (state + 11) % 128;
                        if (lastCallbackState % 2 == 0) {
                            Object[] objArr = null;
                            int length = objArr.length;
                        }
                    }
                });
            } catch (ServiceNotFoundException e) {
                callback.fail(toFailure(e));
                lastState = (stateIndex + 125) % 128;
                return;
            }
            lastState = (stateIndex + 105) % 128;
            lastState = (stateIndex + 125) % 128;
        }

        // Rebuilds a byte string from the running sum of EMPTY_KEY entries.
        static String decodeString(short s, byte b, short s2) {
            int i = s2 * 2 + 4;
            int i2 = 104 - (b * 4);
            // The output length is 2*s + 8; for example, s = 3 gives 14 bytes. The first byte is
            // 104 - 4*b, and each later byte adds the next table entry plus 3, read from index
            // 2*s2 + 4 upward.
            int i3 = (s * 2) + 8;
            byte[] bArr = EMPTY_KEY;
            byte[] bArr2 = new byte[i3];
            int i4 = 0;
            int i5 = i3 - 1;
            if (bArr == null) {
                i2 = i5 + i2 + 3;
                i++;
            }
            int i6 = i2;
            while (true) {
                bArr2[i4] = (byte) i6;
                if (i4 == i5) {
                    // new String(bytes, 0) uses each byte as the low 8 bits of a char whose high
                    // byte is 0, so no charset is involved.
                    return new String(bArr2, 0);
                }
                i6 += bArr[i] + 3;
                i++;
                i4++;
            }
        }

        /**
         * Key tables and counters are static and set once in the static initializer, so every
         * instance shares them.
         */
        public static class StringDecoder {
            private static char[] keyChars;
            private static int keyOffset;
            private static long key;
            private static int stateA;
            private static int stateB;
            private static int offset;
            private static boolean useCharKey;
            private static boolean useBytes;
            private static char[] keyTable;
            private static int stateC;

            static {
                stateC = 1;
                // initKeys must run before any decodeChars call, because it fills keyChars and
                // key.
                initKeys();
                stateA = 0;
                stateB = 1;
                offset = 176;
                useCharKey = true;
                // With useBytes set, decrypt takes its byte-array path and returns before reaching
                // the other paths.
                useBytes = true;
                keyTable = new char[0];
                stateC = (keyOffset + 87) % 128;
                if (stateC % 2 == 0) {
                    ((StringDecoder) null).hashCode();
                }
            }

            StringDecoder() {
            }

            /**
             * Both branches decode the same 90-unit slice of keyChars and differ only in the index
             * shift passed to decrypt (127 or 59). Which shift is used depends on the parity of
             * stateB, recomputed here from stateA, and decrypt changes stateA, so the choice can
             * differ from one call to the next.
             */
            @Override
            public String toString() {
                keyOffset = (stateC + 25) % 128;
                boolean firstTable = true;
                stateB = (stateA + 37) % 128;
                if (stateB % 2 == 0) {
                    keyOffset = (stateC + 9) % 128;
                    keyOffset = (stateC + 25) % 128;
                    firstTable = false;
                } else {
                    stateC = (keyOffset + 27) % 128;
                }
                String intern;
                if (firstTable) {
                    intern = decrypt(null, decodeChars('\u0826', 0, 90).intern(), null, 127).intern();
                } else {
                    intern = decrypt(null, decodeChars('\u0826', 0, 90).intern(), null, 59).intern();
                }
                return intern;
            }

            public PaymentRequest build() {
                // The request is created before the counters change, and nothing after this line
                // alters it.
                PaymentRequest request = new PaymentRequest();
                keyOffset = (stateC + 33) % 128;
                stateB = (stateA + 91) % 128;
                if (stateB % 2 != 0) {
                    keyOffset = (stateC + 91) % 128;
                } else {
                    int length = ((Object[]) null).length;
                    stateC = (keyOffset + 57) % 128;
                    if (stateC % 2 == 0) {
                        ((StringDecoder) null).hashCode();
                    }
                }
                return request;
            }

            // Maps each input unit, last to first, through keyTable.
            private static String decrypt(String str, String str2, int[] iArr, int i) {
                stateA = (stateB + 17) % 128;
                if (stateA % 2 != 0) {
                    ((StringDecoder) null).hashCode();
                }
                byte[] bArr2 = null;
                if (str2 != null) {
                    try {
                        // The charset name used to get the bytes is itself produced by
                        // decodeChars. An UnsupportedEncodingException is rethrown unchecked
                        // through sneakyThrow.
                        bArr2 = str2.getBytes(decodeChars((char) 0, 90, 10).intern());
                    } catch (UnsupportedEncodingException e) {
                        throw sneakyThrow(e);
                    }
                }
                char[] charArray = null;
                if (str != null) {
                    stateA = (stateB + 31) % 128;
                    charArray = str.toCharArray();
                    stateB = (stateA + 11) % 128;
                }
                char[] cArr = keyTable;
                int i2 = offset;
                if (useBytes) {
                    int length = bArr2.length;
                    char[] cArr2 = new char[length];
                    for (int i3 = 0; i3 < length; i3++) {
                        // Output position i3 takes the byte at the mirrored position length-1-i3
                        // and adds i to form the keyTable index, then subtracts offset. For length
                        // 3, the first output char comes from bArr2[2]. Bytes are signed, so each
                        // byte plus i must fall inside keyTable.
                        cArr2[i3] = (char) (cArr[bArr2[(length - 1) - i3] + i] - i2);
                    }
                    String str3 = new String(cArr2);
                    keyOffset = (stateC + 79) % 128;
                    if (keyOffset % 2 != 0) {
                        int length1 = ((Object[]) null).length;
                    }
                    return str3;
                }
                stateC = (keyOffset + 17) % 128;
                if (useCharKey) {
                    stateC = (keyOffset + 119) % 128;
                    int length2 = charArray.length;
                    char[] cArr3 = new char[length2];
                    for (int i4 = 0; i4 < length2; i4++) {
                        // Same mirrored lookup as the byte path, except that i is subtracted from
                        // each char before indexing keyTable.
                        cArr3[i4] = (char) (cArr[charArray[(length2 - 1) - i4] - i] - i2);
                    }
                    return new String(cArr3);
                }
                keyOffset = (stateC + 7) % 128;
                int length3 = iArr.length;
                char[] cArr4 = new char[length3];
                int i5 = 0;
                while (i5 < length3) {
                    stateA = (stateB + 89) % 128;
                    if (stateA % 2 != 0) {
                        cArr4[i5] = (char) (cArr[iArr[length3 * 1 + i5] * i] >> i2);
                        i5 += 125;
                        continue;
                    }
                    keyOffset = (stateC + 19) % 128;
                    if (keyOffset % 2 == 0) {
                        cArr4[i5] = (char) (cArr[iArr[(length3 - 1) - i5] - i] - i2);
                        i5++;
                        continue;
                    }
                    cArr4[i5] = (char) (cArr[iArr[(length3 % 1) % i5] / i] / i2);
                    i5 += 68;
                }
                return new String(cArr4);
            }

            // XOR-decodes a slice of keyChars with the position-scaled key.
            private static String decodeChars(char c, int i, int i2) {
                keyOffset = (stateC + 43) % 128;
                char[] cArr = new char[i2];
                int i3 = 0;
                while (!(i3 >= i2)) {
                    stateC = (keyOffset + 59) % 128;
                    int i4 = i + i3;
                    // Unit i3 is keyChars[i + i3] XOR (i3 * key) XOR c. The long product is cut to
                    // its low 16 bits by the cast; for i3 = 0 the key term is 0, giving
                    // keyChars[i] ^ c. Positions i through i + i2 - 1 must lie inside keyChars.
                    cArr[i3] = (char) ((keyChars[i4] ^ (i3 * key)) ^ c);
                    i3++;
                }
                return new String(cArr);
            }

            static void initKeys() {
                keyChars = new char[0];
                key = -8341424424272990823L;
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so the original checked exception
                // propagates unchanged. The RuntimeException return type only lets callers write
                // throw sneakyThrow(e).
                throw (T) thrown;
            }
        }
    }
}
