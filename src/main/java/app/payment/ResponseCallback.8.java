package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

import vm.CharArrayShuffler;

class ResponseCallback implements Callback<ResponseBody> {
    final ApiCallback callback;
    final RemoteApi.ApiCall apiCall;

    private static int mixCount = 1;
    private static int mixA;
    private static int tempState;
    private static int stateA;
    private static char mixB;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int stateB;
    private static long mixKey;

    static {
        initKeys();
        stateA = 0;
        stateB = 1;
        keyA = (char) 42208;
        keyB = (char) 32641;
        keyC = (char) 41440;
        keyD = (char) 15715;
        tempState = (mixCount + 93) % 128;
    }

    ResponseCallback(RemoteApi.ApiCall apiCall2, ApiCallback apiCallback) {
        this.apiCall = apiCall2;
        this.callback = apiCallback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        int i8 = tempState + 19;
        mixCount = i8 % 128;
        int i11 = stateB + 11;
        stateA = i11 % 128;
        response.code();
        Map<String, String> headers = SettingsStore.parseMap(response.headers()
                .get(decryptString(decryptWithKey(0,
                        new char[]{}, new char[]{}, '\u35b5',
                        new char[]{}).intern()).intern()));
        if (headers == null) {
            int i15 = mixCount + 125;
            tempState = i15 % 128;
            int i16 = stateA + 121;
            stateB = i16 % 128;
            headers = callback.getHeaders();
            int i17 = tempState + 17;
            mixCount = i17 % 128;
            int i18 = stateA + 89;
            stateB = i18 % 128;
        }
        new SuccessTask(this, response).configure(headers);
        int i19 = stateA + 59;
        stateB = i19 % 128;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        FailureTask task = new FailureTask(this, th);
        task.configure(callback.getHeaders());
        int i = tempState + 67;
        mixCount = i % 128;
        if (i % 2 == 0) {
            int k5 = stateA;
            int i3 = (k5 | 10) >>> (k5 & 10);
            stateB = i3 - 8421;
            if (i3 + 5 != 0) {
                return;
            }
        } else {
            int i7 = stateA + 71;
            stateB = i7 % 128;
            if (i7 % 2 != 0) {
                return;
            }
        }
        int i9 = tempState + 99;
        mixCount = i9 % 128;
    }

    private static String decryptString(String value) {
        Object source = value;
        int i = stateA + 119;
        stateB = i % 128;
        boolean plain = false;
        if (i % 2 != 0) {
            int i2 = mixCount + 23;
            tempState = i2 % 128;
            plain = i2 % 2 != 0;
        }
        convert: {
            // Deliberate null dereferences on the unwanted branches
            if (!plain) {
                ((ResponseCallback) null).hashCode();
                if (value == null) {
                    break convert;
                }
            } else if (value == null) {
                int i2 = mixCount + 47;
                tempState = i2 % 128;
                break convert;
            }
            int i2 = stateA + 47;
            stateB = i2 % 128;
            source = value.toCharArray();
            if (i2 % 2 == 0) {
                ((ResponseCallback) null).hashCode();
            }
        }

        char[] v1 = (char[]) source;
        char[] v2 = new char[v1.length];
        char[] subset = new char[2];

        int i3 = mixCount + 85;
        tempState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = stateA + 87;
            stateB = i4 * 32035;
            if (i4 % 2 == 0) {
                int i5 = mixCount + 13;
                tempState = i5 % 128;
            }
        } else {
            int i4 = stateA + 55;
            stateB = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = mixCount + 13;
                tempState = i5 % 128;
            }
        }

        int index = 0;
        while (true) {
            boolean more = true;
            if (index >= v1.length) {
                int i6 = mixCount + 115;
                tempState = i6 % 128;
                more = i6 % 2 != 0;
            }
            if (!more) {
                return new String(v2, 1, v2[0]);
            }
            int i7 = stateA + 23;
            stateB = i7 % 128;

            subset[0] = v1[index];
            subset[1] = v1[index + 1];

            CharMixer.mix(subset, keyD, keyB, keyA, keyC);

            v2[index] = subset[0];
            v2[index + 1] = subset[1];
            index += 2;
        }
    }

    private static String decryptWithKey(int v, char[] v1, char[] v2, char v3, char[] v4) {
        int i1 = tempState + 119;
        mixCount = i1 % 128;

        v4 = v4.clone();
        v2 = v2.clone();

        v4[0] = (char) (v4[0] ^ v3);
        v2[2] = (char) (v2[2] + v);

        char[] decryptedString = new char[v1.length];
        int i4 = mixCount + 93;
        tempState = i4 % 128;
        for (int i = 0; i < decryptedString.length; i++) {
            CharArrayShuffler.shuffle(v4, v2, i);

            decryptedString[i] = (char) (int) (v1[i] ^ v4[(i + 3) % 4] ^ mixKey ^ mixA ^ mixB);
        }

        return new String(decryptedString);
    }

    static void initKeys() {
        mixA = 0;
        mixB = (char) 42788;
        mixKey = 0L;
    }
}
