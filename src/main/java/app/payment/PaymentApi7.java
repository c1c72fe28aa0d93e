/*
 * Sends a JSON POST through Retrofit and routes the outcome to a ResponseCallback2.
 * CallHandler.execute gets a PaymentApi7 service from SecureHttpClientFactory, builds the URL with
 * setResourcePath(CardScreen.PATH) and the headers with buildParams, then enqueues the call. Each
 * outcome goes to the callback: a non-2xx response becomes a Failure through executeFailure, a 2xx
 * response becomes a JSONObject through parseResponse, and a transport error becomes a Failure
 * through toFailure. The static counters stateA and stateB are shared by every CallHandler method
 * and are rewritten modulo 128 on each call. StringDecoder is the builder that creates handlers,
 * and it also holds static tables for rebuilding text.
 */
package app.payment;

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

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public interface PaymentApi7 {

    @POST
    Call<ResponseBody> sendRequest(@Url String path, @HeaderMap Map<String, String> query, @Body JSONObject body);
    //extend BaseRequest
    static class CallHandler extends BaseRequest {
        private static final byte[] keyBytes = new byte[]{};
        /**
         * These counters are shared by all handlers. They start non-negative and every update
         * takes a non-negative sum modulo 128, so they stay in 0..127.
         */
        private static int seed = 178;
        private static int stateA = 0;
        private static int stateB = 1;

        CallHandler() {
        }

        /**
         * Returns a fresh StringDecoder whose build() yields a CallHandler. With stateA at 0,
         * stateB becomes 31.
         */
        public static StringDecoder builder() {
            StringDecoder decoder = new StringDecoder();
            int i = stateA + 31;
            stateB = i % 128;
            return decoder;
        }

        // The counters below only shuffle static state; some parities fault on purpose.
        static Failure responseFailure(CallHandler handler, Response response) {
            // Returns the Failure that executeFailure derives from an unsuccessful response. With
            // stateB at 1, the sum is 114, so stateA becomes 114.
            int i = stateB + 113;
            stateA = i % 128;
            boolean mFault = i % 2 != 0;
            Failure failure = handler.executeFailure(response);
            if (mFault) {
                int length = ((Object[]) null).length;
            }
            int i2 = stateA + 61;
            stateB = i2 % 128;
            return failure;
        }

        /**
         * Converts a transport-level Throwable into a Failure through toFailure and advances both
         * counters.
         */
        static Failure errorFailure(CallHandler handler, Throwable e) {
            int i = stateB + 119;
            stateA = i % 128;
            Failure failure = handler.toFailure(e);
            int i2 = stateA + 85;
            stateB = i2 % 128;
            return failure;
        }

        /**
         * Any FailureException from parseResponse propagates unchanged, and onResponse catches it
         * and reports it as a failure.
         */
        static JSONObject responseBody(CallHandler handler, Response response) throws BaseRequest.FailureException {
            int i = stateB + 23;
            stateA = i % 128;
            boolean mFault = i % 2 != 0;
            JSONObject object = handler.parseResponse(response);
            if (mFault) {
                try {
                    ((Integer) Object.class.getMethod(decryptName(0, (byte) 0, (byte) 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps anything the invoked method throws, so the cause is
                    // rethrown when present, and sneakyThrow lets it escape unchecked.
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
            }
            int i2 = stateA + 69;
            stateB = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 72 / 0;
            }
            return object;
        }

        /**
         * An ApiException raised while getting the service or building the path and headers
         * reaches callback.onFailure instead of the caller. Exceptions inside the enqueued
         * callbacks are outside this try, because those callbacks run after execute has returned.
         */
        public void execute(final ResponseCallback2 callback, JSONObject jsonDataReq) {
            try {
                PaymentApi7 api = SecureHttpClientFactory.getInstance().getService(PaymentApi7.class);
                // enqueue is asynchronous: exactly one of onResponse or onFailure on the anonymous
                // Callback runs later for this call.
                api.sendRequest(setResourcePath(CardScreen.PATH), buildParams(jsonDataReq),jsonDataReq).enqueue(new Callback<ResponseBody>() {
                    // These counters belong to the anonymous callback and are separate from stateA
                    // and stateB.
                    private static int stateX;
                    private static int stateY = 1;

                    @Override
                    public void onResponse(Call<ResponseBody> call2, Response<ResponseBody> response2) {
                        // stateY + 109 is reduced modulo 128 into stateX. With stateY at 1, the
                        // sum is 110, stateX becomes 110 and mX is 10.
                        int mLocalB = stateY + 110 - 1;
                        stateX = mLocalB % 128;
                        int mX = mLocalB % 2 != 0 ? 18 : 10;
                        try {
                            boolean isSuccessful;
                            if (mX != 18) {
                                isSuccessful = response2.isSuccessful();
                            } else {
                                boolean mA = response2.isSuccessful();
                                int i10 = 58 / 0;
                                isSuccessful = mA;
                            }
                            // Retrofit reports success only for 2xx status codes, so any other
                            // status goes to onFailure with the Failure that executeFailure builds
                            // from the response.
                            if (!isSuccessful) {
                                callback.onFailure(responseFailure(CallHandler.this, response2));
                                int i = stateX + 89;
                                stateY = i % 128;
                            } else {
                                int i4 = stateX + 53;
                                stateY = i4 % 128;
                                // If parseResponse throws, onSuccess is never called and the catch
                                // below reports the FailureException instead, so the callback gets
                                // exactly one result.
                                callback.onSuccess(responseBody(CallHandler.this, response2));
                                int i5 = stateY + 83;
                                stateX = i5 % 128;
                            }
                            int i6 = stateY + 63;
                            stateX = i6 % 128;
                        } catch (BaseRequest.FailureException mLocalA) {
                            callback.onFailure(mLocalA.getFailure());
                        }
                        int i7 = stateY + 57;
                        stateX = i7 % 128;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call2, Throwable t) {
                        int mLocalB = stateY + 122 - 1;
                        stateX = mLocalB % 128;
                        callback.onFailure(errorFailure(CallHandler.this, t));
                        int i = stateX + 29;
                        stateY = i % 128;
                    }
                });
                int i = stateB + 63;
                stateA = i % 128;
            } catch (ApiException mLocalA) {
                callback.onFailure(toFailure(mLocalA));
            }
            int i2 = stateB + 53;
            stateA = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 43 / 0;
            }
        }

        /**
         * Besides build(), this class keeps static tables and flags, set once in its static
         * initializer, that decodeChars and decodeText read.
         */
        public static class StringDecoder {
            private static char[] charTable;
            private static int keyStep;
            private static boolean readyFlag;
            private static boolean activeFlag;
            private static int cursor;
            private static int lastIndex;
            private static int stepIndex;
            private static int phase;
            private static int offset;
            private static boolean reverseFlag;
            private static boolean plainFlag;
            private static char[] textTable;

            StringDecoder() {
            }

            @Override
            public String toString() {
                // Both branches rebuild text through decodeChars and then decodeText. Only the
                // final argument changes (127 or 24), and it is 24 only when both counter checks
                // below hit their parity. The result is interned.
                boolean mS = true;
                int mLocalA = stepIndex + 71;
                phase = mLocalA % 128;
                if (mLocalA % 2 == 0) {
                    int i = cursor + 121;
                    lastIndex = i % 128;
                    int i2 = cursor + 63;
                    lastIndex = i2 % 128;
                    if (i2 % 2 != 0) {
                        mS = false;
                    }
                }
                String mTmp = (mS ? decodeText(null, decodeChars(127, new byte[]{}, null, null).intern(), null, 127) : decodeText(null, decodeChars(127, new byte[]{}, null, null).intern(), null, 24)).intern();
                int i3 = phase + 112 - 1;
                stepIndex = i3 % 128;
                boolean mFault = true;
                if (i3 % 2 == 0) {
                    int i4 = lastIndex + 115;
                    cursor = i4 % 128;
                    mFault = i4 % 2 != 0;
                }
                if (mFault) {
                    int i5 = 93 / 0;
                    int i6 = lastIndex + 97;
                    cursor = i6 % 128;
                    if (i6 % 2 == 0) {
                        return mTmp;
                    }
                    int i7 = 43 / 0;
                }
                return mTmp;
            }


            /**
             * Creates a new CallHandler through the package-private constructor and advances
             * cursor, lastIndex, phase and stepIndex.
             */
            public CallHandler build() {
                int i = cursor + 39;
                lastIndex = i % 128;
                CallHandler mReturn = new CallHandler();
                int i2 = stepIndex + 29;
                phase = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = lastIndex + 23;
                    cursor = i3 % 128;
                    return mReturn;
                }
                int i4 = lastIndex + 17;
                cursor = i4 % 128;
                int i5 = cursor + 21;
                lastIndex = i5 % 128;
                int i6 = 8 / 0;
                int i7 = lastIndex + 77;
                cursor = i7 % 128;
                if (i7 % 2 == 0) {
                    return mReturn;
                }
                int length = ((Object[]) null).length;
                return mReturn;
            }

            /**
             * The parameter offset shadows the static field of the same name: the loops index with
             * the parameter, while i3 holds the static StringDecoder.offset that is subtracted
             * from each table char. The static flags choose the source: plainFlag uses key's
             * bytes, a clear reverseFlag uses encoded, and otherwise src is used. Each is read
             * back to front.
             */
            private static String decodeText(String src, String key, int[] encoded, int offset) {
                int i = phase + 77;
                stepIndex = i % 128;
                byte[] mKeyBytes = null;
                if (key != null) {
                    int i2 = lastIndex + 25;
                    cursor = i2 % 128;
                    if (i2 % 2 == 0) {
                        int i3 = stepIndex + 55;
                        phase = i3 % 128;
                    } else {
                        int i3 = stepIndex * 46;
                        phase = i3 << 21339;
                    }
                    try {
                        // The charset name itself comes from decodeChars. If it names an unknown
                        // charset, the checked UnsupportedEncodingException is rethrown unchecked.
                        mKeyBytes = key.getBytes(decodeChars(127, new byte[]{}, null, null).intern());
                    } catch (UnsupportedEncodingException e) {
                        throw sneakyThrow(e);
                    }
                }
                char[] maSrcChars = src != null ? src.toCharArray() : null;
                char[] maKeyTable = textTable;
                int i3 = StringDecoder.offset;
                int i5 = 0;
                // This branch dereferences mKeyBytes, so key must be non-null whenever plainFlag
                // is set. For key bytes {5, 9} and parameter offset 127, the output is
                // textTable[136] minus the static offset, then textTable[132] minus the static
                // offset.
                if (plainFlag) {
                    int length = mKeyBytes.length;
                    char[] maBuildSrc = new char[length];
                    while (i5 < length) {
                        int i6 = cursor + 31;
                        lastIndex = i6 % 128;
                        maBuildSrc[i5] = (char) (maKeyTable[mKeyBytes[(length - 1) - i5] + offset] - i3);
                        i5++;
                    }
                    return new String(maBuildSrc);
                }
                if (!reverseFlag) {
                    int i6 = lastIndex + 71;
                    cursor = i6 % 128;
                    // This branch requires a non-null encoded array, with each value minus offset
                    // being a valid index into textTable.
                    int length2 = encoded.length;
                    char[] maBuildKey = new char[length2];
                    while (i5 < length2) {
                        maBuildKey[i5] = (char) (maKeyTable[encoded[(length2 - 1) - i5] - offset] - i3);
                        i5++;
                    }
                    return new String(maBuildKey);
                }
                int length3 = maSrcChars.length;
                char[] maOut = new char[length3];
                while (i5 < length3) {
                    int i7 = stepIndex + 21;
                    phase = i7 % 128;
                    if (i7 % 2 == 0) {
                        int i8 = lastIndex + 61;
                        cursor = i8 % 128;
                        int i9 = cursor + 91;
                        lastIndex = i9 % 128;
                        maOut[i5] = (char) (maKeyTable[maSrcChars[length3 + 1 << i5] << offset] >> i3);
                        i5 += 59;
                        continue;
                    }
                    maOut[i5] = (char) (maKeyTable[maSrcChars[(length3 - 1) - i5] - offset] - i3);
                    i5++;
                }
                return new String(maOut);
            }

            static {
                // Runs once, on the first use of StringDecoder. initTables must run first because
                // decodeChars reads charTable, keyStep and the flags it sets. The fields after it
                // set up decodeText, and plainFlag = true makes decodeText take the key-bytes
                // branch.
                lastIndex = 1;
                initTables();
                stepIndex = 0;
                phase = 1;
                offset = 96;
                reverseFlag = true;
                plainFlag = true;
                textTable = new char[]{};
                int i = cursor + 99;
                lastIndex = i % 128;
                if (i % 2 == 0) {
                    ((StringDecoder) null).superHashCode();
                }
            }

            /**
             * Because initTables sets activeFlag, the codes branch is the one taken. Each byte,
             * read from the end, is added to i to index charTable, and keyStep is subtracted. For
             * codes {2, 7} with i = 127, the output is charTable[134] - 1, then charTable[129] -
             * 1.
             */
            private static String decodeChars(int i, byte[] codes, int[] encoded, char[] data) {
                char[] maRotTable = charTable;
                int i2 = keyStep;
                if (!activeFlag) {
                    // These two branches are used only when activeFlag is clear: data chars or
                    // encoded ints are read in reverse, i is subtracted to form the index, and
                    // keyStep is subtracted from each result.
                    if (readyFlag) {
                        int i3 = cursor + 69;
                        lastIndex = i3 % 128;
                        int length = data.length;
                        char[] maCharResult = new char[length];
                        // an even counter skips the first character
                        int i4 = i3 % 2 == 0 ? 1 : 0;
                        for (; i4 < length; i4++) {
                            maCharResult[i4] = (char) (maRotTable[data[(length - 1) - i4] - i] - i2);
                        }
                        return new String(maCharResult);
                    }
                    int duration2 = encoded.length;
                    char[] maCodeResult2 = new char[duration2];
                    int length = 0;
                    while (length < duration2) {
                        int i9 = lastIndex + 43;
                        cursor = i9 % 128;
                        if (i9 % 2 != 0) {
                            maCodeResult2[length] = (char) (maRotTable[encoded[duration2 >> length] / i] * i2);
                            length += 120;
                            continue;
                        }
                        maCodeResult2[length] = (char) (maRotTable[encoded[(duration2 - 1) - length] - i] - i2);
                        length++;
                    }
                    return new String(maCodeResult2);
                }
                int length2 = codes.length;
                char[] maCodeResult = new char[length2];
                for (int i5 = 0; i5 < length2; i5++) {
                    int i6 = cursor + 15;
                    lastIndex = i6 % 128;
                    maCodeResult[i5] = (char) (maRotTable[codes[(length2 - 1) - i5] + i] - i2);
                }
                return new String(maCodeResult);
            }

            /**
             * Sets the four fields decodeChars reads. It is called from the static initializer
             * before the rest of the table state.
             */
            static void initTables() {
                keyStep = 1;
                readyFlag = true;
                activeFlag = true;
                charTable = new char[]{};
            }

            /**
             * Gives Object's identity hash code, bypassing any override.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * The unchecked cast to the inferred T lets a checked Throwable be thrown without
         * declaring it. The RuntimeException return type lets callers write throw sneakyThrow(e)
         * so the compiler treats that path as ending.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }


        /**
         * Builds count*3 + 8 bytes. The first byte is start*4 + 104, and each next byte is the
         * previous one minus keyBytes[mI] plus 3, with mI starting at 4 - bias*4. For start 0,
         * count 0 and bias 0 the result has 8 bytes and reads keyBytes from index 4.
         */
        private static String decryptName(int start, byte count, byte bias) {
            int mI = 4 - bias * 4;
            byte[] mKeyBytes = keyBytes;
            int length = count * 3 + 8;
            int value = start * 4 + 104;
            byte[] bOut = new byte[length];
            if (mKeyBytes == null) {
                value = mI + -length + 3;
                mI++;
            }
            int index = 0;
            while (true) {
                bOut[index] = (byte) value;
                if (++index == length) {
                    // The String(byte[], int) constructor uses 0 as each char's high byte, so a
                    // negative byte maps to a char from 128 to 255.
                    return new String(bOut, 0);
                }
                value = value + -mKeyBytes[mI] + 3;
                mI++;
            }
        }
    }



}
