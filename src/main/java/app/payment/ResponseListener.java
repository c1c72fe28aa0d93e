/*
 * Receives the Retrofit answer for a request started by Requester.sendRequest and passes it to
 * handlers that act on a CvmTask. onResponse reads one response header, parses it with
 * SettingsStore.parseMap, falls back to the task's own parameters when no map is kept, and hands
 * the map to a ResponseHandler's configure. onFailure hands the task's parameters to a
 * FailureHandler. Each handler's prepare method holds the outcome logic: a 2xx status runs
 * task.execute, any other status or a false retry reports a Failure to task.onFailure, and a true
 * retry sends a tracking event. The static counter and parity fields of each class are rewritten
 * on every call and shared by all instances.
 */
package app.payment;

import java.util.Map;

import vm.ArrayMixer;

import org.json.JSONObject;

class ResponseListener implements retrofit2.Callback<JSONObject> {
    /**
     * Set by initKeyTable in the static initializer; decrypt works on a clone, so changes
     * ArrayMixer.mix makes to its key stay local to one call.
     */
    private static int[] keyTable;
    // Control-flow state driving the opaque branches below.
    private static int counter = 1;
    private static int secondaryParity;
    private static int secondaryCounter;
    private static int charShift;
    private static int parity;
    /**
     * requester converts failures and performs the retry, task receives the outcome, and
     * sourceTask supplies the tracking event's parameters.
     */
    final ApiService2.Requester requester;
    final CvmTask task;
    final CvmTask sourceTask;

    static {
        // Placed first in the initializer so keyTable exists before any onResponse can reach
        // decrypt.
        initKeyTable();
        secondaryParity = 0;
        secondaryCounter = 1;
        charShift = 159;
        int i = counter + 5;
        parity = i % 128;
    }

    /**
     * sendRequest passes one CvmTask for both arguments, so there task and sourceTask are the same
     * object.
     */
    ResponseListener(ApiService2.Requester requester2, CvmTask cvmTask, CvmTask cvmTask2) {
        this.requester = requester2;
        this.task = cvmTask;
        this.sourceTask = cvmTask2;
    }

