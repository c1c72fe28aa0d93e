/*
 * Declares a Retrofit endpoint that POSTs a raw body with a header map to a full URL, and a nested
 * request task that builds and sends calls to it. The task fetches the ApiClient implementation
 * from ServiceRegistry, sends asynchronously with enqueue, and turns unsuccessful responses, parse
 * errors and transport or lookup errors into Failure values. These go to a ResultSink or to an
 * AbstractVerifyTask context. Static counters in the task and in StringTable are updated modulo
 * 128 by several methods, and their parity picks branches. StringTable builds text from fixed
 * tables at class initialisation and in toString.
 */
package app.payment;

import vm.CharCipher;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

public interface ApiClient {
    @POST
    Call<ResponseBody> sendRequest(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    class ApiRequestTask extends BaseRequest {
        /**
         * Source bytes for decode; each output byte adds one entry of this table, so the reads
         * must stay within its 11 entries.
         */
        private static final byte[] codeBytes = {12, 110, 98, 108, -10, 15, -14, -40, 41, -14, -2};
        private static int codeOffset = 111;
        /**
         * Shared counters kept in 0..127 by the % 128 steps; their parity chooses branches in
         * errorFailure and execute.
         */
        static int stateA = 0;
        static int stateB = 1;

        ApiRequestTask() {
        }

        public static StringTable newStringTable() {
            StringTable table = new StringTable();
            int state = stateA;
            // low and high make a bitwise sum, so next is just stateA + 0x37; from 0 that gives
            // 55.
            int low = state & 0x37;
            int high = (state | 0x37) & ~low;
            int carry = -(-(low << 1));
            int next = (high ^ carry) + ((high & carry) << 1);
            stateB = next % 128;
            return table;
        }

        static Failure responseFailure(ApiRequestTask task, Response response) {
            // next here equals stateA + 0x33, and after equals stateB + 0x29; from 0 that is 51,
            // then 92.
            int state = stateA;
            int low = state & 0x33;
            int high = state | 0x33;
            int next = (low & high) + (high | low);
            stateB = next % 128;
            // The Failure comes from executeFailure, the same conversion requestApproval uses for
            // an unsuccessful response.
            Failure failure = task.executeFailure(response);
            int current = stateB;
            int after = ((current | 0x29) << 1) - (current ^ 0x29);
            stateA = after % 128;
            return failure;
        }

        static Failure errorFailure(ApiRequestTask task, Throwable error) {
            try {
                int state = stateA;
                // The expression reduces to stateA + 5; from 0 that gives 5, an odd value, so
                // check is 0 and only the Failure is returned.
                int diff = state ^ 5;
                int doubled = (state & 5 | diff) << 1;
                int negated = -diff;
                int next = ((doubled | negated) << 1) - (doubled ^ negated);
                stateB = next % 128;
                int check = next % 2 != 0 ? 0 : 1;
                Failure failure = task.toFailure(error);
                if (check != 0) {
                    // reflective call that is expected to fail
                    try {
                        Class<Object> type = Object.class;
                        byte seed = (byte) 0;
                        // decode gets seed 0, start -1 and length factor 0, so it builds an 8-char
                        // name from codeBytes entries 4 to 10.
                        byte start = (byte) (seed - 1);
                        ((Integer) type.getMethod(decode(seed, start, (byte) (start + 1)), null).invoke(null, null)).intValue();
                    } catch (Throwable invokeError) {
                        // An exception thrown inside the invoked method arrives wrapped by
                        // reflection, so its cause is rethrown in preference to the wrapper.
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                }
                return failure;
            } catch (Throwable thrown) {
                // Any Throwable, checked ones included, leaves unchanged through sneakyThrow, so
                // the method keeps its signature without a throws clause.
                throw sneakyThrow(thrown);
            }
        }

        public static class StringTable {
            /**
             * byteTable is never assigned in the code shown, so decryptChars always takes the
             * shortTable branches.
             */
            private static byte[] byteTable;
            private static int offset;
            private static int baseIndex;
            private static int indexA = 1;
            private static int indexB;
            private static int indexC;
            private static int indexD;
            private static long key;
            private static short[] shortTable;
            private static int xorKey;

            static {
                StringTable.initTables();
                StringTable.indexB = 0;
                StringTable.indexC = 1;
                // The key feeds both CharCipher.apply and the per-char mixing in decrypt, so it
                // must match the data those tables were built with.
                StringTable.key = -2913552701544310228L;
                // indexA starts at 1, so indexD becomes 40 here.
                int next = indexA + 39;
                indexD = next % 128;
            }

            StringTable() {
            }

            public ApiRequestTask createHandler() {
                ApiRequestTask ufe = new ApiRequestTask();
                // From the initial state, indexD 40 gives i = 143, which is odd, so the else
                // branch runs.
                int i = indexD + 103;
                indexA = i % 128;
                boolean crash;
                if (i % 2 == 0) {
                    int mixed = indexC | 0x5f;
                    int shifted = mixed >> 0 << mixed;
                    indexB = shifted / 1582;
                    crash = shifted >>> 3 != 0;
                } else {
                    int current = indexC;
                    // The expression equals indexC + 0x55; from indexC 1 that gives 86, even, so
                    // crash is false and the handler is returned.
                    int next = ((current | 0x55) << 1) - (current ^ 0x55);
                    indexB = next % 128;
                    crash = next % 2 != 0;
                }
                if (!crash) {
                    int after = indexD + 89;
                    indexA = after % 128;
                    return ufe;
                }
                // deliberately throws a NullPointerException
                int length = ((Object[]) null).length;
                return ufe;
            }

            @Override 
            public String toString() {
                int state = indexB;
                int low = state & 0x3d;
                int high = (state | 0x3d) & ~low;
                int carry = -(-(low << 1));
                // This reduces to indexB + 0x3d, stored in indexC and used for parity below.
                int next = (high ^ carry) + ((high & carry) << 1);
                indexC = next % 128;
                if (next % 2 != 0) {
                    int step = indexA + 77;
                    indexD = step % 128;
                }
                // The value is built in two passes: decryptChars turns table entries into chars,
                // then decrypt applies CharCipher and the per-char mixing.
                var value = decrypt(decryptChars((byte) 0, -1005137967, 1713113278, (short) -57, -1260).intern()).intern();
                int i = (indexD + 29);
                indexA = (i) % 128;
                int i1;
                if (i % 2 != 0) {
                    int i2 = indexC;
                    int low2 = i2 & 0x29;
                    int doubled = (i2 ^ 0x29 | low2) << 1;
                    int negated = -((i2 | 0x29) & ~low2);
                    // doubled plus negated equals indexC + 0x29; an even sum selects 55, an odd
                    // one 49.
                    int sum = (doubled & negated) + (negated | doubled);
                    indexB = sum % 128;
                    if (sum % 2 == 0) {
                        i1 = 55;
                    } else {
                        i1 = 49;
                    }
                } else {
                    int i2 = indexC;
                    int diff = i2 ^ 0xf;
                    int doubled = (diff | diff) + 0;
                    int negated = -((i2 | 0xf) ^ (i2 & 0xf | 0xffffffff));
                    int product = (doubled | negated) * (negated & doubled);
                    indexB = product / 8786;
                    // In this branch i1 is 55 only when the product is exactly 5.
                    if (product - 5 == 0) {
                        i1 = 55;
                    } else {
                        i1 = 49;
                    }
                }
                if (i1 == 49) {
                    // deliberately throws a NullPointerException
                    ((StringTable) null).superHashCode();
                }
                // The value is returned only when i1 is 55, since 49 reaches the null dereference
                // above.
                return value;
            }

            private static String decrypt(String value) {
                int step = indexD + 5;
                indexA = step % 128;
                int check = indexC + 11;
                indexB = check % 128;
                if (check % 2 != 0) {
                    int next = indexD + 97;
                    indexA = next % 128;
                }
                // A null input reaches CharCipher.apply as a null array.
                char[] chars = null;
                if (value != null) {
                    chars = value.toCharArray();
                } else {
                    int next = indexA + 69;
                    indexD = next % 128;
                }
                char[] decoded = CharCipher.apply(key, chars);
                int after = indexB + 95;
                indexC = after % 128;
                // The first four decoded chars seed the mixing and are dropped from the result, so
                // decoded needs at least 4 chars, or the String constructor throws.
                int i = 4;
                while (i < decoded.length) {
                    // indexC does not change inside the loop, so every pass takes the same branch.
                    int next = indexC + 29;
                    indexB = next % 128;
                    if (next % 2 != 0) {
                        int half = i / 2;
                        decoded[i] = (char) (int) ((decoded[i] | decoded[i - 3]) & half - key);
                        i += 102;
                        continue;
                    }
                    // Each char from index 4 on is XORed with one of the first four chars, chosen
                    // by i % 4, and with (i - 4) * key cut to 16 bits.
                    decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * key);
                    i++;
                }
                return new String(decoded, 4, decoded.length - 4);
            }

            private static String decryptChars(byte mask, int start, int firstChar, short shift, int length) {
                StringBuilder builder = new StringBuilder();
                // A sum of -1 means the length is read from the table; toString passes -1260
                // against offset 1259, giving -1.
                int count = length + offset;
                boolean fromTable = count == -1;
                if (fromTable) {
                    int step = indexD + 117;
                    indexA = step % 128;
                    if (byteTable != null) {
                        // With the start value used by toString, baseIndex + start is 0, so the
                        // first entry, plus offset, holds the length.
                        count = (byte) (byteTable[baseIndex + start] + offset);
                    } else {
                        count = (short) (shortTable[baseIndex + start] + offset);
                    }
                }
                if (count > 0) {
                    int step = indexD + 15;
                    indexA = step % 128;
                    // When the length came from the table this index is count - 1 relative to the
                    // first entry, so chars are read backwards down to entry 1.
                    int index = start + count - 2 + baseIndex + (fromTable ? 1 : 0);
                    // Only the first char comes directly from firstChar and xorKey; each later
                    // char adds (entry + shift) ^ mask to the one before it.
                    char current = (char) (firstChar + xorKey);
                    builder.append(current);
                    for (int pos = 1; pos < count; pos++) {
                        int next = indexA + 69;
                        indexD = next % 128;
                        byte[] bytes = byteTable;
                        int nextIndex;
                        if (bytes != null) {
                            nextIndex = index - 1;
                            current += (byte) (bytes[index] + shift) ^ mask;
                            int after = indexA + 119;
                            indexD = after % 128;
                        } else {
                            short[] shorts = shortTable;
                            nextIndex = index - 1;
                            current += (short) (shorts[index] + shift) ^ mask;
                        }
                        index = nextIndex;
                        builder.append(current);
                    }
                }
                String result = builder.toString();
                int step = indexD + 65;
                indexA = step % 128;
                if (step % 2 == 0) {
                    // deliberately throws an ArithmeticException
                    int crash = 68 / 0;
                }
                return result;
            }

            static void initTables() {
                // These values pair with the arguments toString passes: offset cancels the length
                // argument and baseIndex cancels the start argument.
                offset = 1259;
                baseIndex = 1005137967;
                shortTable = new short[]{(short)-1153, (short)-3731, (short)-18993, (short)-2202, (short)-5147, (short)16062, (short)13856, (short)6273, (short)7195, (short)3310, (short)5790, (short)5246, (short)20590, (short)-517, (short)-2781, (short)-19502, (short)933, (short)10990, (short)-18934, (short)29800, (short)15474, (short)4267, (short)-26966, (short)-26476, (short)18604, (short)25013, (short)5401, (short)6047, (short)7119, (short)12081, (short)-2656, (short)14508, (short)11356, (short)-801, (short)13916, (short)5254, (short)24804, (short)19897, (short)-27357, (short)-27690, (short)4848, (short)7087, (short)-27218, (short)-18553, (short)14683, (short)-3822, (short)-18870, (short)-1892, (short)-5976, (short)16393, (short)14048, (short)6017, (short)6995, (short)4035, (short)5532, (short)5029, (short)20901, (short)-872, (short)-2473, (short)-19320, (short)249, (short)11215, (short)-18724, (short)29611, (short)13095, (short)7157, (short)-27274, (short)-26755, (short)18913, (short)24722, (short)5638, (short)6339, (short)6731, (short)11950, (short)-2371, (short)14457, (short)10842, (short)19, (short)13641, (short)5020, (short)25000, (short)19721, (short)-27168, (short)-27519, (short)4691, (short)6851, (short)-26980, (short)-19291, (short)17061, (short)-5224, (short)-19113, (short)-2168, (short)-5639, (short)16591, (short)13788, (short)6315, (short)12536, (short)-5784, (short)3829, (short)5750, (short)-15191, (short)21517, (short)1188, (short)-23142, (short)-24299, (short)24466};
                xorKey = -1713093005;
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * Sends the HCE approval request (the device and application information of the payload)
         * to the approval path; the sink gets the response body, or the failure.
         */
        public void requestApproval(final ResultSink sink, JsonPayload2 payload) {
            try {
                // payload.toJson may throw JSONException, which the catch below turns into a
                // Failure before any call is sent.
                JSONObject params = payload.toJson();
                ServiceRegistry.getInstance().getService(ApiClient.class)
                        .sendRequest(setResourcePath(CardScreen.HCE_APPROVAL), buildParams(params), encodeRequest(params))
                        .enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (!response.isSuccessful()) {
                                    // Non-2xx responses skip parsing and go to the sink as a
                                    // Failure built by executeFailure.
                                    sink.onFailure(executeFailure(response));
                                    return;
                                }
                                try {
                                    // parseResponse may throw FailureException, whose Failure is
                                    // passed on, so the sink gets exactly one callback per
                                    // response.
                                    sink.onSuccess(parseResponse(response));
                                } catch (FailureException e) {
                                    sink.onFailure(e.getFailure());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable error) {
                                sink.onFailure(toFailure(error));
                            }
                        });
            } catch (ServiceNotFoundException | org.json.JSONException error) {
                // A missing ApiClient service or bad JSON is reported at once, on the calling
                // thread, rather than through the network callbacks.
                sink.onFailure(toFailure(error));
            }
        }

        public void execute(String baseUrl, CardSessionParams credentials, AbstractVerifyTask context, JSONObject params, Map<String, String> headers) {
            // The base URL and credentials are set on the base request before default headers are
            // applied from the context.
            super.setBaseUrlAndCredentials(baseUrl, credentials);
            applyDefaultHeaders(context);
            try {
                // The header map merges the given params with the context's params; the response
                // and any error go through ApiRequestTaskCallback, which holds this task and the
                // context.
                ServiceRegistry.getInstance().getService(ApiClient.class)
                        .sendRequest(setResourcePath(CardScreen.REQUEST_PATH), mergeParams(params, context.getParams()), encodeRequest(params)).enqueue(new ApiRequestTaskCallback(this, context));
                // next equals stateA + 0x32 - 1.
                int next = (stateA & 0x32) + (stateA | 0x32) - 0 - 1;
                stateB = next % 128;
            } catch (ServiceNotFoundException error) {
                // A missing service is reported to the context straight away; no callback is
                // created.
                context.onFailure(toFailure(error));
            }
            int step = stateA + 34;
            // (step | 0xffffffff) is -1, so adjusted is stateA + 33; from 0 that gives 33, odd,
            // and the method returns.
            int adjusted = (step & ~0) + (step | 0xffffffff);
            stateB = adjusted % 128;
            if (adjusted % 2 != 0) {
                return;
            }
            // deliberately throws an ArithmeticException
            int crash = 1 / 0;
        }

        static String decode(short seed, byte start, byte lengthFactor) {
            // Each byte is the previous byte plus the next table entry plus 3, starting from 104 -
            // 2 * seed.
            int value = 104 - seed * 2;
            int index = start + 4;
            byte[] table = ApiRequestTask.codeBytes;
            // A length factor of 0 gives 8 bytes and 1 gives 4; index starts at start + 4 and each
            // read comes after one increment.
            int length = 8 - lengthFactor * 4;
            byte[] out = new byte[length];
            int pos = -1;
            int last = length - 1;
            if (table == null) {
                value = value + last + 3;
                pos = -1;
            }
            while (true) {
                pos++;
                out[pos] = (byte) value;
                index++;
                if (pos == last) {
                    // The String(byte[], int) constructor sets each char's high byte to the given
                    // 0, so each byte maps to one char in 0..255.
                    return new String(out, 0);
                }
                value = value + table[index] + 3;
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast to T is erased, so the original Throwable escapes without
            // wrapping; the RuntimeException return type lets callers write throw sneakyThrow(t).
            throw (T) thrown;
        }
    }
}
