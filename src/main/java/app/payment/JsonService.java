/*
 * Defines a Retrofit endpoint that POSTs a JSONObject to a URL and header map chosen per call, and
 * nests the handler and callback that drive it. RequestHandler.execute turns a JsonBase into JSON,
 * derives the resource path and header map through base-class helpers, and enqueues the call with
 * a ResponseCallback that holds the handler and the ResultSink. The callback sends a successful
 * response's body to sink.onSuccess and maps an unsuccessful response or a transport error to a
 * Failure through the handler's static helpers before calling sink.onFailure. Exceptions raised
 * while building or enqueuing the call go to the sink instead of the caller. The static int
 * counters in each class are rewritten modulo 128 on most calls, are shared by all instances and
 * are not synchronized.
 */
package app.payment;

import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.HeaderMap;
import retrofit2.http.Body;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import vm.CharArrayShuffler;

import org.json.JSONObject;

public interface JsonService {

    @POST
    retrofit2.Call<JSONObject> postJson(@Url String resource, @HeaderMap Map<String, String> headers, @Body JSONObject body);

    /**
     * Instances are made only inside this package or through PasswordGenerator.generatePassword,
     * and each execute call creates its own callback bound to this handler.
     */
    class RequestHandler extends BaseRequest {
        private static final byte[] keyTable = {};

        /**
         * Read by nothing shown here.
         */
        private static int keySeed = 182;

        /**
         * stateA and stateB are reduced modulo 128 each time they are written and are read back to
         * pick branches in the next call, so every thread and every handler shares them.
         */
        static int stateA = 0;
        static int stateB = 1;

        RequestHandler() {
        }

