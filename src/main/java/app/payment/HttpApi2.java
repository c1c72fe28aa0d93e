/*
 * Declares a Retrofit POST endpoint and a caller that sends a JSON request through it and reports
 * the outcome to a ResponseCallback2. CallFactory.createService builds a ServiceCaller; execute
 * sets the base URL and credentials, posts to the card screen resource path with headers from
 * buildParams and a body from encodeRequest, and enqueues the call. The asynchronous callback
 * turns a successful response into onSuccess through parseResponse, and turns HTTP errors,
 * transport errors and parse failures into onFailure. The static counters in each class are
 * rewritten on most calls, and their parity chooses branches, so their values carry state between
 * calls.
 */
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

public interface HttpApi2 {

    /**
     * Static helpers wrap the BaseRequest methods parseResponse, toFailure and executeFailure so
     * that the anonymous callback in execute can reach them while the counters are advanced.
     */
    class ServiceCaller extends BaseRequest {
        /**
         * Byte table that decodeString reads from, starting at an offset set by its first
         * argument.
         */
        private static final byte[] data = {};
        /**
         * lastValue and nextValue are each recomputed from the other, modulo 128, by the helpers
         * below.
         */
        private static int salt = 19, lastValue = 0, nextValue = 1;

        ServiceCaller() {}

