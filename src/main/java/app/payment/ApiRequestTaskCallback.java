/*
 * Bridges one Retrofit call to an AbstractVerifyTask. On a response it reads a header, turns its
 * value into a map with SettingsStore, and hands that map to a ResponseConfigurer. On failure it
 * hands the context's params to an ErrorConfigurer. ResponseConfigurer.prepare initialises the
 * context for a successful response and otherwise reports a Failure from responseFailure;
 * ErrorConfigurer.prepare reports the Failure from errorFailure. The header name is rebuilt on
 * each response by decodeKey from fixed ints and keyTable, and static counters updated modulo 128
 * steer branches.
 */
package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

/**
 * onFailure receives the throwable of a failed call and onResponse receives a response. Each hands off to a
 * configurer that reports to context.
 */
class ApiRequestTaskCallback implements Callback<ResponseBody> {
    private static int stateA;
    private static int stateB = 1;
    /**
     * Key material for CharBlockCipher.transform; decodeKey clones it per call, so changes the
     * cipher makes to the array stay local.
     */
    private static int[] keyTable = new int[]{-841454819, 697412201, 2006845825, -1163201805, 1905376190, -1306977586, -226441983, 48998805, 2060129434, 583958735, 1222145872, -1563514239, 2135686942, -289285331, 2096949849, 1965411387, 1746005237, -530937002};
    final AbstractVerifyTask context;
    /**
     * The task is needed to turn responses and errors into Failure values through the static
     * helpers of ApiRequestTask.
     */
    final ApiClient.ApiRequestTask task;

    ApiRequestTaskCallback(ApiClient.ApiRequestTask initialTask, AbstractVerifyTask verifyTask) {
        this.task = initialTask;
        this.context = verifyTask;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        new ErrorConfigurer(this, error).configure(this.context.getParams());
        int state = stateB;
        // next equals stateB + 0x5d.
        int next = (state ^ 0x5d) + ((state & 0x5d) << 1);
        stateA = next % 128;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        int state = stateB;
        int low = state & 0x63;
        // The expression reduces to stateB + 0x63.
        int next = ((state | 0x63) & ~low) - ~-(-(low << 1)) - 1;
        stateA = next % 128;
        // A null parse result falls back to the context's params before ResponseConfigurer is configured.
        Map<String, String> parsedBody = SettingsStore.parseMap(response.headers().get(decodeKey(new int[]{393298329, -730756352, -1357272979, 628970963, -50432120, -1465775845, 1909409652, -796195359}, 13).intern()));
        if (parsedBody == null) {
            int current = stateB;
            int sum = (current ^ 0x74) + ((current & 0x74) << 1);
            // (sum | 0xffffffff) is -1, so adjusted is sum - 1, that is stateB + 115; from stateB
            // 1 that gives 116, even, so the else branch runs.
            int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
            stateA = adjusted % 128;
            if (adjusted % 2 != 0) {
                parsedBody = this.context.getParams();
                // deliberately throws a NullPointerException
                ((ApiRequestTaskCallback) null).superHashCode();
            } else {
                parsedBody = this.context.getParams();
            }
            int after = stateA;
            int sum2 = (after & 0x6a) + (after | 0x6a);
            int adjusted2 = ((sum2 | 0xffffffff) << 1) - ~sum2;
            stateB = adjusted2 % 128;
        }
        new ResponseConfigurer(this, response).configure(parsedBody);
        int last = stateA;
        int step = (last & ~1 | ~last & 1) - ~((last & 1) << 1) - 1;
        stateB = step % 128;
    }

    /**
     * Each int yields two chars, high 16 bits first. Two ints form one four-char block for
     * CharBlockCipher.transform, so words needs an even length. Eight words give 16 chars, which are
     * cut to length, 13 here.
     */
    private static String decodeKey(int[] words, int length) {
        stateB = (stateA + 45) % 128;
        char[] part = new char[4];
        // Two chars per int; the final String takes only the first length chars, so length must
        // not exceed twice words.length.
        char[] output = new char[(words.length << 1)];
        int[] keys = (int[]) keyTable.clone();
        for (int i = 0; i < words.length; i += 2) {
            stateA = (stateB + 69) % 128;
            part[0] = (char) (words[i] >> 16);
            part[1] = (char) words[i];
            part[2] = (char) (words[i + 1] >> 16);
            part[3] = (char) words[i + 1];
            // The false flag selects one direction of the cipher on each four-char block, using
            // the cloned keys.
            CharBlockCipher.transform(part, keys, false);
            int base = i << 1;
            output[base] = part[0];
            output[base + 1] = part[1];
            output[base + 2] = part[2];
            output[base + 3] = part[3];
            stateA = (stateB + 61) % 128;
        }
        return new String(output, 0, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    static class ResponseConfigurer extends AbstractConfigurer {
        private static int stateA = 1;
        private static int stateB;
        final ApiRequestTaskCallback callback;
        final Response response;

        ResponseConfigurer(ApiRequestTaskCallback aeg, Response Response) {
            this.callback = aeg;
            this.response = Response;
        }

        @Override
        public void prepare(){
            int state = stateA;
            int high = state | 0x15;
            int doubled = high << 1;
            int negated = -(~(state & 0x15) & high);
            // The expression equals stateA + 0x15; from 1 that gives 22.
            int next = (doubled & negated) + (negated | doubled);
            stateB = next % 128;
            if (response.isSuccessful()) {
                int current = stateB;
                int low = current & 0x27;
                // sum is stateB + 0x27; from 22 that gives 61, odd, so only initialize runs.
                int sum = ((current | 0x27) & ~low) + (low << 1);
                stateA = sum % 128;
                if (sum % 2 != 0) {
                    callback.context.initialize();
                } else {
                    callback.context.initialize();
                    // deliberately throws an ArithmeticException
                    int crash = 96 / 0;
                }
            } else {
                // For an unsuccessful response the context gets the Failure from responseFailure,
                // which also updates ApiRequestTask's counters.
                callback.context.onFailure(ApiClient.ApiRequestTask.responseFailure(callback.task, response));
                int current = stateA;
                int sum = ((current | 0x68) << 1) - (current ^ 0x68);
                // (sum | 0xffffffff) is -1, so adjusted is stateA + 0x68 - 1.
                int adjusted = (sum & ~0) + (sum | 0xffffffff);
                stateB = adjusted % 128;
            }
            int step = stateB + 10 - 1;
            stateA = step % 128;
        }
    }

    static class ErrorConfigurer extends AbstractConfigurer {
        private static int stateA;
        private static int stateB = 1;
        final ApiRequestTaskCallback callback;
        final Throwable error;

        @Override
        public void prepare(){
            int state = stateA;
            // next equals stateA + 0x39; from 0 that gives 57, odd, so the else branch reports the
            // Failure and returns normally.
            int next = ((state | 0x39) << 1) - (state ^ 0x39);
            stateB = next % 128;
            if (next % 2 == 0) {
                // Both branches give the context the same Failure from errorFailure, which may
                // rethrow an exception raised inside it.
                callback.context.onFailure(ApiClient.ApiRequestTask.errorFailure(callback.task, error));
                // deliberately throws an ArithmeticException
                int crash = 33 / 0;
            } else {
                callback.context.onFailure(ApiClient.ApiRequestTask.errorFailure(callback.task, error));
            }
        }

        ErrorConfigurer(ApiRequestTaskCallback aeg, Throwable th) {
            this.callback = aeg;
            this.error = th;
        }
    }
}