        /**
         * Returns a fresh PasswordGenerator on each call; loading that class runs its static
         * initializer, which sets its keys before the first instance exists.
         */
        public static PasswordGenerator newNumberGenerator() {
            PasswordGenerator gen = new PasswordGenerator();
            int value = stateA;
            int masked = value & 0x69;
            int mixed = masked - ~(value ^ 0x69 | masked) - 1;
            // The counter update is the only lasting effect before the generator is returned.
            stateB = mixed % 128;
            if ((mixed % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int trap = 34 / 0;
                    return gen;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return gen;
        }

        /**
         * Static helper the callback uses for non-2xx responses: it delegates to the instance
         * method executeFailure and updates stateA before and after, so the Failure returned is
         * exactly what executeFailure produced.
         */
        static Failure responseFailure(RequestHandler handler, retrofit2.Response response) {
            int value = stateB;
            int masked = value & 0x4d;
            int mixed = ((value ^ 0x4d | masked) << 1) - ~-((value | 0x4d) & ~masked) - 1;
            stateA = mixed % 128;
            int parity = mixed % 2;
            // The response is passed untouched, so its status code and error body are whatever
            // Retrofit delivered.
            Failure failure = handler.executeFailure(response);
            int next = stateB;
            int xored = next ^ 0x4b;
            int doubled = -(-((next & 0x4b) << 1));
            int sum = (xored ^ doubled) + ((doubled & xored) << 1);
            stateA = sum % 128;
            int sumParity = sum % 2;
            return failure;
        }

        /**
         * Maps a transport-level Throwable from Retrofit's onFailure to a Failure through the
         * handler's toFailure; any Throwable raised on the way is rethrown unwrapped through
         * sneakyThrow.
         */
        static Failure throwableFailure(RequestHandler handler, Throwable error) {
            try {
                int value = stateA;
                int one = 1;
                int mixed = (value & ~0x53 | ~value & 0x53) + ((value & 0x53) << 1);
                stateB = mixed % 128;
                int marker = mixed % 2 == 0 ? 76 : 96;
                // toFailure is the same mapping execute uses for ServiceNotFoundException, so
                // synchronous and asynchronous errors share one translation.
                Failure failure = handler.toFailure(error);
                if (marker != 96) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int next = stateA;
                int ored = next | 0x63;
                int doubled = ored << 1;
                int negated = -(~(next & 0x63) & ored);
                int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                stateB = sum % 128;
                if ((sum % 2 == 0 ? 0 : one) != 0) {
                    return failure;
                }
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) type.getMethod(decodeString(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                    return failure;
                } catch (Throwable e) {
                    try {
                        // When a reflective call fails, the underlying cause is thrown rather than
                        // the InvocationTargetException wrapper, and the wrapper itself only when
                        // no cause exists.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            } catch (Throwable thrown) {
                // sneakyThrow lets a checked Throwable leave a method that declares none, without
                // wrapping it in a RuntimeException.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Returns as soon as the call is enqueued; the outcome reaches the sink later on
         * Retrofit's callback thread through ResponseCallback, or at once if building or enqueuing
         * throws.
         */
        public void execute(ResultSink sink, JsonBase base) {
            // The two labels pick which counter update runs: the ServiceNotFoundException path
            // leaves the whole block early, while the other paths meet at the shared sum below.
            tallied:
            {
                int left;
                int right;
                summed:
                {
                    try {
                        // Serialising first means a toJson failure is caught below and reported as
                        // Failure.UNKNOWN without any network call.
                        JSONObject json = base.toJson();
                        // A new Retrofit proxy is created on every call; the path comes from
                        // setResourcePath for CardScreen.PAYMENT and the headers from buildParams
                        // applied to the same JSON that becomes the body.
                        ServiceRegistry.getApiClient().create(JsonService.class)
                            .postJson(setResourcePath(CardScreen.PAYMENT), buildParams(json), json)
                            .enqueue(new ResponseCallback(this, sink));
                    } catch (Exception ex) {
                        // ServiceNotFoundException gets a specific Failure through toFailure,
                        // while any other Exception is collapsed to Failure.UNKNOWN, so the sink
                        // always gets exactly one callback on this path.
                        if (ex instanceof ServiceNotFoundException) {
                            sink.onFailure(toFailure(ex));
                            int value = stateB;
                            int masked = value & 0x47;
                            int doubled = (value ^ 0x47 | masked) << 1;
                            int negated = -((value | 0x47) & ~masked);
                            int mixed = (doubled & negated) + (negated | doubled);
                            stateA = mixed % 128;
                            int parity = mixed % 2;
                            break tallied;
                        }
                        sink.onFailure(Failure.UNKNOWN);
                        int value = stateB;
                        left = value ^ 0x77;
                        right = (value & 0x77) << 1;
                        break summed;
                    }
                    int value = stateB;
                    int doubled = (value ^ 0x25 | value & 0x25) << 1;
                    int negated = -(~value & 0x25 | value & ~0x25);
                    left = doubled & negated;
                    right = negated | doubled;
                }
                int sum = left + right;
                stateA = sum % 128;
                int parity = sum % 2;
            }
            int step = stateA + 59;
            stateB = step % 128;
            if ((step % 2 == 0 ? 92 : 11) != 11) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        // Builds a string from the key table, starting at the given offsets.
        static String decodeString(short first, short second, int third) {
            // The output length is fixed by third alone, shrinking by three per unit, and the
            // first output byte is derived from first alone; each following byte adds the next
            // table entry plus three to the running value.
            int length = 8 - third * 3;
            byte[] table = RequestHandler.keyTable;
            int current = first * 3 + 104;
            int index = 4 - second * 3;
            byte[] result = new byte[length];
            int position;
            // With a null table the running value and the table index are shifted before the loop
            // instead of starting from their plain offsets.
            if (table == null) {
                index++;
                current = current + length + 3;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                result[position] = (byte) current;
                if (++position == length) {
                    return new String(result, 0);
                }
                byte delta = table[index];
                index++;
                current = current + delta + 3;
            }
        }

        /**
         * The generic T is erased, so the cast never checks anything at run time and the original
         * Throwable leaves unchanged; the RuntimeException return type only lets callers write
         * throw sneakyThrow(t).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Public entry point for outside code to obtain a RequestHandler through generatePassword;
         * its string form comes from transform and decrypt using keys fixed in the static
         * initializer.
         */
        public static class PasswordGenerator {
            /**
             * refD, refChar and refW are set only by initKeys and are mixed into every character
             * transform produces.
             */
            private static int refD;
            private static char refChar;
            private static long refW;
            /**
             * refX, refY, refZ and refV are counters rewritten modulo 128 by every method here and
             * read back to pick branches.
             */
            private static int refX = 1;
            private static int refY;
            private static int refZ;
            /**
             * The four chars are handed to CharMixer.mix in the order D, B, A, C for each pair
             * decrypt decodes.
             */
            private static char charA;
            private static char charB;
            private static char charC;
            private static char charD;
            private static int refV;

            static {
                // initKeys must run before the char keys are assigned and before any decrypt or
                // transform call; an exception here fails class initialisation and the class is
                // unusable afterwards.
                try {
                    initKeys();
                    refY = 0;
                    refZ = 1;
                    charA = '\u05bb';
                    charB = '\u9040';
                    charC = '\uf3a1';
                    charD = '\u2d85';
                } catch (Exception e) {
                    throw e;
                }
                int step = refX + 101;
                refV = step % 128;
                int parity = step % 2;
            }

            PasswordGenerator() {
            }

            @Override
            public String toString() {
                int step = refX + 27;
                refV = step % 128;
                int parity = step % 2;
                int counter = refZ;
                int mixed = ((counter | 0x47) << 1) - (counter ^ 0x47);
                refY = mixed % 128;
                int marker;
                if (mixed % 2 != 0) {
                    marker = 11;
                } else {
                    int next = refV + 5;
                    refX = next % 128;
                    int nextParity = next % 2;
                    marker = 94;
                }
                String text;
                if (marker != 11) {
                    text = decrypt(transform(0,
                            new char[]{},
                            new char[]{}, '\u918d',
                            new char[]{}).intern()).intern();
                } else {
                    text = decrypt(transform(0,
                            new char[]{},
                            new char[]{}, '\u918d',
                            new char[]{}).intern()).intern();
                    try {
                        int trap = 1 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int last = refX + 71;
                refV = last % 128;
                int lastParity = last % 2;
                return text;
            }

            /**
             * Always creates a new RequestHandler per call; the counter arithmetic only decides
             * which return statement is reached.
             */
            public RequestHandler generatePassword() {
                int step = refX + 9;
                refV = step % 128;
                int parity = step % 2;
                RequestHandler handler = new RequestHandler();
                int next = refZ + 119;
                refY = next % 128;
                int marker;
                if (next % 2 != 0) {
                    int extra = refX + 49;
                    refV = extra % 128;
                    int extraParity = extra % 2;
                    marker = 58;
                } else {
                    marker = 16;
                }
                if (marker != 58) {
                    return handler;
                }
                try {
                    int length = ((Object[]) null).length;
                    return handler;
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Decodes the characters pairwise; the first decoded character holds the length.
            private static String decrypt(String str) {
                try {
                    Object source = str;
                    int step = refY + 103;
                    refZ = step % 128;
                    int parity = step % 2;
                    if (str != null) {
                        int next = refZ + 59;
                        refY = next % 128;
                        if (next % 2 != 0) {
                            int extra = refV + 81;
                            refX = extra % 128;
                            int extraParity = extra % 2;
                        }
                        // Only the copy from toCharArray is read, never the String itself.
                        source = str.toCharArray();
                        int after = refY + 123;
                        refZ = after % 128;
                        if ((after % 2 == 0 ? 0 : 1) != 1) {
                            int extra = refV + 49;
                            refX = extra % 128;
                            int extraParity = extra % 2;
                        }
                    }
                    char[] data = (char[]) source;
                    char[] result = new char[data.length];
                    // Characters are decoded two at a time in place in a two-slot buffer, so data
                    // is assumed to have an even length.
                    char[] pair = new char[2];
                    int i = 0;
                    while (true) {
                        int finished;
                        if (i < data.length) {
                            finished = 0;
                        } else {
                            int last = refX + 77;
                            refV = last % 128;
                            int lastParity = last % 2;
                            finished = 1;
                        }
                        if (finished != 0) {
                            // The first decoded char is a length prefix: if it decodes to 5, the
                            // returned string is result[1] through result[5], and trailing decoded
                            // chars are dropped.
                            char len = result[0];
                            return new String(result, 1, len);
                        }
                        pair[0] = data[i];
                        int next = i + 1;
                        pair[1] = data[next];
                        // CharMixer.mix rewrites pair in place; its two outputs land at the same
                        // indices the inputs came from.
                        CharMixer.mix(pair, charD, charB, charA, charC);
                        result[i] = pair[0];
                        result[next] = pair[1];
                        i += 2;
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Decodes the characters of form with a rolling state derived from hints and seed.
            private static String transform(int key, char[] form, char[] seed, char tag, char[] hints) {
                try {
                    char[] clonedHints = (char[]) hints.clone();
                    char[] clonedKeys = (char[]) seed.clone();
                    // tag is folded into the first hint and key into the third seed entry, so
                    // hints needs at least one entry and seed at least three.
                    clonedHints[0] = (char) (tag ^ clonedHints[0]);
                    clonedKeys[2] += (char) key;
                    int length = form.length;
                    char[] result = new char[length];
                    int i = 0;
                    while (true) {
                        if ((i < length ? 0 : 1) == 1) {
                            String decoded = new String(result);
                            int step = refV + 103;
                            refX = step % 128;
                            if (step % 2 != 0) {
                                return decoded;
                            }
                            ((PasswordGenerator) null).superHashCode();
                            return decoded;
                        }
                        int step = refV + 71;
                        refX = step % 128;
                        if ((step % 2 == 0 ? 50 : 92) != 50) {
                            // The shuffle runs before each character and receives its index, so
                            // every output character depends on all the shuffles before it.
                            CharArrayShuffler.shuffle(clonedHints, clonedKeys, i);
                            // The hint used rotates with the index: i = 0 reads hint 3, i = 1
                            // reads hint 0, i = 2 reads hint 1, then the constants refW, refD and
                            // refChar are XORed in.
                            result[i] = (char) (int) (form[i] ^ clonedHints[(i + 3) % 4] ^ refW ^ refD ^ refChar);
                            i++;
                            continue;
                        }
                        CharArrayShuffler.shuffle(clonedHints, clonedKeys, i);
                        long masked = form[i] & clonedHints[(i >> 3) % 4];
                        long combined = masked | refW;
                        result[i] = (char) (int) ((combined & refD) * refChar);
                        i += 99;
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            /**
             * Called only from the static initializer; refChar and refW are zero, so of the three
             * only refD changes the XOR in transform.
             */
            static void initKeys() {
                refD = -1631020517;
                refChar = '\0';
                refW = 0L;
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }
    }

    /**
     * Bridges Retrofit's asynchronous result to the ResultSink, delivering at most one sink
     * callback per Retrofit callback.
     */
    class ResponseCallback implements retrofit2.Callback<JSONObject> {
        private static int flagA = 1;
        private static int flagB = 0;

        /**
         * Kept so both outcomes can call the handler's static failure helpers with the handler
         * that issued the request.
         */
        final JsonService.RequestHandler handler;

        final ResultSink sink;

        ResponseCallback(JsonService.RequestHandler handler, ResultSink sink) {
            this.handler = handler;
            this.sink = sink;
        }

        @Override
        public void onResponse(retrofit2.Call<JSONObject> call, retrofit2.Response<JSONObject> response) {
            // The counter arithmetic only steers which branch tests isSuccessful; either way a 2xx
            // status reaches onSuccess and anything else reaches onFailure.
            int value = flagB;
            int mixed = (value ^ 0x47) + ((value & 0x47) << 1);
            flagA = mixed % 128;
            delivered:
            {
                succeeded:
                {
                    if ((mixed % 2 == 0 ? 19 : 14) != 14) {
                        boolean success = response.isSuccessful();
                        int marker;
                        try {
                            int length = ((Object[]) null).length;
                            marker = success ? 72 : 40;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (marker != 40) {
                            break succeeded;
                        }
                    } else if ((response.isSuccessful() ? 54 : 26) == 54) {
                        break succeeded;
                    }
                    // The non-2xx response goes whole to responseFailure, so the sink sees the
                    // Failure produced by executeFailure and no body.
                    sink.onFailure(JsonService.RequestHandler.responseFailure(handler, response));
                    int counter = flagA;
                    int xored = counter ^ 0x3d;
                    int doubled = (counter & 0x3d | xored) << 1;
                    int negated = -xored;
                    int sum = ((doubled | negated) << 1) - (doubled ^ negated);
                    flagB = sum % 128;
                    int parity = sum % 2;
                    break delivered;
                }
                // Retrofit's body() is null for a successful response with an empty body, and that
                // null goes to the sink as is.
                sink.onSuccess(response.body());
                int counter = flagA;
                int sum = (counter ^ 0x21) + ((counter & 0x21) << 1);
                flagB = sum % 128;
                int parity = sum % 2;
            }
            int counter = flagB;
            int next = (counter & 0x52) + (counter | 0x52) - 0 - 1;
            flagA = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                ((ResponseCallback) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
            int value = flagA;
            int mixed = ((value | 0x21) << 1) - (value ^ 0x21);
            flagB = mixed % 128;
            int parity = mixed % 2;
            sink.onFailure(JsonService.RequestHandler.throwableFailure(handler, t));
            int counter = flagB;
            int masked = counter & 3;
            int ored = -(-(counter | 3));
            int sum = ((masked | ored) << 1) - (ored ^ masked);
            flagA = sum % 128;
            int sumParity = sum % 2;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
