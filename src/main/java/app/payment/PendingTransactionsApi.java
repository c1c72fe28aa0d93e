/*
 * Declares a Retrofit POST endpoint whose URL, headers and body are all supplied per call, and a
 * task class that builds and enqueues a payment request against it. submit configures the base
 * request, gets a client from ServiceLocator, creates the interface and enqueues the call. The
 * asynchronous callback sends a 2xx response through parseResponse to the listener's onResponse,
 * and sends any other response or a transport error to onFailure. A nested class rebuilds strings
 * from a static char table using per-character arithmetic. Static int counters (seed, index, tick,
 * state, counter, phase) are shared by every instance and thread, are updated modulo 128 on most
 * paths, and their parity chooses between branches.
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
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.lang.reflect.Method;
import java.util.Map;

import vm.CharArrayShuffler;

import org.json.JSONObject;

public interface PendingTransactionsApi {

    @POST
    Call<ResponseBody> request(
            @Url String path,
            @HeaderMap Map<String, String> params,
            @Body RequestBody body
    );

    /**
     * Builds one payment request per submit call on top of BaseRequest's configuration; the static
     * helpers below take the task as an explicit argument so the anonymous callback can pass
     * PaymentTask.this.
     */
    class PaymentTask extends BaseRequest {

        PaymentTask() {
        }

        /**
         * Errors reach the listener by two routes: an ApiException thrown while building or
         * enqueuing the call is caught here and converted with toFailure, and errors after enqueue
         * arrive through the callback. The method returns before any response arrives.
         */
        public void submit(
                String accountId,
                String requestId,
                RequestParams params,
                TransactionCallback listener,
                JSONObject payload
        ) {
            // configure runs before the request is built, so the account, request id and params
            // are in place when the path, headers and body are produced.
            super.configure(accountId, requestId, params);

            try {
                // The same payload feeds both buildParams, which yields the header map, and
                // encodeRequest, which yields the body.
                ServiceLocator
                        .getClient()
                        .create(PendingTransactionsApi.class)
                        .request(
                                setResourcePath(CardScreen.PAYMENT_PATH),
                                buildParams(payload),
                                encodeRequest(payload)
                        )
                        .enqueue(new Callback<ResponseBody>() {
                            // These counters are static in the anonymous class, so every callback
                            // created here shares them instead of each call having its own.
                            private static int responseTick = 1;
                            private static int responseState;

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                int tick = responseState + 0x23;
                                responseTick = tick % 128;
                                // In Retrofit, isSuccessful means the HTTP status is in the 200 to
                                // 299 range.
                                boolean successful = response.isSuccessful();
                                if (tick % 2 == 0) {
                                    // always throws NullPointerException
                                    int length = ((Object[]) null).length;
                                }
                                // If parseResponseOf throws FailureException while reading a 2xx
                                // body, the listener gets onFailure with that failure instead of
                                // onResponse.
                                try {
                                    if (successful) {
                                        // The resource path goes to the listener together with the
                                        // parsed JSON, so the listener can tell which endpoint
                                        // answered.
                                        listener.onResponse(PaymentTask.this.getResourcePath(), parseResponseOf(PaymentTask.this, response));
                                        int next = responseState + 0x4d;
                                        responseTick = next % 128;
                                    } else {
                                        listener.onFailure(failureOf(PaymentTask.this, response));
                                        int next = responseTick + 87;
                                        responseState = next % 128;
                                    }
                                } catch (FailureException e) {
                                    listener.onFailure(e.getFailure());
                                    int next = responseState + 35;
                                    responseTick = next % 128;
                                    return;
                                }
                                int last = responseState + 0x25;
                                responseTick = last % 128;
                                int next = responseState + 35;
                                responseTick = next % 128;
                            }

                            // Retrofit calls this for network errors and for exceptions thrown
                            // while creating the request or processing the response; failureFrom
                            // turns the Throwable into a Failure through toFailure.
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                int tick = responseTick + 0x7d;
                                responseState = tick % 128;
                                listener.onFailure(failureFrom(PaymentTask.this, t));
                                if (tick % 2 != 0) {
                                    // always throws NullPointerException
                                    int length = ((Object[]) null).length;
                                }
                                int next = responseState + 29;
                                responseTick = next % 128;
                                if (next % 2 == 0) {
                                    // always throws ArithmeticException
                                    int unused = 71 / 0;
                                }
                            }
                        });
                int next = seed + 0x31;
                index = next % 128;
            } catch (ApiException e) {
                listener.onFailure(toFailure(e));
            }
            int last = index + 85;
            seed = last % 128;
            if (last % 2 == 0) {
                // always throws ArithmeticException
                int unused = 16 / 0;
            }
        }

        /**
         * Returns task.toFailure(error) and advances the shared seed and index counters on the
         * way.
         */
        static Failure failureFrom(PaymentTask task, Throwable error) {
            int sum = seed + 0x2d;
            index = sum % 128;
            Failure failure = task.toFailure(error);
            if (sum % 2 != 0) {
                // always throws ArithmeticException
                int unused = 47 / 0;
            }
            int next = seed + 0x65;
            index = next % 128;
            if (next % 2 != 0) {
                // always throws NullPointerException
                int length = ((Object[]) null).length;
            }
            return failure;
        }

        /**
         * Delegates to parseResponse; a FailureException propagates to the caller, which in
         * onResponse becomes a listener failure.
         */
        static JSONObject parseResponseOf(PaymentTask task, Response<ResponseBody> response) throws FailureException {
            int sum = index + 77;
            seed = sum % 128;
            JSONObject object = task.parseResponse(response);
            if (sum % 2 == 0) {
                // always throws ArithmeticException
                int unused = 64 / 0;
            }
            return object;
        }

        /**
         * Wraps executeFailure. When seed plus 47 is even it returns the failure at once;
         * otherwise it goes through a reflective call first. Any Throwable, checked or not, is
         * rethrown through sneakyThrow, so the method needs no throws clause.
         */
        static Failure failureOf(PaymentTask task, Response<ResponseBody> response) {
            try {
                int sum = seed + 0x17;
                index = sum % 128;
                Failure failure = task.executeFailure(response);
                int next = seed + 47;
                index = next % 128;
                if (next % 2 == 0) {
                    return failure;
                }
                try {
                    byte b = 0;
                    Class<?> clazz = Object.class;
                    Class<?>[] parameterTypes = null;
                    Method method = clazz.getMethod(unscramble(b, b, b), parameterTypes);
                    Object target = null;
                    Object[] args = null;
                    ((Integer) method.invoke(target, args)).intValue();
                    return failure;
                } catch (Throwable ex) {
                    // Method.invoke wraps an exception from the target in
                    // InvocationTargetException; getCause unwraps it so the target's own exception
                    // is rethrown.
                    Throwable realEx = ex.getCause();
                    throw realEx != null ? realEx : ex;
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        /**
         * Rebuilds strings from slices of the static table: decrypt slices and transforms, and
         * transform mixes a char array with a shuffled key array. All fields are static, so every
         * instance shares the same state.
         */
        public static class StringDecryptor {
            private static int tick = 1;

            private static long salt;

            private static int offset;

            private static int counter;

            private static char key;
            private static int state = 0;

            private static char[] table = {};

            private static int phase = 1;

            static {
                // initConstants runs first so that salt, offset and key are set before any
                // transform call reads them.
                initConstants();
                int next = counter + 39;
                tick = next % 128;
                if (next % 2 == 0) {
                    // always throws ArithmeticException
                    int unused = 38 / 0;
                }
            }

            @Override
            public String toString() {
                tick = (counter + 87) % 128;
                tick = (counter + 91) % 128;
                state = (phase + 117) % 128;
                int[] config = {};
                String encrypted = transform(-373807953,new char[] {},new char[] {},'\000',new char[] {});
                String ret = decrypt(config,encrypted.intern(),false).intern();
                int round = tick + 101;
                counter = round % 128;
                if (round % 2 != 0) {
                    phase = (~ (state | 109) | (state | 109)) % 1 >>> ((state ^ 109) & (~ (state & 109) | (state & 109)));
                    phase <<= 30697;
                } else {
                    phase = (state + 51) % 128;
                }
                return ret;
            }

            public PaymentTask createTask() {
                tick = (counter + 111) % 128;
                PaymentTask task = new PaymentTask();
                int sum = phase + 23;
                state = sum % 128;
                boolean fail = true;
                if (sum % 2 == 0) {
                    int next = tick + 41;
                    counter = next % 128;
                    if (next % 2 == 0) {
                        fail = false;
                    }
                } else {
                    counter = (tick + 3) % 128;
                    tick = (counter + 103) % 128;
                }
                if (fail) {
                    // always throws NullPointerException
                    ((StringDecryptor) null).hashCode();
                }
                return task;
            }

            StringDecryptor() {
            }

            /**
             * config[0] is the table offset, [1] the length, [2] the variant, [3] the rotation
             * lead, and [4] and [5] are used by the variant step. The steps run in order (slice,
             * difference decode, rotate, reverse, variant adjust), and each step reads the output
             * of the one before it.
             */
            private static String decrypt(int[] config, String encrypted, boolean reverse) {
                try {
                    byte[] bytes, flags;
                    int off, len, variant, lead;
                    char[] table, data;

                    Object source = encrypted;
                    counter = (tick + 35) % 128;
                    phase = (state + 3) % 128;
                    boolean convert;
                    if (encrypted != null) {
                        int next = counter + 111;
                        tick = next % 128;
                        convert = next % 2 != 0;
                    } else {
                        int next = counter + 109;
                        tick = next % 128;
                        convert = next % 2 == 0;
                    }
                    if (convert) {
                        int next = state + 45;
                        phase = next % 128;
                        if (next % 2 != 0) {
                            source = encrypted.getBytes(transform(0,new char[] {},new char[] {},'\000',new char[] {}).intern());
                        } else {
                            source = encrypted.getBytes(transform(0,new char[] {},new char[] {},'\000',new char[] {}).intern());
                            // always throws NullPointerException
                            int length = ((Object[]) null).length;
                        }
                    }
                    bytes = (byte[]) source;
                    off = config[0]; //offset
                    len = config[1]; //length
                    variant = config[2]; //variant
                    lead = config[3]; //lead
                    table = new char[len];
                    // Copies len chars of the static table starting at off; off plus len must not
                    // exceed the table length, or arraycopy throws.
                    System.arraycopy(PaymentTask.StringDecryptor.table, off, table, 0, len);

                    // With bytes null, the raw table slice passes unchanged to the rotation step.
                    if (bytes != null) {
                        state = (phase + 15) % 128;
                        flags = bytes;
                        data = new char[len];
                        // Each output char depends on the previous output char, so the loop must
                        // run front to back. flags must hold at least len bytes.
                        for (int i = 0; i < len; i++) {
                            char prev;
                            if (i == 0)
                                prev = '\000';
                            else
                                prev = data[i - 1];

                            if (flags[i] == 1) {
                                // Example: table char 65 with prev 0 and flag 1 gives 1 + 130 - 0
                                // = 131; a following table char 66 with flag 0 gives 132 - 131 =
                                // 1.
                                data[i] = (char) (1 + (table[i] << 1) - prev);
                            } else {
                                tick = (counter + 39) % 128;
                                data[i] = (char) ((table[i] << 1) - prev);
                            }
                        }
                        table = data;
                    }
                    // Rotates left by lead. Example: len 5, lead 2, "abcde": endSize is 3, the
                    // first two chars move to positions 3 and 4, and chars 2 to 4 move to 0 to 2,
                    // giving "cdeab".
                    if (lead > 0) {
                        char[] shufData = new char[len];
                        System.arraycopy(table, 0, shufData, 0, len);
                        int endSize = len - lead;
                        System.arraycopy(shufData, 0, table, endSize, lead);
                        System.arraycopy(shufData, lead, table, 0, endSize);
                    }
                    // Reverses the current chars into a new array; "cdeab" becomes "baedc".
                    if (reverse) {
                        data = new char[len];
                        for (int j = 0; j < len; j++) {
                            data[j] = table[len - j - 1];
                        }
                        int next = state + 67;
                        phase = next % 128;
                        if (next % 2 == 0) {
                            tick = (counter + 95) % 128;
                        } else {
                            tick = (counter + 7) % 128;
                        }
                        table = data;
                    }
                    // The parity of the shared counters chooses, at each step, between dividing by
                    // config[5], shifting right by config[4], or subtracting config[2]. The first
                    // two skip ahead 3 or 119 positions, so not every char is touched on those
                    // paths.
                    if (variant > 0) {
                        int k = 0;
                        while (k < len) {
                            int next = phase + 71;
                            state = next % 128;
                            if (next % 2 != 0) {
                                int inner = counter + 75;
                                tick = inner % 128;
                                if (inner % 2 == 0) {
                                    table[k] /= config[5];
                                    k += 3;
                                    continue;
                                }
                                table[k] >>= config[4];
                                k += 119;
                                continue;
                            }
                            table[k] -= config[2];
                            k++;
                        }
                    }
                    return new String(table);
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            /**
             * Clones shuffle and monitor before changing them, so the caller's arrays are left as
             * they were. chunk is XORed into shuffle[0] and seed is added to monitor[2], then
             * CharArrayShuffler.shuffle reworks shuffle at each position before base[i] is mixed.
             * The result always has base.length chars.
             */
            private static String transform(int seed, char[] base, char[] monitor, char chunk, char[] shuffle) {
                counter = (tick + 85) % 128;
                shuffle = shuffle.clone();
                monitor = monitor.clone();
                shuffle[0] ^= chunk;
                monitor[2] += (char) seed;
                char[] data = new char[base.length];
                int i = 0;
                while (i < data.length) {
                    int step = tick + 43;
                    counter = step % 128;
                    // The shuffle runs before the char at i is computed, so each position sees the
                    // key array as updated for that index.
                    CharArrayShuffler.shuffle(shuffle, monitor, i);
                    if (step % 2 != 0) {
                        data[i] = (char) (int) (((base[i] ^ shuffle[i >> 4 << 3]) - salt) % offset | key);
                        i += 48;
                    } else {
                        // XORs base[i] with one of shuffle[0] to shuffle[3], chosen by (i + 3) %
                        // 4, and with the low 16 bits of salt, offset and key; for example, i = 0
                        // picks shuffle[3].
                        data[i] = (char) (int) (base[i] ^ shuffle[(i + 3) % 4] ^ salt ^ offset ^ key);
                        i++;
                    }
                }
                String ret = new String(data);
                // tick is updated only after the loop, so the parity in every loop pass depends on
                // the tick value the method started with.
                tick = (counter + 119) % 128;
                return ret;
            }

            static void initConstants() {
                salt = 6173574548837563494L;
                offset = 0;
                key = 0;
            }

            /**
             * Type erasure makes the cast to T unchecked, so a checked Throwable is thrown without
             * being declared. The RuntimeException return type lets callers write throw
             * sneakyThrow(t) to satisfy the compiler, although the method never returns.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T)t;
            }
        }

        private static final byte[] EMPTY_BYTES = {};

        private static int mask = 255;
        /**
         * index and seed are shared by submit and the static helpers of PaymentTask, and each of
         * them is kept within 0 to 127 by the modulo on every write.
         */
        private static int index = 0;

        private static int seed = 1;

        /**
         * Creates and returns a StringDecryptor with no delay. When seed plus 29 is even it
         * returns at once; otherwise it takes the same reflective path as failureOf before
         * returning.
         */
        public static StringDecryptor waitBeforeRetry() {
            try {
                StringDecryptor decryptor = new StringDecryptor();
                int sum = seed + 0x1d;
                index = sum % 128;
                if (sum % 2 == 0) {
                    return decryptor;
                }
                try {
                    byte b = 0;
                    Class<?> clazz = Object.class;
                    Class<?>[] parameterTypes = null;
                    Method method = clazz.getMethod(unscramble(b, b, b), parameterTypes);
                    Object target = null;
                    Object[] args = null;
                    ((Integer) method.invoke(target, args)).intValue();
                    return decryptor;
                } catch (Throwable ex) {
                    Throwable realEx = ex.getCause();
                    throw realEx != null ? realEx : ex;
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        /**
         * Builds a byte array of lengthBase * 2 + 8 bytes by running differences. The first byte
         * is 104 - valueBase * 4, and each later byte is the previous value minus a delta read
         * from source at an advancing index, plus 3.
         */
        private static String unscramble(byte lengthBase, byte indexBase, int valueBase) {
            int current = 4 - indexBase * 3;
            byte[] source = EMPTY_BYTES;
            int length = lengthBase * 2 + 8;
            int delta = 104 - valueBase * 4;
            byte[] out = new byte[length];
            int last = length - 1;
            // The labelled block lets the seeding branch stop early with break decode when the
            // output holds a single byte, so the loop below is skipped.
            decode:
            {
                int pos;
                int tableIndex;
                // When source is null, the seeding write is skipped and the loop forms the first
                // byte directly from current and the initial delta.
                if (source == null) {
                    pos = 0;
                    tableIndex = current;
                } else {
                    pos = 0;
                    tableIndex = current;
                    current = delta;
                    out[pos] = (byte) current;
                    if (pos == last) {
                        break decode;
                    }
                    delta = source[tableIndex];
                    pos++;
                }
                while (true) {
                    current = current - delta + 3;
                    tableIndex++;
                    out[pos] = (byte) current;
                    if (pos == last) {
                        break;
                    }
                    delta = source[tableIndex];
                    pos++;
                }
            }

            // The String(byte[], int) constructor sets each char's high byte from the second
            // argument, so with 0 every byte maps to the char with the same value in the range 0
            // to 255.
            return new String(out, 0);
        }

        /**
         * Same unchecked rethrow as in StringDecryptor, repeated here so PaymentTask's own static
         * methods can use it without qualification.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T)t;
        }
    }
}
