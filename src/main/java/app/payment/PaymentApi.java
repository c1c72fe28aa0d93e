/*
 * Declares two Retrofit POST endpoints, each taking the URL, the header map and the body from the
 * caller, plus the sender classes that use them. `RequestSender.send` posts JSON bytes and gives
 * the asynchronous result to `ResponseCallback`, which hands it to `SuccessHandler` or
 * `FailureHandler`. Those handlers report to the caller's `ResultCallback`. An `ApiException`
 * raised while building the call is reported through a one-off configurer instead.
 * `PaymentHandler.send` follows the same path through `postEvent`, with `JSONObject` bodies and
 * `ResponseCallback2`. `SenderBuilder` and `StringTable` create the senders, and every class here
 * updates static counters that all instances share.
 */
package app.payment;

import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;


import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import vm.CharArrayShuffler;

import org.json.JSONObject;
import okhttp3.Headers;

public interface PaymentApi {

    /**
     * Sends the given body to the given url with the given parameters.
     */
    @POST
    Call<ResponseBody> post(@Url String url,
                  @HeaderMap Map<String, String> parameters,
                  @Body RequestBody body);


    /**
     * Sends a JSON body to the path resolved from `CardScreen.ENDPOINT`; each `send` starts one
     * asynchronous call.
     */
    class RequestSender extends BaseRequest {

        /**
         * Static counters that `waitBeforeRetry` and the end of `send` compute from each other;
         * neither method's result depends on them.
         */
        static int cursor;static int cursorBase =1;


        RequestSender() {

        }

        /**
         * Returns a new `SenderBuilder` at once, with no delay or retry; its only side effect is
         * updating `cursor`.
         */
        public static SenderBuilder waitBeforeRetry() {
            SenderBuilder builder = new SenderBuilder();
            cursor = (cursorBase+45)%128;
            return builder;
        }



