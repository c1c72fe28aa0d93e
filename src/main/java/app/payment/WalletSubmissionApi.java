package app.payment;

import vm.CharCipher;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

public interface WalletSubmissionApi {
        @POST
        Call<ResponseBody> request(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    public static class RequestTask extends BaseRequest {
        private static final byte[] emptyBytes = {};

        private static int mask = 187;
        private static int state = 0;
        private static int nextState = 1;


        RequestTask() {
        }

        public static TaskFactory newBuilder() {
            TaskFactory factory = new TaskFactory();
            int current = state;
            int low = current & 0x61;
            int next = low - ~(current ^ 0x61 | low) - 1;
            nextState = next % 128;
            int parity = next % 2;
            return factory;
        }

        public void execute(String accessToken, RequestParams params, ResultHandler3 resultHandler, JSONObject jSONObject) {
            try {
                super.setBaseUrlAndCredentials(accessToken, params);
                sending:
                {
                    try {
                        ServiceLocator.getInstance().getService(WalletSubmissionApi.class)
                                .request(setResourcePath(CardScreen.SESSION_PATH), buildParams(jSONObject), encodeRequest(jSONObject))
                                .enqueue(new Callback<ResponseBody>() {
                            private static int nextState = 1;
                            private static int state = 0;

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                int current = state;
                                int doubled = (current ^ 0xf | current & 0xf) << 1;
                                int negated = -(~current & 0xf | current & ~0xf);
                                int next = (doubled & negated) + (negated | doubled);
                                nextState = next % 128;
                                int parity = next % 2;
                                if ((response.isSuccessful() ? 0 : 1) != 0) {
                                    resultHandler.onFailure(executeFailure(response));
                                    int last = nextState;
                                    int updated = ((last | 0x35) << 1) - (last ^ 0x35);
                                    state = updated % 128;
                                    int updatedParity = updated % 2;
                                } else {
                                    int last = nextState;
                                    int updated = ((last | 0x33) << 1) - (last ^ 0x33);
                                    state = updated % 128;
                                    int updatedParity = updated % 2;
                                    resultHandler.onSuccess();
                                    int step = state + 106 - 1;
                                    nextState = step % 128;
                                    int stepParity = step % 2;
                                }
                                int last = state;
                                int updated = ((last | 0x17) << 1) - (last ^ 0x17);
                                nextState = updated % 128;
                                int updatedParity = updated % 2;
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                                int current = state;
                                int doubled = (current | 0x5f) << 1;
                                int negated = -(~current & 0x5f | current & ~0x5f);
                                int next = ((doubled | negated) << 1) - (negated ^ doubled);
                                nextState = next % 128;
                                if ((next % 2 == 0 ? 1 : 0) != 0) {
                                    resultHandler.onFailure(toFailure(throwable));
                                    try {
                                        int trap = 83 / 0;
                                    } catch (Throwable error) {
                                        throw error;
                                    }
                                } else {
                                    resultHandler.onFailure(toFailure(throwable));
                                }
                                int last = nextState;
                                int updated = (last ^ 0x37) + ((last & 0x37) << 1);
                                state = updated % 128;
                                int updatedParity = updated % 2;
                            }
                        });
                    } catch (ApiException e) {
                        resultHandler.onFailure(toFailure(e));
                        break sending;
                    }
                    int current = nextState;
                    int flipped = current ^ 0x53;
                    int carry = (current & 0x53) << 1;
                    int next = (flipped & carry) + (carry | flipped);
                    state = next % 128;
                    int parity = next % 2;
                }
                int current = nextState;
                int next = ((current ^ 0x65 | current & 0x65) << 1) - ~-(~current & 0x65 | current & ~0x65) - 1;
                state = next % 128;
                if ((next % 2 != 0 ? 90 : 39) != 39) {
                    try {
                        Class<Object> target = Object.class;
                        byte seed = 0;
                        byte offset = seed;
                        ((Integer) target.getMethod(decodeString(seed, offset, offset), null).invoke(null, null)).intValue();
                        return;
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
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // Builds a string from the byte table, starting from the given length, index and value seeds.
        private static String decodeString(short lengthSeed, short indexSeed, int valueSeed) {
            int value = valueSeed * 2 + 104;
            int length = 8 - lengthSeed * 4;
            int index = indexSeed * 3 + 4;
            byte[] source = emptyBytes;
            byte[] out = new byte[length];
            int last = length - 1;
            int pos;
            if (source == null) {
                value = index + last + 3;
                pos = 0;
                index++;
            } else {
                pos = 0;
            }
            while (true) {
                out[pos] = (byte) value;
                if (pos == last) {
                    return new String(out, 0);
                }
                byte step = source[index];
                pos++;
                value = value + step + 3;
                index++;
            }
        }

        // Throws the given throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static class TaskFactory {
            private static int charOffset;
            private static char[] charTable;
            private static boolean fromBytes;
            private static boolean fromChars;
            private static int factoryState = 1;
            private static int cipherState;
            private static int cipherNextState;
            private static char thirdKey;
            private static char secondKey;
            private static char fourthKey;
            private static char firstKey;
            private static int tempState;

            static {
                try {
                    initTables();
                    cipherState = 0;
                    cipherNextState = 1;
                    thirdKey = '\u1b0b';
                    secondKey = '\u34f8';
                    fourthKey = '\u3d6c';
                    firstKey = '\u1b25';
                } catch (Exception e) {
                    throw e;
                }
                int next = factoryState + 57;
                tempState = next % 128;
                int parity = next % 2;
            }

            TaskFactory() {
            }

            @Override
            public String toString() {
                int first = factoryState + 61;
                tempState = first % 128;
                int firstParity = first % 2;
                int second = factoryState + 21;
                tempState = second % 128;
                int secondParity = second % 2;
                int third = tempState + 97;
                factoryState = third % 128;
                int thirdParity = third % 2;
                int current = cipherState;
                int common = current & 0x5f;
                int next = ((current | 0x5f) & ~common) - ~-(-(common << 1)) - 1;
                cipherNextState = next % 128;
                String text;
                if ((next % 2 == 0 ? 51 : 88) != 88) {
                    text = decodeChars(decodeBytes(127,
                            new byte[]{}, null, null).intern()).intern();
                    try {
                        int trap = 85 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    text = decodeChars(decodeBytes(127,
                            new byte[]{}, null, null).intern()).intern();
                }
                return text;
            }

            public RequestTask createTask() {
                int first = tempState + 109;
                factoryState = first % 128;
                int firstParity = first % 2;
                int second = tempState + 113;
                factoryState = second % 128;
                int secondParity = second % 2;
                RequestTask task = new RequestTask();
                int step = cipherNextState + 111 - 1;
                int next = (step & ~0) + (step | 0xffffffff);
                cipherState = next % 128;
                int parity = next % 2;
                return task;
            }

            // Deciphers the text two characters at a time; the first deciphered character holds the length.
            private static String decodeChars(String s) {
                try {
                    Object source = s;
                    int path = 89;
                    int presence;
                    if (s != null) {
                        presence = 44;
                    } else {
                        int next = tempState + 89;
                        factoryState = next % 128;
                        int parity = next % 2;
                        presence = 95;
                    }
                    Exception failure;
                    if (presence != 95) {
                        int next = cipherState + 15;
                        cipherNextState = next % 128;
                        if (next % 2 == 0) {
                            int step = tempState + 41;
                            factoryState = step % 128;
                            int parity = step % 2;
                            path = 36;
                        }
                        if (path != 36) {
                            try {
                                source = s.toCharArray();
                            } catch (Exception e) {
                                failure = e;
                                throw failure;
                            }
                        } else {
                            source = s.toCharArray();
                            try {
                                ((TaskFactory) null).objectHashCode();
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                    char[] input = (char[]) source;
                    char[] output = new char[input.length];
                    char[] pair = new char[2];
                    int next = factoryState + 105;
                    tempState = next % 128;
                    check:
                    {
                        if ((next % 2 != 0 ? 64 : 43) != 64) {
                            int parity;
                            try {
                                int step = cipherNextState + 71;
                                cipherState = step % 128;
                                parity = step % 2;
                            } catch (Exception e) {
                                failure = e;
                                throw failure;
                            }
                            if (parity != 0) {
                                break check;
                            }
                        } else {
                            int step = cipherNextState + 24;
                            cipherState = step - 22905;
                            if (step - 5 != 0) {
                                break check;
                            }
                        }
                        try {
                            int step = factoryState + 121;
                            tempState = step % 128;
                            int parity = step % 2;
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                    int pos = 0;
                    while (true) {
                        int more;
                        if (pos < input.length) {
                            int step = factoryState + 57;
                            tempState = step % 128;
                            int parity = step % 2;
                            more = 1;
                        } else {
                            int step = tempState + 65;
                            factoryState = step % 128;
                            int parity = step % 2;
                            more = 0;
                        }
                        if (more == 0) {
                            char count = output[0];
                            return new String(output, 1, count);
                        }
                        int step = cipherState + 7;
                        cipherNextState = step % 128;
                        int parity = step % 2;
                        pair[0] = input[pos];
                        int nextPos = pos + 1;
                        pair[1] = input[nextPos];
                        CharCipher.decode(pair, firstKey, secondKey, thirdKey, fourthKey);
                        output[pos] = pair[0];
                        output[nextPos] = pair[1];
                        pos += 2;
                        int after = cipherState + 7;
                        cipherNextState = after % 128;
                        int afterParity = after % 2;
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            private static String decodeBytes(int shift, byte[] bytes, int[] ints, char[] chars) {
                char[] table;
                int offset;
                int mode;
                try {
                    table = TaskFactory.charTable;
                    offset = charOffset;
                    mode = fromBytes ? 49 : 25;
                } catch (Exception e) {
                    throw e;
                }
                int pos = 0;
                if (mode != 25) {
                    int length = bytes.length;
                    char[] out = new char[length];
                    while (pos < length) {
                        int step = factoryState + 49;
                        tempState = step % 128;
                        if ((step % 2 != 0 ? 97 : 36) != 97) {
                            out[pos] = (char) (table[bytes[length - 1 - pos] + shift] - offset);
                            pos++;
                            continue;
                        }
                        out[pos] = (char) (table[bytes[(length - 1) % pos] - shift] >> offset);
                        pos += 23;
                    }
                    String text = new String(out);
                    int step = tempState + 125;
                    factoryState = step % 128;
                    if (step % 2 == 0) {
                        try {
                            ((TaskFactory) null).objectHashCode();
                            return text;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return text;
                }
                if ((fromChars ? 70 : 83) != 83) {
                    int length = chars.length;
                    char[] out = new char[length];
                    for (; pos < length; pos++) {
                        out[pos] = (char) (table[chars[length - 1 - pos] - shift] - offset);
                    }
                    return new String(out);
                }
                int length = ints.length;
                char[] out = new char[length];
                for (; (pos < length ? 98 : 90) != 90; pos++) {
                    int step = factoryState + 63;
                    tempState = step % 128;
                    int parity = step % 2;
                    out[pos] = (char) (table[ints[length - 1 - pos] - shift] - offset);
                }
                return new String(out);
            }

            static void initTables() {
                charOffset = 40;
                fromChars = true;
                fromBytes = true;
                charTable = new char[]{};
            }

            // Throws the given throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            private int objectHashCode() {
                return super.hashCode();
            }
        }
    }
}
