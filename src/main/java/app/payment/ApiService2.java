/*
 * Declares a Retrofit POST endpoint that sends a JSONObject body with a header map to a URL given
 * per call, plus a nested Requester that drives it. Requester.send and sendRequest both look up
 * the ApiService2 implementation through ServiceLocator, post to the path built from
 * CardScreen.PATH, and pass the outcome to a TaskListener or, through ResponseListener, to a
 * CvmTask. The static helpers failureFromResponse, retryCall and failureFromThrowable let
 * ResponseListener's handlers call a Requester's executeFailure, execute and toFailure. Requester
 * and Factory each rewrite their own static counter and parity fields as calls pass through, so
 * these values depend on call history and are shared by every instance.
 */
package app.payment;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

/**
 * The implementation is obtained from ServiceLocator rather than built here, so both send paths
 * depend on an ApiService2 having been registered there.
 */
public interface ApiService2 {

    @POST
    retrofit2.Call<JSONObject> postJson(@Url String path,
                               @HeaderMap Map<String, String> headers,
                               @Body JSONObject jsonObject);

    class Requester extends BaseRequest {
        /**
         * Byte table read by decodeString, starting at index 4 - 3*count and moving forward one
         * entry per output byte.
         */
        static final byte[] KEY = new byte[]{52, 67, -79, 0, 10, -15, 14, 40, -41, 14, 2};
        private static int seedValue = 243;
        // Control-flow state driving the opaque branches below.
        static int parity = 0;
        /**
         * Shared by all calls; every update takes a sum modulo 128, so counter and parity stay
         * below 128 in magnitude unless the sum overflows.
         */
        static int counter = 1;

        Requester() {
        }

        /**
         * The arithmetic only updates parity: ((v|61)<<1) - (v^61) equals v + 61, so with counter
         * at 1 parity becomes 62.
         */
        public static Factory create() {
            Factory f = new Factory();
            int value = counter;
            int next = ((value | 0x3d) << 1) - (value ^ 0x3d);
            parity = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return f;
        }

        /**
         * Converts an unsuccessful response into a Failure through requester.executeFailure;
         * ResponseHandler.prepare uses it for any status outside 2xx.
         */
        static Failure failureFromResponse(Requester requester, retrofit2.Response response) {
            int next = counter + 116 - 1;
            parity = next % 128;
            boolean odd = next % 2 != 0;
            Failure failure = requester.executeFailure(response);
            if (odd) {
                int result = 3 / 0;
            }
            int value = counter;
            int low = value ^ 7;
            int carry = (value & 7) << 1;
            // (low|carry)*2 - (carry^low) equals low + carry, which is (v^7) + 2*(v&7) = v + 7;
            // with counter 1 this gives 8.
            int sum = ((low | carry) << 1) - (carry ^ low);
            parity = sum % 128;
            return failure;
        }

        /**
         * Returns whatever requester.execute returns for the failed call and its callback;
         * FailureHandler reports a Failure on false and a tracking event on true.
         */
        static boolean retryCall(Requester requester, retrofit2.Call call, retrofit2.Callback callback) {
            int value = counter;
            // Equals counter + 0x6a - 1, that is counter + 105; with counter 1 parity becomes 106.
            int next = ((value | 0x6a) << 1) - (value ^ 0x6a) - 0 - 1;
            parity = next % 128;
            boolean retried = requester.execute(call, callback);
            int current = parity;
            int sum = ((current | 0x1b) << 1) - (current ^ 0x1b);
            counter = sum % 128;
            if (sum % 2 == 0) {
                int result = 57 / 0;
            }
            return retried;
        }