        public void send(final ResultCallback callback, final JSONObject json) {

            // Runs before the request is built, so it comes ahead of the read of
            // `callback.getParameters()` inside `mergeParams`.
            applyDefaultHeaders(callback);

            try {
                // The URL comes from `setResourcePath`, the headers from merging the JSON with the
                // caller's parameters, and the body from the JSON text's bytes. `getBytes()`
                // without a charset uses the platform default.
                Call<ResponseBody> call =
                        SecureHttpClientFactory.getInstance().getService(PaymentApi.class)
                                .post(
                                        setResourcePath(CardScreen.ENDPOINT),
                                        mergeParams(
                                                json,
                                                callback.getParameters()
                                        ),
                                        ByteCodec.toBody(
                                                json.toString().getBytes()
                                        )
                                );

                // Pairs this sender with the caller's callback, so the handlers can use both the
                // sender's conversions (`toFailure`, `executeFailure`) and the caller's
                // `onSuccess`/`onFailure`.
                ResponseCallback callback2 =
                        new ResponseCallback(
                                this,
                                callback
                        );

                // `enqueue` is asynchronous, so `send` returns at once and the outcome arrives
                // later in `callback2`.
                call.enqueue(callback2);
            } catch (final ApiException apiError) {
                // An `ApiException` from getting the service or building the call never reaches
                // Retrofit, so this configurer passes `toFailure(apiError)` to the caller's
                // `onFailure` instead.
                AbstractConfigurer configurer =new AbstractConfigurer() {
                    private static final byte[] tableBytes;
                    private static int seedOffset;
                    private static int phaseA = 0;
                    private static int phaseB = 1;

                    @Override
                    public void prepare() {
                        try {
                            // `phaseA` is updated before the failure is delivered, and `phaseB` is
                            // updated after it.
                            phaseA = (phaseB + 59) % 128;
                            callback.onFailure(toFailure(apiError));
                            int next = phaseA + 69;
                            phaseB = next % 128;
                            if ((next % 2 == 0 ? 8 : 17) != 17) {
                                try {
                                    byte seed = 0;
                                    ((Integer) Object.class.getMethod(decryptString(seed, seed, seed), (Class<?>[]) null)
                                            .invoke(null, (Object[]) null)).intValue();
                                    return;
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                        } catch (Throwable undeclared) {
                            // Lets checked exceptions leave `prepare` unwrapped, even though
                            // `prepare` declares none.
                            throw rethrow(undeclared);
                        }
                    }

                    // Builds a string from the byte table, one running value per character.
                    private static String decryptString(int base, short lengthSeed, short indexSeed) {
                        int length = lengthSeed * 2 + 8;
                        int index = indexSeed * 2 + 4;
                        byte[] table = tableBytes;
                        int value = base * 4 + 104;
                        byte[] out = new byte[length];
                        int last = length - 1;
                        int pos;
                        if (table == null) {
                            value = value + last + 3;
                            pos = 0;
                            index++;
                        } else {
                            pos = 0;
                        }
                        while (true) {
                            out[pos] = (byte) value;
                            int next = pos + 1;
                            if (pos == last) {
                                return new String(out, 0);
                            }
                            value = value + table[index] + 3;
                            pos = next;
                            index++;
                        }
                    }


                    static {
                         tableBytes = new byte[]{};
                         seedOffset = 179;
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                };

                // Runs the configurer with the caller's parameters. The return below skips the
                // counter update at the end of `send`.
                configurer.configure(callback.getParameters());

                return;
            }
            // Reached only after a successful `enqueue`.
            cursorBase = (cursor+19)%128;

        }

        /**
         * Builds `RequestSender` instances. The static block sets the XOR keys through `initKeys`
         * and fixes `keyLong` before any decode method can run, since all of them read these
         * shared fields.
         */
        public static class SenderBuilder {


            private static int seedIndex=1;
            private static int keyInt;
            private static char keyChar;
            private static long keyWide;
            private static int posA;
            private static int posB;
            private static long keyLong;
            private static int seedCursor;

            static {
                // Must come first, because `decodeChars` mixes `keyWide`, `keyInt` and `keyChar`
                // into every character it produces.
                initKeys();
                posA=0;
                posB=1;
                keyLong=-5415493542166435468L;
                seedCursor=(seedIndex+81)%128;
            }

            SenderBuilder() {
            }

            /**
             * Returns a decoded string rather than a description of the builder. The output of
             * `decodeChars` is interned, passed through `decodeString`, and interned again.
             */
            @Override
            public String toString() {
                seedIndex=(seedCursor+65)%128;
                posA=(posB+125)%128;
                if (((posB+125)%2)!=0) {
                    seedIndex=(seedCursor+31)%128;
                }
                String decoded = decodeString(decodeChars(0,new char[]{},new char[]{},(char) 26991,new char[]{}).intern()).intern();
                int next = seedCursor + 117;
                seedIndex = next % 128;
                if (next % 2 == 0) {
                    posB = posA * 126 / 21163;
                } else {
                    posB = (posA + 57) % 128;
                }
                return decoded;
            }

            /**
             * Creates one `RequestSender`; each return statement below hands back that same
             * object, and the code in between only changes the shared counters.
             */
            public RequestSender build() {
                seedCursor=(seedIndex+71)%128;
                RequestSender sender = new RequestSender();
                int next = posB + 79;
                posA = next % 128;
                int marker;
                if (next % 2 != 0) {
                    int probe = seedCursor + 117;
                    seedIndex = probe % 128;
                    marker = (probe % 2 == 0 ? 35 : 40) != 35 ? 24 : 83;
                } else {
                    seedCursor=(seedIndex+7)%128;
                    marker = 12;
                }
                if (marker != 24) {
                    return sender;
                }
                ((SenderBuilder) null).superHashCode();
                int probe = seedCursor + 109;
                seedIndex = probe % 128;
                if ((probe % 2 == 0 ? 59 : 92) != 59) {
                    return sender;
                }
                int length = ((Object[]) null).length;
                return sender;
            }

            /**
             * Uses the first character as a key. Each later character at position `i` is XORed
             * with `keyLong` and with `i` times the first character, and the low 16 bits are kept.
             * The result is therefore one character shorter than the input: a 5-character input
             * gives 4. The input must be non-null and non-empty, since `chars[0]` is always read.
             */
            private static String decodeString(String input) {
                posA = (posB+89)%128;
                char[] chars = null;
                if (input != null) {
                    chars = input.toCharArray();
                    posA = (posB+35)%128;
                }
                char first = chars[0];
                char[] decoded = new char[chars.length - 1];
                int i = 1;

                while(i < chars.length) {
                    seedIndex = (seedCursor+123) % 128;
                    seedCursor = (seedIndex+83) % 128;
                    // For `i = 2` and a first character of 65, the middle term is 130. The cast at
                    // the next step keeps only the low 16 bits of the combined long.
                    long mixed = keyLong ^ (long)(i * first) ^ (long)chars[i];
                    posA = (posB+103) % 128;
                    decoded[i - 1] = (char)((int)mixed);
                    ++i;
                }

                return new String(decoded);
            }

            /**
             * Copies `tableVal` and `key2` so the caller's arrays stay unchanged, folds `key3`
             * into `table[0]` and `offset` into `keys[2]`, then builds one output character per
             * element of `key`. `CharArrayShuffler.shuffle` updates the copies before each
             * character. `tableVal` needs at least one entry and `key2` at least three.
             */
            private static String decodeChars(int offset , char[] key , char[] key2, char key3 , char[] tableVal) {
                char[] table = (char[])tableVal.clone();
                char[] keys = (char[])key2.clone();

                table[0] = (char)((int)key3 ^ table[0]);
                keys[2] += offset;
                char[] result = new char[key.length];
                seedCursor = (seedIndex+59)%128;

                int index = 0;
                while (index < key.length) {
                    int step = seedCursor + 75;
                    seedIndex = step % 128;
                    if (step % 2 != 0) {
                        CharArrayShuffler.shuffle(table, keys, index);
                        // On this branch the character is `key[index]` XORed with one of the first
                        // four table entries and the three static keys, so `table` needs at least
                        // four entries.
                        result[index] = (char) (int) (key[index] ^ table[(index + 3) % 4] ^ keyWide ^ keyInt ^ keyChar);
                        index++;
                    } else {
                        CharArrayShuffler.shuffle(table, keys, index);
                        result[index] = (char) (int) ((key[index] & table[index << 5 << 5] & keyWide) * keyInt / keyChar);
                        index += 16;
                    }

                }

                String out = new String(result);
                seedIndex = (seedCursor+53)%128;
                return out;
            }

             /**
              * Sets the three XOR keys read by `decodeChars`; the static block calls it.
              */
             static void initKeys() {
                keyInt = -1630514558;
                keyChar = 0;
                keyWide = 0L;
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }


        /**
         * Retrofit callback for `RequestSender.send`: `onResponse` chooses a parameter map and
         * delegates to `SuccessHandler`, while `onFailure` delegates to `FailureHandler`. The
         * static block fills the lookup values through `initTables` before `decryptString` can
         * read them.
         */
        static class ResponseCallback implements Callback<ResponseBody> {
            final PaymentApi.RequestSender sender;
            final ResultCallback callback;
            private static short[] table ;
            private static int seedInt;
            private static int seedB;
            private static int seedC;
            private static byte[] bytesTable;
            private static int posC;
            private static int posD;
            private static int posE;
            private static int keyShift;
            private static int posF;
            static {
                posF=1;
                 initTables();
                 posC=0;
                 posD=1;
                 keyShift=166;
                 int next = posE + 27;
                 posF = next % 128;
                 if ((next % 2) == 0) {
                    ((ResponseCallback) null).superHashCode();
                }

            }

            ResponseCallback(PaymentApi.RequestSender sender, ResultCallback callback) {
                this.sender = sender;
                this.callback = callback;
            }

            /**
             * Reads one response header whose name is built at run time and parses its value into
             * a map. If that yields `null`, it uses the caller's own parameters instead, and then
             * runs a `SuccessHandler` with the chosen map.
             */
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                posD=(posC+69)%128;
                Headers headers = response.headers();
                // The header name is not a literal: `decryptString` produces a string that
                // `transformString` then shifts, rotates and reverses, and both results are
                // interned.
                String headerName = transformString(262,9,decryptString((byte)97 , 1787433950 , 1977272551  , (short)48, -15896  ).intern(), 13, true).intern();
                // OkHttp's `Headers.get` returns `null` for a missing header; whatever `parseMap`
                // returns for that decides the fallback below.
                Map<String, String> params = SettingsStore.parseMap(headers.get(headerName));
                // The 88/64 pair only encodes the test: 88 is chosen when `params` is `null`, and
                // 88 != 64, so the block runs.
                if ((params == null ? 88 : 64) != 64) {
                    int next = posD + 119;
                    posC = next % 128;
                    boolean guarded = true;
                    if ((next % 2) == 0) {
                        posE=(posF+41)%128;
                        guarded = false;
                    }
                    // Both arms set `params` to the caller's parameters; they differ only in the
                    // counters they touch.
                    if (guarded) {
                        params = this.callback.getParameters();
                        int length = ((Object[]) null).length;
                    } else {
                        params = this.callback.getParameters();
                    }

                    posF=(posE+33)%128;
                }

                // This method never checks the status code; `SuccessHandler` decides between
                // success and failure from the response itself.
                SuccessHandler handler = new SuccessHandler(this, response);

                try {
                    handler.configure(params);
                } catch (Exception e) {
                    throw e;
                }
            }

            /**
             * Retrofit calls this when no usable response was produced. `FailureHandler` converts
             * `t` through the sender and runs with the caller's parameters.
             */
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                FailureHandler handler = new FailureHandler(this, t);

                try {
                    handler.configure(this.callback.getParameters());
                } catch (Exception e) {
                    throw e;
                }

                int next = posC + 3;
                posD = next % 128;
                if ((next % 2) == 0) {
                    posE=(posF+69)%128;
                    int length = ((Object[]) null).length;
                } else {
                    posF=(posE+11)%128;
                    posE=(posF+93)%128;
                }
            }

            // Shifts each character, then optionally rotates and reverses the result.
            private static String transformString(int shift, int rotation, String input, int length, boolean reverse) {
                char[] source = null;
                posF=(posE+73)%128;
                if (input != null) {
                    source = input.toCharArray();
                    int next = posE + 121;
                    posF = next % 128;
                    if ((next % 2) != 0) {
                        int step = posD + 89;
                        posC = step % 128;
                        if ((step % 2) != 0) {
                            posF=(posE+49)%128;
                        }
                    } else {
                        int step = posD - 83;
                        posC = step * 10739;
                        if (step / 3 != 0) {
                            posF=(posE+49)%128;
                        }
                    }
                }

                char[] result = new char[length];
                int next = posE + 29;
                posF = next % 128;
                if ((next % 2) != 0) {
                    posC=(posD+63)%128;
                } else {
                    posC=posD*51%1210;
                }

                for (int i = 0; i < length; i++) {
                    posD=(posC+85)%128;
                    result[i] = (char)(source[i] + shift);
                    result[i] -= keyShift;
                }

                // Left rotation by `rotation`: with "abcde" and `rotation` 2, `split` is 3, "ab"
                // lands at positions 3–4 and "cde" at 0–2, giving "cdeab".
                if (rotation > 0) {
                    posC=(posD+41)%128;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                    posF=(posE+107)%128;
                }

                if (reverse) {
                    char[] reversed = new char[length];
                    int i = 0;
                    while (i < length) {
                        int step = posF + 71;
                        posE = step % 128;
                        if ((step % 2) != 0) {
                            reversed[i] = result[length * i % 0];
                            i += 80;
                        } else {
                            // Character `i` takes the one mirrored about the middle, so index 0
                            // reads `length - 1`.
                            reversed[i] = result[length - i - 1];
                            i++;
                        }
                    }
                    result = reversed;
                }

                return new String(result);
            }

            // Builds a string from a start character and the deltas in the lookup tables.
            private static String decryptString(byte mask, int offset, int firstChar, short delta, int lengthSeed) {
                StringBuilder builder = new StringBuilder();
                // In the `onResponse` call `lengthSeed` is -15896 and `seedC` is 15895, so
                // `length` is -1. That selects the path that reads the length from the table at
                // `seedB + offset`, which is entry 0 here because `offset` cancels `seedB`.
                int length = lengthSeed + seedC;
                int extra = 0;
                boolean fromTable = length == -1;
                if (fromTable) {
                    if (bytesTable == null) {
                        length = (short) (table[seedB + offset] + seedC);
                        posF=(posE+3)%128;
                    } else {
                        length = (byte) (bytesTable[seedB + offset] + seedC);
                    }
                }

                if (length > 0) {
                    // The first table read is at `offset + length - 2 + seedB`. `extra` moves that
                    // start one entry further on the table path when the counter is even.
                    int index = offset + length - 2 + seedB;
                    if (fromTable) {
                        int next = posF + 79;
                        posE = next % 128;
                        if ((next % 2) == 0) {
                            extra = 1;
                        }
                    }

                    index += extra;
                    char current = (char)(firstChar + seedInt);
                    builder.append(current);

                    for (int count = 1; count < length; count++) {
                        posF=(posE+49)%128;
                        short step;
                        if (bytesTable != null) {
                            step = (byte) (bytesTable[index] + delta);
                        } else {
                            step = (short) (table[index] + delta);
                        }
                        index--;
                        // Character arithmetic wraps modulo 65536, so large or negative steps stay
                        // within one character.
                        current += step ^ mask;
                        builder.append(current);
                        posF=(posE+59)%128;
                    }
                }

                return builder.toString();
            }

            /**
             * Sets the offsets and table read by `decryptString`; it must run before that method,
             * which the static block ensures.
             */
            static void initTables() {
                 seedC = 15895;
                 seedB = -1787433950;
                 table = new short[]{};
                 seedInt = -1977272548;
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }
    }


    /**
     * Posts an event `JSONObject` to the path resolved from `CardScreen.PAYMENT_PATH` through
     * `postEvent` and reports to a `ResponseCallback2`.
     */
    class PaymentHandler extends BaseRequest {
        private static int sequenceNext = 1;
        private static int sequenceState;

        PaymentHandler() {
        }

        /**
         * Returns a new `StringTable` and advances the shared sequence counters.
         */
        public static StringTable createStringTable() {
            StringTable stringTable = new StringTable();
            int i = sequenceState + 123;
            sequenceNext = i % 128;
            if (i % 2 == 0) {
                int i2 = 74 / 0;
            }
            return stringTable;
        }

        /**
         * An `ApiException` while building the call is reported synchronously through `toFailure`;
         * otherwise the outcome arrives later in the anonymous `Callback`.
         */
        public void send(final ResponseCallback2 cb, final JSONObject data) {
            try {
                SecureHttpClientFactory.getInstance().getService(PaymentApi.class).postEvent(setResourcePath(CardScreen.PAYMENT_PATH), buildParams(data), data)

                        .enqueue(new Callback<JSONObject>() {
                            private static int callbackNext = 1;
                            private static int callbackState;

                            // A true errors.isSuccessful() is treated as success. Otherwise the errors are
                            // turned into a Failure by executeFailure.
                            @Override
                            public void onResponse(Call<JSONObject> response, Response<JSONObject> errors) {
                                int i = callbackNext + 61;
                                callbackState = i % 128;
                                // Retrofit's `isSuccessful` is true only for HTTP 2xx, so any
                                // other status sends the whole `Response` to `executeFailure`.
                                if (errors.isSuccessful()) {
                                    int i2 = callbackState + 117;
                                    callbackNext = i2 % 128;
                                    if (i2 % 2 == 0) {
                                        cb.onSuccess(errors.body());
                                        int i3 = 50 / 0;
                                    } else {
                                        cb.onSuccess(errors.body());
                                    }
                                } else {
                                    cb.onFailure(executeFailure(errors));
                                    int i4 = callbackNext + 3;
                                    callbackState = i4 % 128;
                                }
                                int i6 = callbackNext + 39;
                                callbackState = i6 % 128;
                                if (i6 % 2 != 0) {
                                    int i7 = 10 / 0;
                                }
                            }

                            @Override
                            public void onFailure(Call<JSONObject> response, Throwable errors) {
                                int i = callbackNext + 65;
                                callbackState = i % 128;
                                if (i % 2 != 0) {
                                    cb.onFailure(toFailure(errors));
                                    int[] iArr = null;
                                    int length = iArr.length;
                                } else {
                                    cb.onFailure(toFailure(errors));
                                }
                            }
                        });
                int i = sequenceNext + 17;
                sequenceState = i % 128;
            } catch (ApiException e) {
                cb.onFailure(toFailure(e));
            }
            int i = sequenceNext + 37;
            sequenceState = i % 128;
            if (i % 2 != 0) {
                int[] iArr2 = null;
                int length2 = iArr2.length;
            }
        }

        /**
         * Every decode runs CharBlockCipher.transform on a clone of stringsEncodedData3, so nothing
         * transform does to its table reaches the static array.
         */
        public static class StringTable {
            private static int stringsNext = 1;
            /**
             * Eighteen ints cloned for each decode and handed to `CharBlockCipher.transform` as
             * its table.
             */
            private static int[] stringsEncodedData3 = {1995927647, 1345617064, 262108577, 464540396, -116108433, -2021351217, 453561627, 1016620761, 404677247, -1544315472, -1598417576, 1989799325, -1810033005, -140506694, -936242184, 1371752315, 2119871182, 288450730};
            private static int stringsState;

            StringTable() {
            }

            @Override
            public String toString() {
                Object decodeChars;
                // `(s ^ 85) + ((s & 85) << 1)` equals `s + 85`, because XOR adds without carries
                // and the shifted AND puts the carries back. For `s = 3` that is 86 + 2 = 88.
                int i = ((stringsState ^ 85) + ((stringsState & 85) << 1)) % 128;
                stringsNext = i;
                if (!(i % 2 != 0)) {
                    // Both calls pass the same 46-int array and differ only in how many decoded
                    // characters are kept: 66 or 90.
                    decodeChars = decodeChars(new int[]{-181899989, 529004348, 128265001, 216502889, -1421855868, 902993340, -1428002934, 978473814, -839089353, -1138064043, -181899989, 529004348, 1944564119, 275723986, -181899989, 529004348, 128265001, 216502889, -1421855868, 902993340, -1428002934, 978473814, -839089353, -1138064043, -1352225742, -934524295, -430385677, 1625916259, 1626149018, 987640277, -1128235602, 2007925690, 766578887, -2111475569, 2025406905, 1060898802, -384937432, -1365507867, 512821437, -1122483149, 1299853438, -1841415743, -530635960, 1397872364, -25410700, 500626204}, 66);
                } else {
                    decodeChars = decodeChars(new int[]{-181899989, 529004348, 128265001, 216502889, -1421855868, 902993340, -1428002934, 978473814, -839089353, -1138064043, -181899989, 529004348, 1944564119, 275723986, -181899989, 529004348, 128265001, 216502889, -1421855868, 902993340, -1428002934, 978473814, -839089353, -1138064043, -1352225742, -934524295, -430385677, 1625916259, 1626149018, 987640277, -1128235602, 2007925690, 766578887, -2111475569, 2025406905, 1060898802, -384937432, -1365507867, 512821437, -1122483149, 1299853438, -1841415743, -530635960, 1397872364, -25410700, 500626204}, 90);
                }
                return decodeChars.toString().intern();
            }

            /**
             * Returns a new `PaymentHandler` each time and advances the shared counters.
             */
            public PaymentHandler createHandler() {
                PaymentHandler paymentHandler = new PaymentHandler();
                int i = stringsNext + 65;
                stringsState = i % 128;
                return paymentHandler;
            }

            // Each pair of ints holds one block of four characters, decoded with a copy of the table
            private static String decodeChars(int[] encoded, int length) {
                char[] decoded;
                char[] block;
                int[] table;
                int i;
                int i2 = stringsState + 81;
                stringsNext = i2 % 128;
                if (i2 % 2 == 0) {
                    block = new char[5];
                    decoded = new char[encoded.length + 0];
                    table = stringsEncodedData3.clone();
                    i = 1;
                } else {
                    block = new char[4];
                    // Each pair of ints yields four characters, so the buffer has twice as many
                    // slots as there are ints; 46 ints give 92, and the final `String` keeps the
                    // first `length` of them.
                    decoded = new char[encoded.length * 2];
                    table = stringsEncodedData3.clone();
                    i = 0;
                }
                while (true) {
                    boolean hasMore = i < encoded.length;
                    if (!hasMore) {
                        return new String(decoded, 0, length);
                    }
                    int i3 = stringsState + 7;
                    stringsNext = i3 % 128;
                    // The high and low 16 bits of each int become two characters; for example,
                    // 0x00410042 splits into 0x0041 and 0x0042.
                    block[0] = (char) (encoded[i] >> 16);
                    block[1] = (char) encoded[i];
                    block[2] = (char) (encoded[i + 1] >> 16);
                    block[3] = (char) encoded[i + 1];
                    // The same cloned table is passed for every block, so any change `transform`
                    // makes to it carries into the next block but never into
                    // `stringsEncodedData3`.
                    CharBlockCipher.transform(block, table, false);
                    // `i` advances by 2 per block, so `i * 2` is the output offset: ints 4 and 5
                    // fill characters 8 to 11.
                    int i4 = i * 2;
                    decoded[i4] = block[0];
                    decoded[i4 + 1] = block[1];
                    decoded[i4 + 2] = block[2];
                    decoded[i4 + 3] = block[3];
                    i += 2;
                }
            }
        }
    }

    /**
     * Same POST shape as `post`, but with a `JSONObject` body and response, used by
     * `PaymentHandler.send`. Whatever their names, `areaCode` is the request URL and
     * `staticContentUrl` is the header map.
     */
    @POST
    Call<JSONObject> postEvent(@Url String areaCode, @HeaderMap Map<String, String> staticContentUrl, @Body JSONObject data);

}
