/*
 * Sends a JSON POST through Retrofit and reports the outcome to a Listener. RequestHandler.execute
 * looks up the ApiService5 implementation from ServiceLocator, posts the request body to the path
 * built from CardScreen.SERVICE_5 with headers built from the same JSON, and enqueues a
 * ResponseCallback. That callback calls listener.onSuccess for a successful status, or turns the
 * error response or throwable into a Failure through the failureOf overloads. Factory hands out
 * handlers. The nested classes keep static int counters, shared by every instance and thread, that
 * are rewritten modulo 128 and whose parity picks between branches.
 */
package app.payment;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

public interface ApiService5 {

    @POST
    retrofit2.Call<ResponseBody> post(@Url String resourcePath, @HeaderMap Map<String, String> headers, @Body JSONObject request);


    class RequestHandler extends BaseRequest {

        // Source bytes for decodeName
        private static final byte[] nameData = {};
        private static int counter = 155;

        /**
         * Every handler method reads one of these two shared fields, adds a constant to it and
         * stores the result modulo 128 in the other field.
         */
        static int state = 0;
        static int nextState = 1;

        RequestHandler() {

        }

        public static Factory newFactory() {
            Factory factory = new Factory();
            int value = state;
            // With state 0 the first term is 99 and the rest adds +1 then -1, so sum is 99.
            // nextState becomes 99, and because the sum is odd the factory is returned at once.
            int sum = (value & ~99 | ~value & 99) - ~((value & 99) << 1) - 1;
            nextState = sum % 128;
            if (sum % 2 != 0) {
                return factory;
            }
            // Runs only for an even sum: it looks up a no-argument method on Object by the name
            // decodeName builds, and invokes it with a null receiver.
            try {
                ((Integer) Object.class.getMethod(decodeName(0, (byte) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                // Reflection wraps whatever the target throws, so getCause unwraps it; sneakyThrow
                // then rethrows it without a checked-exception declaration.
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            return factory;
        }

        static Failure failureOf(RequestHandler handler, Throwable throwable) {
            int value = state;
            // An XOR plus the shifted AND is plain addition, so sum is state + 13.
            int sum = (value ^ 13) + ((value & 13) << 1);
            nextState = sum % 128;
            int parity = sum % 2;
            // The Failure comes only from toFailure on BaseRequest; the counter work around it
            // does not affect the result.
            Failure failure = handler.toFailure(throwable);
            int current = state;
            int common = current & 117;
            int total = common - ~-(-(current ^ 117 | common)) - 1;
            nextState = total % 128;
            int totalParity = total % 2;
            return failure;
        }

        static Failure failureOf(RequestHandler handler, retrofit2.Response<ResponseBody> response) {
            int value = state;
            // The sum works out to state + 111, so state 0 gives 111, which is odd, and marker
            // becomes 64.
            int sum = (value ^ 112) + ((value & 112) << 1) - 1;
            nextState = sum % 128;
            int marker = sum % 2 == 0 ? 20 : 64;
            // Error responses are converted by executeFailure on BaseRequest.
            Failure failure = handler.executeFailure(response);
            if (marker != 64) {
                int length = ((Object[]) null).length;
            }
            // This reads nextState and writes state, and the expression reduces to current + 21.
            // Worked case: nextState 111 gives 111|21 = 127 and 111^21 = 122, so total = 254 - 122
            // = 132. state then becomes 4, which is even, so the reflective call is skipped.
            int current = nextState;
            int common = current & 21;
            int shifted = (current ^ 21 | common) << 1;
            int negated = -((current | 21) & ~common);
            int total = ((shifted | negated) << 1) - (negated ^ shifted);
            state = total % 128;
            if (total % 2 != 0) {
                try {
                    ((Integer) Object.class.getMethod(decodeName(0, (byte) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
            }
            return failure;
        }

        /**
         * The result is delivered to the listener, either later from ResponseCallback or at once
         * from the ApiException catch.
         */
        public void execute(Listener listener, JSONObject request) {
            try {
                ApiService5 api = ServiceLocator.getInstance().get(ApiService5.class);
                // The same JSON supplies both the parameters and the body. enqueue sends the
                // request asynchronously and returns immediately, so no response is available
                // here.
                api.post(setResourcePath(CardScreen.SERVICE_5), buildParams(request), request).enqueue(new ResponseCallback(this, listener));
                int value = state;
                int common = value & 31;
                int shifted = (value ^ 31 | common) << 1;
                int negated = -((value | 31) & ~common);
                // Reduces to state + 31.
                int sum = (shifted ^ negated) + ((negated & shifted) << 1);
                nextState = sum % 128;
                int parity = sum % 2;
            } catch (ApiException e) {
                // An ApiException raised while locating the service or preparing the call is
                // delivered synchronously, on the caller's thread.
                listener.onFailure(toFailure(e));
            }
            int current = state;
            int both = current & 101;
            int either = current ^ 101 | both;
            // (c & 101) + (c | 101) equals c + 101, so state 0 gives 101, which is odd, and the
            // method returns here.
            int total = (both & either) + (either | both);
            nextState = total % 128;
            if (total % 2 != 0) {
                return;
            }
            int length = ((Object[]) null).length;
        }

        // Builds a method name from nameData
        static String decodeName(int valueKey, byte lengthKey, short indexKey) {
            byte[] data = nameData;
            int index = 4 - indexKey * 2;
            int value = 104 - valueKey * 2;
            int length = 8 - lengthKey * 2;
            byte[] out = new byte[length];
            int last = length - 1;
            int position;
            if (data == null) {
                int next = index;
                next++;
                value = last + -index + 3;
                index = next;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                out[position] = (byte) value;
                if (position == last) {
                    // This String constructor takes a high byte as its second argument; with 0,
                    // each char is just its byte value from 0 to 255.
                    return new String(out, 0);
                }
                position++;
                byte step = data[index];
                index++;
                value = value + -step + 3;
            }
        }

        /**
         * The cast to the erased T stops the compiler from demanding a throws clause. Callers
         * write throw sneakyThrow(...) so flow analysis sees a throw, even though this method
         * itself always throws and returns nothing.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static class Factory {

            /**
             * These tables are filled by initTables from the static block, before decodeChars can
             * read them. multiplier is used by transform.
             */
            private static char[] chars;
            private static long seed;

            private static int phase;
            private static int mark;

            private static long multiplier;
            private static int cursor;
            private static int position;

            static {
                cursor = 1;
                initTables();
                phase = 0;
                mark = 1;
                multiplier = 4997718921303142097L;
                // position still holds its default of 0, so step is 77. cursor becomes 77, and the
                // odd step ends the block.
                int step = position + 77;
                cursor = step % 128;
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }

            }

            Factory() {
            }

            @Override
            public String toString() {
                // Starting from cursor 77, position becomes 56 and cursor becomes 17. The phase
                // sum is phase + 85, so phase 0 sets mark to 85, which is odd, and the third
                // update is skipped.
                int first = cursor + 107;
                position = first % 128;
                int firstParity = first % 2;
                int second = position + 89;
                cursor = second % 128;
                int secondParity = second % 2;
                int value = phase;
                int flipped = value ^ 85;
                int sum = ((value & 85 | flipped) << 1) - flipped;
                mark = sum % 128;
                if (sum % 2 == 0) {
                    int third = position + 107;
                    cursor = third % 128;
                    int thirdParity = third % 2;
                }

                // decodeChars produces 112 chars from offset 0, and transform uses the first char
                // as its key, so the returned text has 111 chars. Both strings are interned, so
                // repeated calls return the same String instance.
                String text = transform(decodeChars('\u3989', 0, 112).intern()).intern();
                int current = mark;
                int common = current & 5;
                // Reduces to mark + 5.
                int total = common - ~-(-(current ^ 5 | common)) - 1;
                phase = total % 128;
                int totalParity = total % 2;
                return text;
            }

            public RequestHandler createHandler() {
                int first = position + 105;
                cursor = first % 128;
                int firstParity = first % 2;
                // The handler is built the same way whichever branch the counters select below.
                RequestHandler handler = new RequestHandler();
                int second = cursor + 83;
                int next = second % 128;
                position = next;
                int branch = second % 2 != 0 ? 0 : 1;
                if (branch != 0) {
                    int value = phase;
                    int common = value & 57;
                    // Reduces to phase + 57.
                    int sum = ((value | 57) & ~common) + (common << 1);
                    mark = sum % 128;
                    int parity = sum % 2;
                } else {
                    int value = phase;
                    int broken = (value & 14 | -1 | value ^ 14) + (value | 14) % 0;
                    mark = broken - 19854;
                    int rest = broken - 2;
                }

                return handler;
            }

            // Reads length chars from the table, starting at offset, keyed by key
            private static String decodeChars(char key, int offset, int length) {
                char[] out = new char[length];
                int index = 0;
                // cursor does not change inside the loop, so the parity test picks the same branch
                // for every char of one call. For example, cursor 17 gives step 98, which is even,
                // so each char takes the XOR path.
                while (index < length) {
                    int step = cursor + 81;
                    position = step % 128;
                    if (step % 2 != 0) {
                        out[index] = (char) (int) ((chars[offset % index] + (index ^ seed)) / key);
                        index += 55;
                        continue;
                    }
                    // The long product index*seed is XORed with the table char and the key, and
                    // the cast keeps the low 16 bits.
                    out[index] = (char) (int) (chars[offset + index] ^ index * seed ^ key);
                    index++;
                }
                String text = new String(out);
                // Following the example, position 98 gives 147, so cursor becomes 19; that is odd,
                // so the text is returned.
                int next = position + 49;
                cursor = next % 128;
                if (next % 2 != 0) {
                    return text;
                }
                int nullLength = ((Object[]) null).length;
                return text;
            }

            // The first char is the key for the remaining ones
            private static String transform(String value) {
                Object source = value;
                int first = position + 75;
                cursor = first % 128;
                int firstParity = first % 2;
                if (value != null) {
                    int second = mark + 45;
                    phase = second % 128;
                    if (second % 2 != 0) {
                        int third = cursor + 93;
                        position = third % 128;
                        int thirdParity = third % 2;
                    }

                    source = value.toCharArray();
                }

                char[] input = (char[]) source;
                char key = input[0];
                // The output is one char shorter because input[0] is used only as the key.
                char[] out = new char[input.length - 1];
                int step = cursor + 85;
                position = step % 128;
                int stepParity = step % 2;
                int index = 1;

                while (index < input.length) {

                    // Each pass sets phase = mark + 3 and then mark = phase + 91, so mark grows by
                    // 94 modulo 128 and keeps its parity. An odd mark on entry, such as 85, makes
                    // every turn even, so every char takes the XOR branch.
                    int turn = mark + 3;
                    phase = turn % 128;
                    if (turn % 2 != 0) {
                        int inner = position + 67;
                        cursor = inner % 128;
                        int innerParity = inner % 2;
                        int target = index + 0;
                        long mixed = input[index] | index << key;
                        out[target] = (char) (int) (mixed * multiplier);
                        index += 108;
                    } else {
                        // The output char is input[index] XOR index*key XOR multiplier, truncated
                        // to 16 bits, and written one slot back.
                        out[index - 1] = (char) (int) (input[index] ^ index * key ^ multiplier);
                        ++index;
                    }

                    int next = phase + 91;
                    mark = next % 128;
                    if (next % 2 == 0) {
                        int tail = position + 49;
                        cursor = tail % 128;
                        int tailParity = tail % 2;
                        continue;
                    }
                    int tail = cursor + 101;
                    position = tail % 128;
                    int tailParity = tail % 2;
                }

                return new String(out);
            }

            static void initTables() {
                // chars and seed must be set together, because decodeChars mixes both into each
                // output char.
                chars = new char[]{};
                seed = -3821156294739362392L;
            }
        }


        static class ResponseCallback implements retrofit2.Callback<ResponseBody> {

            /**
             * These fields belong to this class alone and are separate from RequestHandler's
             * counters of the same names. state is only read in this class, so it keeps its
             * default of 0.
             */
            private static int state;
            private static int nextState = 1;

            final RequestHandler requestHandler;
            final Listener listener;

            ResponseCallback(RequestHandler requestHandler, Listener listener) {
                this.requestHandler = requestHandler;
                this.listener = listener;
            }


            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                int value = state;
                // The sum reduces to state + 37, and with state 0 it is 37, which is odd, so the
                // first branch runs.
                int sum = (value ^ 37) - ~((value & 37) << 1) - 1;
                nextState = sum % 128;

                boolean successful;
                if (sum % 2 != 0) {
                    successful = response.isSuccessful();
                } else {
                    successful = response.isSuccessful();
                    int zero = 70 / 0;
                }

                // Success depends only on the HTTP status that Retrofit reports. The body is not
                // read, and onSuccess takes no argument.
                if (successful) {
                    listener.onSuccess();
                    int current = state;
                    int flipped = current ^ 55;
                    int total = ((current & 55 | flipped) << 1) - flipped;
                    nextState = total % 128;
                    int parity = total % 2;
                } else {
                    // Error statuses become a Failure through executeFailure before the listener
                    // sees them.
                    listener.onFailure(RequestHandler.failureOf(requestHandler, response));
                    int current = state;
                    int both = current & 81;
                    int either = current ^ 81 | both;
                    int total = (both & either) + (either | both);
                    nextState = total % 128;
                    int parity = total % 2;
                }

                int last = state;
                // With state 0, doubled is 10 and result is -11 + 20 = 9, which is odd, so the
                // block below is skipped.
                int doubled = ((last | 10) << 1) - (last ^ 10);
                int result = ~doubled + ((doubled & ~0) << 1);
                nextState = result % 128;
                if (result % 2 == 0) {
                    ((ResponseCallback) null).hashCode();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                int value = state;
                int flipped = value ^ 117;
                int shifted = (value & 117) << 1;
                // With state 0 this gives (117 << 1) - 117 = 117, which is odd, so the second
                // branch reports the failure.
                int sum = ((flipped | shifted) << 1) - (shifted ^ flipped);
                nextState = sum % 128;
                if (sum % 2 == 0) {
                    listener.onFailure(RequestHandler.failureOf(requestHandler, throwable));
                    int zero = 35 / 0;
                } else {
                    listener.onFailure(RequestHandler.failureOf(requestHandler, throwable));
                }

                int current = state;
                // With state 0, total is 60 - 30 - 1 = 29, which is odd, so the method returns.
                int total = ((current | 30) << 1) - (current ^ 30) - 0 - 1;
                nextState = total % 128;
                if (total % 2 != 0) {
                    return;
                }
                int length = ((Object[]) null).length;
            }
        }
    }

}