        static Failure failureFromThrowable(Requester requester, Throwable error) {
            int value = counter;
            // Reduces to (v^0x4f) + 2*(v&0x4f), which is v + 79; with counter 1 parity becomes 80.
            int next = (value & ~0x4f | ~value & 0x4f) - ~-(-((value & 0x4f) << 1)) - 1;
            parity = next % 128;
            Failure failure = requester.toFailure(error);
            int current = parity;
            int low = current & 0x4d;
            int high = current | 0x4d;
            // low|high is high, so this is 2*(v|0x4d) - (v^0x4d), which equals parity + 77.
            int sum = ((low | high) << 1) - (high ^ low);
            counter = sum % 128;
            if (sum % 2 == 0) {
                try {
                    Class<Object> type = Object.class;
                    byte index = KEY[3];
                    ((Integer) type.getMethod(decodeString(index, index, index), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable reflectionError) {
                    // Reflection wraps errors in InvocationTargetException, so the cause is
                    // rethrown when present, otherwise the caught error itself.
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(reflectionError);
                }
            }
            return failure;
        }

        /**
         * Posts the request as sendRequest does; the listener runs on a successful answer and
         * hears of the failure otherwise.
         */
        public void send(final TaskListener listener, JSONObject jsonObject) {
            try {
                // setResourcePath gives the @Url and mergeParams(jsonObject, null) the header map;
                // enqueue returns at once and the callback runs later, off this call.
                ServiceLocator.getInstance().get(ApiService2.class).postJson(setResourcePath(CardScreen.PATH), mergeParams(jsonObject, null), jsonObject).enqueue(new retrofit2.Callback<JSONObject>() {
                    @Override
                    public void onResponse(retrofit2.Call<JSONObject> call, retrofit2.Response<JSONObject> response) {
                        // isSuccessful covers HTTP 200 to 299; every other status, 403 included,
                        // goes straight to requestFailure, while sendRequest handles 403
                        // separately in ResponseHandler.
                        if (response.isSuccessful()) {
                            listener.execute();
                        } else {
                            listener.onFailure(requestFailure(response));
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<JSONObject> call, Throwable error) {
                        listener.onFailure(toFailure(error));
                    }
                });
            } catch (ServiceNotFoundException e) {
                // A missing registration is reported synchronously, through the same onFailure
                // path as network errors.
                listener.onFailure(toFailure(e));
            }
        }

        public void sendRequest(CvmTask cvmTask, JSONObject jsonObject) {
            // Runs before cvmTask.getParameters() is read for the header map, and before the
            // lookup, so it happens even when the lookup fails.
            applyDefaultHeaders(cvmTask);
            try {
                // The same cvmTask is passed as both task and sourceTask, so the outcome and the
                // tracking event refer to one task.
                ServiceLocator.getInstance().get(ApiService2.class).postJson(setResourcePath(CardScreen.PATH), mergeParams(jsonObject, cvmTask.getParameters()), jsonObject).enqueue(new ResponseListener(this, cvmTask, cvmTask));
            } catch (ServiceNotFoundException e) {
                cvmTask.onFailure(toFailure(e));
            }
            int i = counter + 125;
            parity = i % 128;
            if (i % 2 != 0) {
                try {
                    int i3 = 0 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        // Decodes an embedded string from the KEY table.
        static String decodeString(int count, int offset, short seed) {
            byte[] source = KEY;
            // Output length drops by two per unit of offset: offset 0 gives 8 bytes, offset 1
            // gives 6.
            int length = 8 - (offset * 2);
            int acc = 104 - (seed * 4);
            // pos is incremented before each read, so the first output byte is acc itself and each
            // later byte is the previous one minus source[pos] plus 3.
            int pos = 3 - (count * 3);
            byte[] buffer = new byte[length];
            int lastIndex = length - 1;
            int index = -1;
            if (source == null) {
                acc = pos + -lastIndex + 3;
                index = -1;
            }
            while (true) {
                index++;
                pos++;
                buffer[index] = (byte) acc;
                if (index == lastIndex) {
                    // The hibyte constructor puts 0 in each char's high byte, so each byte becomes
                    // one char from 0 to 255.
                    return new String(buffer, 0);
                }
                acc += (-source[pos]) + 3;
            }
        }

        /**
         * Rethrows any Throwable without a throws clause because the cast to T is erased; callers
         * write throw sneakyThrow(x) so the compiler sees the block end.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }

        /**
         * Builds Requester instances; its parity and counter are separate from Requester's fields
         * of the same names.
         */
        public static class Factory {
            private static int parity;
            private static short[] fallbackTable;
            private static int shift = 49;
            private static int counter = 1;
            private static byte[] table = {118, 5, 122, 118, 79, 120, 67, -120, 39, 122, 118, 69, 126, 105, 84, 116, 68, 119, 122, 78, -110, 45, 72, 74, 105, 77, 105, 44, 118, 125, 71, 115, 123, 104, -109, 11, 122, 118, 69, 126, 105, 84, 116, 68, 119, 122, 78, -110, 45, 72, 74, 105, 77, 105, 44, 118, 125, 71, 115, 123, 104, -109, 17, 118, 125, 71, 115, 123, 104, 85, 116, 68, 119, 122, 78, -110, 45, 72, 74, 105, 77, 105, 44, 118, 125, 71, 115, 123, 104, 0};
            private static int indexBase = 814289916;
            private static int charBase = 1023591246;

            Factory() {
            }

            @Override
            public String toString() {
                int value = parity;
                // (v^3) + 2*(v&3) equals v + 3, so with parity at its initial 0 next is 3, which
                // is odd, and the length-41 set is chosen.
                int next = (value ^ 3) + ((value & 3) << 1);
                counter = next % 128;
                int length;
                int mask;
                int delta;
                if (next % 2 == 0) {
                    length = 24;
                    mask = 66;
                    delta = 11;
                } else {
                    length = 41;
                    mask = 21;
                    delta = -98;
                }
                return decode(length, (byte) mask, -814289916, (short) delta, -1023591164).intern();
            }

            public Requester newRequester() {
                Requester requester = new Requester();
                // counter + 85; with counter 1 parity becomes 86.
                int next = (counter + 86) - 1;
                parity = next % 128;
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return requester;
            }

            // Decodes an embedded string by walking the table backwards from the given index.
            private static String decode(int length, byte mask, int index, short delta, int first) {
                StringBuilder sb = new StringBuilder();
                // count is the number of characters appended, one initial plus count - 1 from the
                // loop; with shift 49, length 24 gives 73.
                int count = length + shift;
                int extra = 0;
                boolean fromTable = count == -1;
                if (fromTable) {
                    int next = parity + 67;
                    counter = next % 128;
                    byte[] data = table;
                    if (data != null) {
                        count = (byte) (data[indexBase + index] + shift);
                    } else {
                        count = (short) (fallbackTable[indexBase + index] + shift);
                    }
                }
                if (count > 0) {
                    int next = counter + 89;
                    parity = next % 128;
                    int position;
                    if (next % 2 != 0) {
                        position = (index >>> count >> 3) % indexBase;
                    } else {
                        // On this path the cursor starts at index + count - 2 + indexBase, plus
                        // one when the count came from the table, and moves down one entry per
                        // character.
                        position = index + count - 2 + indexBase;
                    }
                    if (fromTable) {
                        extra = 1;
                    }
                    int cursor = position + extra;
                    // The first character depends only on first + charBase; each later one adds
                    // (entry + delta) XOR mask to the previous character, and the compound +=
                    // wraps it modulo 65536.
                    char c = (char) (first + charBase);
                    sb.append(c);
                    for (int step = 1; step < count; step++) {
                        int tick = counter + 107;
                        parity = tick % 128;
                        int nextCursor;
                        short value;
                        if (table != null) {
                            int inner = counter + 91;
                            parity = inner % 128;
                            nextCursor = cursor - 1;
                            // The byte cast wraps table[cursor] + delta into -128 to 127 before
                            // the XOR.
                            value = (byte) (table[cursor] + delta);
                        } else {
                            nextCursor = cursor - 1;
                            value = (short) (fallbackTable[cursor] + delta);
                        }
                        c += value ^ mask;
                        cursor = nextCursor;
                        sb.append(c);
                    }
                }
                return sb.toString();
            }
        }
    }
}