        /**
         * Returns a new CallFactory; on the odd-parity path it first calls a no-argument static
         * method found on Object under a name built by decodeString.
         */
        public static CallFactory getFactory() {
            try {
                CallFactory callFactory = new CallFactory();
                int i = nextValue;
                int i1 = i ^ 0x15;
                // With nextValue 1: i1 = 1 ^ 21 = 20, (1 | 20) << 1 = 42 and ~-20 = 19, so i2 = 42
                // - 19 - 1 = 22, which is even and skips the reflective branch.
                int i2 = ((i & 0x15 | i1) << 1) - ~-i1 - 1;
                lastValue = i2 % 128;
                if (i2 % 2 != 0) {
                    // Reflective call guarded by the counter
                    try {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        ((Integer) objectClass.getMethod(decodeString(zero, zero, zero), null).invoke(null, null)).intValue();
                        return callFactory;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                return callFactory;
            } catch (Throwable th) {
                // sneakyThrow lets checked throwables leave without a throws clause, and its
                // return type lets the call sit after throw.
                throw sneakyThrow(th);
            }
        }

        /**
         * Delegates to caller.parseResponse and returns its JSON; a FailureException from parsing
         * is rethrown unchanged, and the callback in execute catches it.
         */
        static JSONObject parseResponseOf(ServiceCaller caller, retrofit2.Response response) throws BaseRequest.FailureException {
            try {
                int i = lastValue;
                // XOR plus twice the AND is the sum, so nextValue = (lastValue + 81) % 128; from
                // lastValue 22 that gives 103, which is odd and makes i2 0.
                int i1 = (i ^ 0x51) + ((i & 0x51) << 1);
                nextValue = i1 % 128;
                int i2 = i1 % 2 != 0 ? 0 : 1;
                JSONObject object = caller.parseResponse(response);
                if (i2 != 0) {
                    try {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        ((Integer) objectClass.getMethod(decodeString(zero, zero, zero), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                return object;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        /**
         * Converts a transport throwable into a Failure through caller.toFailure and returns it.
         */
        static Failure toFailureOf(ServiceCaller caller, Throwable th) {
            try {
                // lastValue = (nextValue + 35) % 128, and an odd sum sets i1 to 38, which takes
                // the reflective branch.
                int i = nextValue + 36 - 1;
                lastValue = i % 128;
                int i1 = i % 2 != 0 ? 38 : 1;
                Failure failure = caller.toFailure(th);
                if (i1 != 1) {
                    try {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        ((Integer) objectClass.getMethod(decodeString(zero, zero, zero), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int i2 = nextValue;
                // Both brackets reduce to 2 * (i2 | 99) - (i2 ^ 99), which equals i2 + 99, so
                // lastValue = (nextValue + 99) % 128.
                int i3 = ((i2 ^ 0x63 | i2 & 0x63) << 1) - (~i2 & 0x63 | i2 & ~0x63);
                lastValue = i3 % 128;
                int i4 = i3 % 2;
                return failure;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        /**
         * Builds a Failure from an unsuccessful HTTP response through caller.executeFailure;
         * unlike the other helpers it has no try block.
         */
        static Failure executeFailureOf(ServiceCaller caller, retrofit2.Response response) {
            int i = nextValue;
            // lastValue = (nextValue + 9) % 128, then nextValue = (lastValue + 9) % 128 after the
            // call below.
            int i1 = (i ^ 9) + ((i & 9) << 1);
            lastValue = i1 % 128;
            int i2 = i1 % 2;
            Failure failure = caller.executeFailure(response);
            int i3 = lastValue;
            int i4 = ((i3 | 9) << 1) - (i3 ^ 9);
            nextValue = i4 % 128;
            int i5 = i4 % 2;
            return failure;
        }

        /**
         * Fires the request without blocking; every outcome reaches responseCallback2, either from
         * the Retrofit callback or, for an ApiException while the call is being built, from the
         * catch below.
         */
        public void execute(String str, final RequestParams sessionParams, final ResponseCallback2 responseCallback2, JSONObject jSONObject) {

            // Runs before the resource path, headers and body are built from jSONObject.
            super.setBaseUrlAndCredentials(str, sessionParams);
            try {
                // enqueue runs the call asynchronously and returns at once, so execute can finish
                // before either callback method runs.
                ServiceLocator.getInstance().service(HttpApi2.class).postRequest(setResourcePath(CardScreen.RESOURCE_PATH), buildParams(jSONObject), encodeRequest(jSONObject)).enqueue(new retrofit2.Callback<ResponseBody>() {
                    // Static, so these two counters are shared by every callback that execute
                    // creates.
                    private static int callbackPhase = 1;
                    private static int callbackState = 0;

                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call2, retrofit2.Response<ResponseBody> response2) {
                        int i = callbackPhase;
                        int i2 = i & 0x7d;
                        // i2 - ~x - 1 equals i2 + x, and (i & 125) + (i | 125) = i + 125, so
                        // callbackState = (callbackPhase + 125) % 128; from callbackPhase 1 that
                        // is 126, which is even and takes the plain isSuccessful path.
                        int i3 = i2 - ~(i ^ 0x7d | i2) - 1;
                        callbackState = i3 % 128;
                        int i4 = i3 % 2;
                        try {
                            boolean successful;
                            if (i4 == 0) {
                                successful = response2.isSuccessful();
                            } else {
                                boolean z = response2.isSuccessful();
                                int i5 = 16 / 0;
                                successful = z;
                            }
                            if (successful) {
                                responseCallback2.onSuccess(parseResponseOf(ServiceCaller.this, response2));
                                int i6 = callbackPhase;
                                int i7 = (i6 ^ 9 | i6 & 9) << 1;
                                int i8 = -(~i6 & 9 | i6 & ~9);
                                // i7 + i8 = 2 * (i6 | 9) - (i6 ^ 9) = i6 + 9, so callbackState =
                                // (callbackPhase + 9) % 128.
                                int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                                callbackState = i9 % 128;
                                int i10 = i9 % 2;
                            } else {
                                responseCallback2.onFailure(executeFailureOf(ServiceCaller.this, response2));
                                int i6 = callbackState;
                                // Because ~-y equals y - 1, this works out to (i6 ^ 13) + 2 * (i6
                                // & 13), so callbackPhase = (callbackState + 13) % 128.
                                int i7 = (i6 ^ 0xd) - ~-(-((i6 & 0xd) << 1)) - 1;
                                callbackPhase = i7 % 128;
                                int i8 = i7 % 2;
                            }
                            int i11 = callbackState;
                            int i12 = i11 & ~0x4b | ~i11 & 0x4b;
                            int i13 = (i11 & 0x4b) << 1;
                            // i12 is i11 ^ 75 and i13 is twice i11 & 75, so their sum gives
                            // callbackPhase = (callbackState + 75) % 128.
                            int i14 = (i12 & i13) + (i13 | i12);
                            callbackPhase = i14 % 128;
                            int i15 = i14 % 2;
                        } catch (BaseRequest.FailureException e) {
                            responseCallback2.onFailure(e.getFailure());
                        }
                        int i16 = callbackPhase;
                        // callbackState = (callbackPhase + 125) % 128; this update also runs after
                        // a caught FailureException.
                        int i17 = ((i16 | 0x7e) << 1) - (i16 ^ 0x7e) - 0 - 1;
                        callbackState = i17 % 128;
                        int i18 = i17 % 2;
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call2, Throwable th) {
                        int i = callbackState + 43 - 1;
                        // (i | -1) << 1 is -2 and -~i is i + 1, so i2 = i - 1 = callbackState +
                        // 41; from callbackState 0 that is 41, which is odd and takes the else
                        // branch.
                        int i2 = ((i | 0xffffffff) << 1) - ~i;
                        callbackPhase = i2 % 128;
                        if (i2 % 2 == 0) {
                            responseCallback2.onFailure(toFailureOf(ServiceCaller.this, th));
                            int i3 = 5 / 0;
                        } else {
                            responseCallback2.onFailure(toFailureOf(ServiceCaller.this, th));
                        }
                        int i4 = callbackState;
                        // callbackPhase = (callbackState + 51) % 128.
                        int i5 = (i4 ^ 0x33) + ((i4 & 0x33) << 1);
                        callbackPhase = i5 % 128;
                        if (i5 % 2 == 0) {
                            int i6 = 64 / 0;
                        }
                    }
                });
                int i = nextValue;
                int i1 = i & 0xd;
                int i2 = -(-(i ^ 0xd | i1));
                // i1 & i2 is i1 and i2 | i1 is i2, so i3 = (i & 13) + (i | 13) = i + 13, which
                // becomes lastValue.
                int i3 = (i1 & i2) + (i2 | i1);
                lastValue = i3 % 128;
                int i4 = i3 % 2;
            } catch (ApiException e) {
                // The exception is converted through BaseRequest.toFailure so the caller hears of
                // it through onFailure and not as a thrown exception.
                responseCallback2.onFailure(toFailure(e));
            }
            int i5 = nextValue;
            // lastValue = (nextValue + 19) % 128.
            int i6 = ((i5 | 0x13) << 1) - (i5 ^ 0x13);
            lastValue = i6 % 128;
            if (i6 % 2 != 0) {
                int i7 = 24 / 0;
            }
        }

        // Builds a string from the byte table
        private static String decodeString(int i, int i2, int i3) {
            // i3 sets the first value (104 - 2 * i3), i2 sets the length (8 - 3 * i2) and i sets
            // the first table index (4 * i + 4); each later value subtracts the next table byte
            // and adds 3.
            byte[] bArr = ServiceCaller.data;
            int i4 = 104 - i3 * 2;
            int i5 = 8 - i2 * 3;
            int i6 = i * 4 + 4;
            byte[] bArr2 = new byte[i5];
            int r9 = -1;
            int i7 = i5 - 1;
            if (bArr == null) {
                i6++;
                r9 = -1;
                i4 = i4 + -i7 + 3;
            }
            while (true) {
                r9++;
                bArr2[r9] = (byte) i4;
                if (r9 == i7) {
                    // The String constructor with high byte 0 maps each byte b to the char b &
                    // 0xff.
                    return new String(bArr2, 0);
                }
                byte b = bArr[i6];
                i6++;
                i4 = i4 + -b + 3;
            }
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, and callers infer T as RuntimeException, so
            // checked throwables pass through undeclared.
            throw (T) thrown;
        }

        /**
         * All fields are static, so every CallFactory shares one key and one set of counters.
         */
        public static class CallFactory {
            /**
             * Key XORed into each char by unmaskChars.
             */
            private static long xorKey;

            /**
             * Subtracted from each char by transformString.
             */
            private static int shift;

            private static int cursor;

            private static int phase;

            private static int index;
            private static int slot;

            static {
                // Sets the key before the counters, so no method can run with a zero key.
                initKey();
                index = 1;
                phase = 0;
                slot = 1;
                shift = 34;
                try {
                    // cursor still holds its default 0 here, so index becomes 91.
                    int i = cursor + 91;
                    index = i % 128;
                    int i2 = i % 2;
                } catch (Exception e) {
                    throw e;
                }
            }

            CallFactory() {}

            @Override
            public String toString() {
                int i = cursor + 107;
                index = i % 128;
                int i1 = i % 2;
                int i2 = slot;
                int i3 = 1;
                // 2 * (a | b) - (a ^ b) equals a + b, so i4 = slot + 65; from slot 1 that is 66,
                // which is even, so i3 becomes 0 and the (133, 90, 90) arguments are used.
                int i4 = ((i2 | 0x41) << 1) - (i2 ^ 0x41);
                phase = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = cursor + 75;
                    index = i5 % 128;
                    int i6 = i5 % 2;
                    i3 = 0;
                }
                String transformString = (i3 != 0
                        ? transformString(6347, 72,
                        unmaskChars(new char[]{}).intern(), 75, false)
                        : transformString(133, 90,
                        unmaskChars(new char[]{}).intern(), 90, false)).intern();
                // slot = (phase + 23) % 128.
                int i5 = phase + 23;
                slot = i5 % 128;
                int i6;
                if (i5 % 2 == 0) {
                    int i7 = cursor + 125;
                    index = i7 % 128;
                    i6 = (i7 % 2 == 0 ? 5 : 62) != 62 ? 41 : 50;
                } else {
                    i6 = 96;
                }
                if (i6 != 96) {
                    int length = ((Object[]) null).length;
                    return transformString;
                }
                return transformString;
            }

            static void initKey() {
                // unmaskChars narrows the XOR result to int and then to char, so only the key's
                // low 16 bits affect the output.
                xorKey = -3206547851939221467L;
            }

            /**
             * Returns a fresh ServiceCaller; the counter updates after it do not change the object
             * returned.
             */
            public ServiceCaller createService() {
                ServiceCaller serviceCaller = new ServiceCaller();
                int i = index + 81;
                cursor = i % 128;
                int i2 = i % 2;
                int i3 = index + 51;
                cursor = i3 % 128;
                if (i3 % 2 != 0) {
                    int i5 = slot;
                    int i6 = (i5 & 0x29) + ~-(-((i5 ^ 0x29) / 1)) >>> 1;
                    phase = i6 / 5334;
                    int i7 = i6 + 4;
                } else {
                    int i5 = slot;
                    // As in execute, this reduces to slot + 85, so phase = (slot + 85) % 128.
                    int i6 = (i5 ^ 0x55) - ~-(-((i5 & 0x55) << 1)) - 1;
                    phase = i6 % 128;
                    int i8 = i6 % 2;
                }
                int i9 = cursor + 59;
                index = i9 % 128;
                int i10 = i9 % 2;
                return serviceCaller;
            }

            // Unmasks chars with the first char and the key
            private static String unmaskChars(char[] cArr) {
                int i = index + 93;
                cursor = i % 128;
                int i2 = 1;
                char c;
                char[] cArr2;
                if (i % 2 != 0) {
                    c = cArr[0];
                    cArr2 = new char[cArr.length % 0];
                    i2 = 0;
                } else {
                    // The loop starts at 1 so the seed is skipped and cArr2[k - 1] is filled from
                    // index 0.
                    c = cArr[0];
                    cArr2 = new char[cArr.length - 1];
                }
                while (i2 < cArr.length) {
                    int i3 = index + 47;
                    cursor = i3 % 128;
                    int i4 = i3 % 2;
                    cArr2[i2 - 1] = (char) (int) (cArr[i2] ^ i2 * c ^ xorKey);
                    i2++;
                    int i5 = index + 87;
                    cursor = i5 % 128;
                    int i6 = i5 % 2;
                }

                return new String(cArr2);
            }

            // Shifts, rotates and optionally reverses the chars of str
            private static String transformString(int i, int rotation, String str, int length, boolean reverse) {
                Object source = str;
                int i3 = phase + 63;
                slot = i3 % 128;
                int i4 = i3 % 2;
                if (str != null) {
                    int i5 = slot + 121;
                    phase = i5 % 128;
                    int i6 = i5 % 2;
                    source = str.toCharArray();
                }
                char[] charArray = (char[]) source;
                char[] cArr = new char[length];
                int i5 = cursor + 113;
                index = i5 % 128;
                if (i5 % 2 != 0) {
                    int i7 = slot + 99;
                    phase = i7 % 128;
                    int i8 = i7 % 2;
                } else {
                    int i7 = slot / 117;
                    phase = i7 >> 19709;
                    int i8 = i7 - 2;
                }
                for (int i7 = 0; i7 < length; i7++) {
                    // char arithmetic wraps modulo 65536; with i 133 and shift 34, each char moves
                    // up by 99.
                    cArr[i7] = (char) (charArray[i7] + i);
                    cArr[i7] -= shift;
                }
                // Rotates left by rotation: for length 5 and rotation 2, "abcde" becomes "cdeab".
                if (rotation > 0) {
                    int i7 = cursor + 79;
                    index = i7 % 128;
                    int i8 = i7 % 2;
                    int i9 = slot + 115;
                    phase = i9 % 128;
                    int i10 = i9 % 2;
                    char[] cArr2 = new char[length];
                    System.arraycopy(cArr, 0, cArr2, 0, length);
                    int i11 = length - rotation;
                    System.arraycopy(cArr2, 0, cArr, i11, rotation);
                    System.arraycopy(cArr2, rotation, cArr, 0, i11);
                    int i12 = slot + 59;
                    phase = i12 % 128;
                    if (i12 % 2 != 0) {
                        int i13 = index + 5;
                        cursor = i13 % 128;
                        int i14 = i13 % 2;
                    }
                }
                int reverseFlag;
                // Even with reverse true, the chars are reversed only when cursor + 37 is odd.
                if (reverse) {
                    int i8 = cursor + 37;
                    index = i8 % 128;
                    if (i8 % 2 != 0) {
                        reverseFlag = 1;
                    } else {
                        reverseFlag = 0;
                    }
                } else {
                    int i8 = cursor + 55;
                    index = i8 % 128;
                    int i9 = i8 % 2;
                    reverseFlag = 0;
                }
                if (reverseFlag == 1) {
                    int i8 = slot + 53;
                    phase = i8 % 128;
                    int i9 = i8 % 2;
                    char[] cArr2 = new char[length];
                    int i10 = 0;
                    while (i10 < length) {
                        int i11 = index + 35;
                        cursor = i11 % 128;
                        int i12 = i11 % 2;
                        int i13 = phase + 115;
                        slot = i13 % 128;
                        if (i13 % 2 == 0) {
                            cArr2[i10] = cArr[length % i10 * 0];
                            i10 += 49;
                            continue;
                        }
                        int i14 = index + 23;
                        cursor = i14 % 128;
                        int i15 = i14 % 2;
                        // Writes the chars in reverse order, with the last one first.
                        cArr2[i10] = cArr[length - i10 - 1];
                        i10++;
                    }
                    cArr = cArr2;
                }
                return new String(cArr);
            }
        }
    }

    @POST
    retrofit2.Call<ResponseBody> postRequest(@Url String str, @HeaderMap Map<String, String> map, @Body RequestBody requestBody);
}