    @Override
    public void onResponse(retrofit2.Call<JSONObject> call, retrofit2.Response<JSONObject> response) {
        // counter + 53; with counter 1 this gives 54, so the second branch below is taken.
        int i = counter + 53;
        parity = i % 128;
        int branch;
        if (i % 2 != 0) {
            int value = secondaryCounter;
            int shifted = (value | 0x79) << (value & 0x79) >> 1;
            secondaryParity = shifted - 2117;
            if (shifted * 2 == 0) {
                int next = counter + 47;
                parity = next % 128;
                branch = next % 2 != 0 ? 51 : 68;
            } else {
                branch = 37;
            }
        } else {
            int value = secondaryCounter;
            // (v&0x16) + (v|0x16) equals v + 22, so sum is secondaryCounter + 21; with
            // secondaryCounter 1 this gives 22.
            int sum = (value & 0x16) + (value | 0x16) - 1;
            secondaryParity = sum % 128;
            if (sum % 2 == 0) {
                int next = counter + 47;
                parity = next % 128;
                branch = next % 2 != 0 ? 51 : 68;
            } else {
                branch = 37;
            }
        }
        Map<String, String> parseMap;
        boolean found;
        if (branch != 68) {
            // headers().get returns null when the named header is absent; the name comes from
            // decrypt and is then rearranged by unscramble.
            parseMap = SettingsStore.parseMap(response.headers().get(unscramble(22547, 0,
                    decrypt(13, new int[]{-542482039, 1431758244, 1970428195, -909530697, -1744407257, 505762251,
                            -2029361360, -1425836543}).intern(), 44, true).intern()));
            found = false;
            // On this path a parsed map is kept only when parity + 105 is odd; otherwise found
            // stays false and the task's parameters are used.
            if (parseMap != null) {
                int next = parity + 105;
                counter = next % 128;
                found = next % 2 != 0;
            }
        } else {
            parseMap = SettingsStore.parseMap(response.headers().get(unscramble(255, 1,
                    decrypt(13, new int[]{-542482039, 1431758244, 1970428195, -909530697, -1744407257, 505762251,
                            -2029361360, -1425836543}).intern(), 13, false).intern()));
            found = parseMap != null;
            if (found) {
                int next = counter + 31;
                parity = next % 128;
            }
        }
        if (!found) {
            // Fall back to the task's own parameters.
            parseMap = task.getParameters();
            int next = parity + 75;
            counter = next % 128;
            int step = secondaryCounter + 58 - 1;
            secondaryParity = step % 128;
        }
        // configure receives whichever map was chosen: the parsed header or the task's parameters.
        new ResponseHandler(this, response).configure(parseMap);
        int step = secondaryCounter + 99 - 1;
        // ~step + 2*step equals step - 1, so previous is secondaryCounter + 97; with
        // secondaryCounter 1 this gives 98.
        int previous = ~step + ((step & ~0) << 1);
        secondaryParity = previous % 128;
        if (previous % 2 == 0) {
            int next = parity + 43;
            counter = next % 128;
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public void onFailure(retrofit2.Call<JSONObject> call, Throwable error) {
        // This listener is passed both as owner and as callback, so retryCall pairs the failed
        // call with this same listener.
        new FailureHandler(this, call, this, error).configure(task.getParameters());
        int value = secondaryParity;
        // 2*(v|13) - (v^13) equals v + 13.
        int sum = ((value | 0xd) << 1) - (value ^ 0xd);
        secondaryCounter = sum % 128;
        if (sum % 2 == 0) {
            int next = parity + 21;
            counter = next % 128;
        } else {
            int next = parity + 11;
            counter = next % 128;
        }
    }

    // Shifts, rotates and optionally reverses the characters of an embedded string.
    private static String unscramble(int offset, int rotation, String text, int count, boolean reverse) {
        int next = secondaryParity + 51;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            int inner = parity + 103;
            counter = inner % 128;
            if (inner % 2 == 0) {
                ((ResponseListener) null).superHashCode();
                ((ResponseListener) null).superHashCode();
            } else {
                ((ResponseListener) null).superHashCode();
            }
            if (text != null) {
                int after = counter + 53;
                parity = after % 128;
            }
        } else {
            int inner = parity + 15;
            counter = inner % 128;
            if (inner % 2 == 0) {
                int result = 79 / 0;
            }
        }
        char[] source = null;
        if (text != null) {
            int step = secondaryParity + 33;
            secondaryCounter = step % 128;
            source = text.toCharArray();
            if (step % 2 == 0) {
                int size = ((Object[]) null).length;
            }
        }
        // Each output char is source[k] + offset - charShift, cut to 16 bits; text must hold at
        // least count chars or the read goes out of bounds.
        char[] chars = new char[count];
        for (int k = 0; k < count; k++) {
            chars[k] = (char) (source[k] + offset);
            chars[k] -= charShift;
        }
        int first = parity + 3;
        counter = first % 128;
        int second = parity + 5;
        counter = second % 128;
        // A positive rotation, no larger than count, moves characters left: with count 5 and
        // rotation 1, abcde becomes bcdea.
        if (rotation <= 0) {
            int step = parity + 41;
            counter = step % 128;
        } else {
            char[] copy = new char[count];
            System.arraycopy(chars, 0, copy, 0, count);
            int split = count - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
            int step = parity + 43;
            counter = step % 128;
            int other = secondaryCounter + 109;
            secondaryParity = other % 128;
        }
        // Reversal runs after rotation, so abcde with rotation 1 and reverse becomes aedcb.
        if (reverse) {
            char[] reversed = new char[count];
            for (int k = 0; k < count; k++) {
                int step = parity + 13;
                counter = step % 128;
                reversed[k] = chars[count - k - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    // Decrypts pairs of ints, four chars per block, with the key table.
    private static String decrypt(int length, int[] data) {
        char[] block = new char[4];
        // Two output chars per int, four per pair; data must have an even length because each step
        // reads data[i + 1].
        char[] out = new char[data.length << 1];
        int[] key = keyTable.clone();
        for (int i = 0; i < data.length; i += 2) {
            int next = parity + 57;
            counter = next % 128;
            // Each int yields its high 16 bits and then its low 16 bits; the char cast keeps
            // exactly 16 bits whatever the sign.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            // The code reads block again after this call, so it depends on mix changing the array
            // in place.
            ArrayMixer.mix(block, key, false);
            int pos = i << 1;
            out[pos] = block[0];
            out[pos + 1] = block[1];
            out[pos + 2] = block[2];
            out[pos + 3] = block[3];
        }
        // Only the first length chars are kept: eight ints give 16 chars, and the callers keep 13.
        String result = new String(out, 0, length);
        int next = parity + 33;
        counter = next % 128;
        return result;
    }

    static void initKeyTable() {
        // Assigns a new 18-entry table on each call; decrypt only ever reads clones of it.
        keyTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    private int superHashCode() {
        // Returns Object's identity hash for this listener, skipping any override.
        return super.hashCode();
    }

    static class ResponseHandler extends AbstractConfigurer {
        private static int counter = 1;
        private static int parity;
        final ResponseListener listener;
        final retrofit2.Response response;

        ResponseHandler(ResponseListener listener, retrofit2.Response response) {
            this.listener = listener;
            this.response = response;
        }

        @Override
        public void prepare() {
            int start = counter;
            // sum is start + 14, and adding (sum | -1), which is -1, makes previous start + 13.
            int sum = (start ^ 0xe) + ((start & 0xe) << 1);
            int previous = (sum & ~0) + (sum | 0xffffffff);
            parity = previous % 128;
            if (!response.isSuccessful()) {
                // A 403 first calls SyncManager.loadMessages, then still falls through to report
                // the failure like any other non-2xx status.
                if (response.code() == 403) {
                    int next = parity + 16 - 1;
                    counter = next % 128;
                    boolean odd = next % 2 != 0;
                    SyncManager.getInstance().loadMessages();
                    if (!odd) {
                        int length = ((Object[]) null).length;
                    }
                    int step = parity + 28 - 1;
                    counter = step % 128;
                }
                listener.task.onFailure(ApiService2.Requester.failureFromResponse(listener.requester, response));
                int current = counter;
                // doubled is 2*(c|75) and negated is -(c^75); (a&b) + (a|b) equals a + b, which
                // gives c + 75.
                int doubled = (current ^ 0x4b | current & 0x4b) << 1;
                int negated = -(~current & 0x4b | current & ~0x4b);
                int total = (doubled & negated) + (negated | doubled);
                parity = total % 128;
            } else {
                int current = counter;
                // flipped is c^89 and carry 2*(c&89), so total is c + 89.
                int flipped = current & ~0x59 | ~current & 0x59;
                int carry = (current & 0x59) << 1;
                int total = (flipped & carry) + (carry | flipped);
                parity = total % 128;
                listener.task.execute();
                int latest = parity;
                // Reduces to latest + 73, as in Requester.failureFromThrowable.
                int next = (latest ^ 0x49) - ~-(-((latest & 0x49) << 1)) - 1;
                counter = next % 128;
            }
            int last = parity;
            int both = last & 0x25;
            // (l&37) + ((l^37)|(l&37)) equals (l&37) + (l|37), which is l + 37.
            int result = both + (last ^ 0x25 | both);
            counter = result % 128;
        }
    }

    static class FailureHandler extends AbstractConfigurer {
        /**
         * Byte table read by decode, starting at index 4 - 3*offset.
         */
        private static final byte[] DELTAS = {16, -31, 12, 41, -10, 15, -14, -40, 41, -14, -2};
        private static int seedValue = 89;
        private static int parity = 0;
        private static int counter = 1;
        final ResponseListener listener;
        final retrofit2.Call call;
        final retrofit2.Callback callback;
        final Throwable error;

        FailureHandler(ResponseListener listener, retrofit2.Call call, retrofit2.Callback callback, Throwable error) {
            this.listener = listener;
            this.call = call;
            this.callback = callback;
            this.error = error;
        }

        @Override
        public void prepare() {
            int value = counter;
            int low = value & 7;
            int high = value | 7;
            // low|high is high, so sum is 2*(v|7) - (v^7), which is v + 7; with counter 1 this
            // gives 8.
            int sum = ((low | high) << 1) - (high ^ low);
            parity = sum % 128;
            boolean retried;
            // Both branches call retryCall once with the stored call and callback, and retried
            // holds its result.
            if (sum % 2 == 0) {
                retried = ApiService2.Requester.retryCall(listener.requester, call, callback);
            } else {
                boolean result = ApiService2.Requester.retryCall(listener.requester, call, callback);
                try {
                    Class<Object> type = Object.class;
                    byte index = (byte) 0;
                    ((Integer) type.getMethod(decode(index, index, index), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(reflectionError);
                }
                retried = result;
            }
            // On false the stored error is turned into a Failure for task; on true the task is not
            // called and an INFO tracking event is sent with sourceTask's parameters and
            // SUCCESS_FLAG set to true.
            if (!retried) {
                int current = parity;
                int both = current & 0x5f;
                // (current|95) & ~both is current^95, and the rest adds 2*both, so next is current
                // + 95.
                int next = ((current | 0x5f) & ~both) - ~-(-(both << 1)) - 1;
                counter = next % 128;
                listener.task.onFailure(ApiService2.Requester.failureFromThrowable(listener.requester, error));
                int step = counter + 121 - 1 - 1;
                parity = step % 128;
            } else {
                RequestFactory.create(LogTag.TRACKING, LogLevel.INFO).setParameters(listener.sourceTask.getParameters()).put(EventField.SUCCESS_FLAG, true).send();
                int current = counter;
                int both = current & 0x11;
                int either = current ^ 0x11 | both;
                // either is current|17, so this is 2*(current|17) - (current^17), which is current
                // + 17.
                int next = ((both | either) << 1) - (either ^ both);
                parity = next % 128;
            }
            // counter + 15; with counter 1 this gives 16.
            int step = counter + 16 - 0 - 1;
            parity = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        // Decodes an embedded string from the DELTAS table.
        private static String decode(byte start, short shortening, int offset) {
            // Length drops by four per unit of shortening: 0 gives 8 bytes, 1 gives 4.
            int length = 8 - shortening * 4;
            int acc = start * 4 + 104;
            // Unlike Requester.decodeString, each later byte adds source[pos] plus 3 and pos
            // advances after the read.
            int pos = 4 - offset * 3;
            byte[] source = DELTAS;
            byte[] buffer = new byte[length];
            int lastIndex = length - 1;
            int index;
            if (source == null) {
                acc = acc + pos + 3;
                pos++;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                buffer[index] = (byte) acc;
                if (index == lastIndex) {
                    // Uses the same hibyte-0 constructor, so each byte maps to one char from 0 to
                    // 255.
                    return new String(buffer, 0);
                }
                index++;
                acc = acc + source[pos] + 3;
                pos++;
            }
        }

        /**
         * The same erased-cast rethrow as Requester.sneakyThrow, private to this handler.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
