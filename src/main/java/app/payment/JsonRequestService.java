/*
 * Declares a Retrofit POST endpoint whose URL, query map and JSON body are all chosen per call,
 * and a RequestSender that uses it to send a session's request and report the outcome back to that
 * session. sendRequest applies default headers, gets the service from ServiceLocator, builds the
 * query with mergeParams and enqueues the call, so the result arrives later in the anonymous
 * Callback. A success, an HTTP error, a transport failure and an ApiException thrown while sending
 * each end in session.onSuccess or session.onFailure inside an AbstractConfigurer's prepare().
 * That configurer's configure() gets either parameters parsed from the response or the session's
 * own. Each class keeps static int counters reduced mod 128, and some branches are picked by their
 * parity.
 */
package app.payment;

import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.QueryMap;
import retrofit2.http.Body;
import retrofit2.Call;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

public interface JsonRequestService {
    @POST
    Call<JSONObject> postJson(@Url String action, @QueryMap Map<String, String> baseParams, @Body JSONObject innerParam);

    class RequestSender extends BaseRequest {
        private static int state;
        private static int nextState = 1;

        RequestSender() {}

        /**
         * Always returns a new RequestFactory. The counter step is plain addition: (a|b)&~(a&b)
         * equals a^b, and adding (a&b)<<1 restores the carries. With nextState 1 the sum is 1 +
         * 0x51 = 82, so state becomes 82.
         */
        public static RequestSender.RequestFactory newFactory() {
            RequestSender.RequestFactory factory = new RequestSender.RequestFactory();
            int current = nextState;
            int low = current & 0x51;
            int sum = ((current | 0x51) & ~low) + (low << 1);
            state = sum % 128;
            int parity = sum % 2;
            return factory;
        }

        /**
         * The session gets the default headers as its parameters before the call is built, so they
         * go into the query. The call is enqueued, so onResponse or onFailure runs later, not inside this
         * method.
         */
        public void sendRequest(final Session3 session, CardScheme scheme, JSONObject json) {
            applyDefaultHeaders(session);
            // The label lets the ApiException handler jump past the counter update at the end of
            // this block. That update therefore runs only when the call was enqueued, while the
            // one after the block runs on both paths.
            sent: {
                try {
                    // The same json is both the request body and an input to mergeParams, which
                    // combines it with the session's parameters into the query map. The action is
                    // whatever setResourcePath returns for the screen key and the card scheme.
                    ServiceLocator.getInstance().get(JsonRequestService.class)
                            .postJson(setResourcePath(CardScreen.SCREEN_KEY, scheme), mergeParams(json, session.getParameters()), json)
                            .enqueue(new retrofit2.Callback<JSONObject>() {
                        // Static fields of the callback itself. The counters drive the parity
                        // checks in onResponse, onFailure and decodeText, while initKey, data,
                        // lengthOffset and the two int constants are read by decodeText.
                        private static int nextState = 1;
                        private static int lengthOffset = 80;
                        private static short[] data;
                        private static int state;
                        private static byte[] initKey = {-5, 60, -56, 2, 2, -17, -2, 71, -69, 13, 3, -19, 0};
                        private static int maxLength0 = -1118892993;
                        private static int maxLength1 = -862551453;

                        @Override
                        public void onResponse(Call<JSONObject> call, retrofit2.Response<JSONObject> response) {
                            // These steps reduce to nextState + 9: add 11, subtract 1, then (d &
                            // ~0) + (d | 0xffffffff) is d + (-1). With nextState 1 the sum is 10,
                            // which is even, so the first branch runs.
                            int current = nextState + 11;
                            int decremented = current - 1;
                            int sum = (decremented & ~0) + (decremented | 0xffffffff);
                            state = sum % 128;
                            Map<String, String> params;
                            resolve: {
                                // Both branches parse the string that the body holds under a
                                // decoded key into a map with SettingsStore.parseMap. They differ
                                // only in the first argument given to decodeText. optString
                                // returns a default string when the key is absent, so parseMap is
                                // still reached.
                                if (sum % 2 == 0) {
                                    params = response.body() == null ? null : SettingsStore.parseMap(response.body()
                                            .optString(decodeText(-67, (byte) 0, 1118892993, (short) 0, 862551570).intern()));
                                    // Only a missing body or a null result from parseMap falls through to the
                                    // session parameters. Any non-null map, even an empty one, is
                                    // used as it is.
                                    if (params != null) {
                                        break resolve;
                                    }
                                } else {
                                    params = response.body() == null ? null : SettingsStore.parseMap(response.body()
                                            .optString(decodeText(79, (byte) 0, 1118892993, (short) 0, 862551570).intern()));
                                    if (params != null) {
                                        break resolve;
                                    }
                                }
                                // no parameters in the response, fall back to the session's own
                                params = session.getParameters();
                                // Runs only on the fallback path. Adding high << 1 to the negated
                                // next ^ 0x7b gives 2(a|b) - (a^b), which is next + 0x7b.
                                int next = nextState;
                                int high = next | 0x7b;
                                int doubled = high << 1;
                                int negated = -(~(next & 0x7b) & high);
                                int total = (doubled & negated) + (negated | doubled);
                                state = total % 128;
                                int parity = total % 2;
                            }
                            // The outcome reaches the session only through this AbstractConfigurer's
                            // prepare(), configured with the resolved params.
                            new AbstractConfigurer() {
                                private static int nextState = 1;
                                private static int state;

                                @Override
                                public void prepare() {
                                    // (current & 0x43) + (current | 0x43) equals current + 0x43.
                                    // From state 0, nextState becomes 67, which is odd.
                                    int current = state;
                                    int sum = (current & 0x43) + (current | 0x43);
                                    nextState = sum % 128;
                                    int parity = sum % 2;
                                    try {
                                        // Retrofit counts a response as successful when its HTTP
                                        // status is in the 200 to 299 range. Any other status goes
                                        // to executeFailure, which turns the error response into
                                        // the failure handed to the session.
                                        boolean successful = response.isSuccessful();
                                        if (parity == 0) {
                                            int unused = 67 / 0;
                                        }
                                        // Both branches make the same onSuccess call with the
                                        // value parseResponse builds from the response; the parity
                                        // of total decides which branch runs.
                                        if (successful) {
                                            int next = nextState;
                                            int total = ((next | 0x18) << 1) - (next ^ 0x18) - 0 - 1;
                                            state = total % 128;
                                            if (total % 2 == 0) {
                                                session.onSuccess(RequestSender.this.parseResponse(response));
                                            } else {
                                                session.onSuccess(RequestSender.this.parseResponse(response));
                                                int length = ((Object[]) null).length;
                                            }
                                            int after = nextState;
                                            int doubled = (after ^ 0x25 | after & 0x25) << 1;
                                            int negated = -(~after & 0x25 | after & ~0x25);
                                            int result = (doubled & negated) + (negated | doubled);
                                            state = result % 128;
                                            int resultParity = result % 2;
                                        } else {
                                            session.onFailure(RequestSender.this.executeFailure(response));
                                            int next = state + 60;
                                            int total = ~next + ((next & ~0) << 1);
                                            nextState = total % 128;
                                            int totalParity = total % 2;
                                        }
                                    } catch (BaseRequest.FailureException failure) {
                                        // A BaseRequest.FailureException thrown by any call in the
                                        // try becomes one onFailure call with the failure it
                                        // carries. The return then skips the counter updates that
                                        // follow the try.
                                        session.onFailure(failure.getFailure());
                                        int next = state + 19;
                                        nextState = next % 128;
                                        int nextParity = next % 2;
                                        return;
                                    }
                                    // The first total is last + 0x77 by the same sum identity, but
                                    // nextState is then assigned again, so it ends as (state + 19)
                                    // % 128.
                                    int last = state;
                                    int low = last & 0x77;
                                    int high = -(-(last ^ 0x77 | low));
                                    int total = (low ^ high) + ((high & low) << 1);
                                    nextState = total % 128;
                                    int totalParity = total % 2;
                                    int next = state + 19;
                                    nextState = next % 128;
                                    int nextParity = next % 2;
                                }
                            }.configure(params);
                            int last = state;
                            int low = last & 0x1f;
                            int total = ((last | 0x1f) & ~low) + (low << 1);
                            nextState = total % 128;
                            if (total % 2 != 0) {
                                return;
                            }
                            int unused = 84 / 0;
                        }

                        @Override
                        public void onFailure(Call<JSONObject> call, Throwable t) {
                            // Retrofit calls onFailure when no HTTP response was obtained, for
                            // example on a network or conversion error. With no response there is
                            // nothing to parse, so the configurer gets the session's own
                            // parameters and the throwable goes through toFailure.
                            new AbstractConfigurer() {
                                private static int state;
                                private static int nextState = 1;

                                @Override
                                public void prepare() {
                                    int current = state;
                                    // (c & ~7 | ~c & 7) is c ^ 7, and adding (c & 7) << 1 gives c
                                    // + 7. The later total is next + 0x4c - 1.
                                    int sum = (current & ~7 | ~current & 7) + ((current & 7) << 1);
                                    nextState = sum % 128;
                                    int parity = sum % 2;
                                    session.onFailure(RequestSender.this.toFailure(t));
                                    int next = nextState;
                                    int total = (next & 0x4c) + (next | 0x4c) + 0 - 1;
                                    state = total % 128;
                                    int totalParity = total % 2;
                                }
                            }.configure(session.getParameters());
                            int current = state;
                            // Subtracting ~x adds x + 1, so sum is (current & 0x41) + (current |
                            // 0x41), that is current + 0x41.
                            int sum = (current & 0x41) - ~(current | 0x41) - 1;
                            nextState = sum % 128;
                            if (sum % 2 == 0) {
                                int length = ((Object[]) null).length;
                            }
                        }

                        // Decodes an obfuscated string from the embedded byte table.
                        private static String decodeText(int length, byte mask, int keyIndex, short shift, int firstChar) {
                            // Builds the result one char at a time. The char count is length +
                            // lengthOffset, so length -67 gives 13. The first char is firstChar +
                            // maxLength1 cast to char, and each later char adds (table entry +
                            // shift) ^ mask to the previous one. A count of zero or less gives an
                            // empty string.
                            StringBuilder builder = new StringBuilder();
                            int count = length + lengthOffset;
                            int fromTable;
                            // Only a count of exactly -1, which needs length -81, can read the
                            // count from initKey or data instead, and only when nextState + 99 is
                            // even.
                            if (count == -1) {
                                int current = nextState + 99;
                                state = current % 128;
                                if (current % 2 != 0) {
                                    fromTable = 0;
                                } else {
                                    fromTable = 1;
                                }
                                int next = state + 43;
                                nextState = next % 128;
                                int parity = next % 2;
                            } else {
                                fromTable = 0;
                            }
                            if (fromTable != 0) {
                                if (initKey != null) {
                                    int current = nextState + 51;
                                    state = current % 128;
                                    count = (byte) (current % 2 != 0
                                            ? initKey[maxLength0 * keyIndex] >> lengthOffset
                                            : initKey[maxLength0 + keyIndex] + lengthOffset);
                                } else {
                                    count = (short) (data[maxLength0 + keyIndex] + lengthOffset);
                                }
                            }
                            if (count > 0) {
                                int current = state + 73;
                                nextState = current % 128;
                                int parity = current % 2;
                                // keyIndex and maxLength0 are summed, so a keyIndex equal to
                                // -maxLength0, as both callers pass, starts the walk at count - 2.
                                // It is one higher when the count came from the table, and the
                                // position drops by one per char.
                                int position = keyIndex + count - 2 + maxLength0 + (fromTable != 0 ? 1 : 0);
                                char c = (char) (firstChar + maxLength1);
                                builder.append(c);
                                for (int k = 1; k < count; k++) {
                                    int next;
                                    short step;
                                    // initKey is used whenever it is non-null, and data only when
                                    // it is null. The compound += casts back to char, so the sum
                                    // wraps modulo 65536.
                                    if (initKey == null) {
                                        short[] table = data;
                                        next = position - 1;
                                        step = (short) (table[position] + shift);
                                    } else {
                                        byte[] table = initKey;
                                        next = position - 1;
                                        step = (byte) (table[position] + shift);
                                    }
                                    c += step ^ mask;
                                    position = next;
                                    builder.append(c);
                                }
                            }
                            return builder.toString();
                        }
                    });
                } catch (ApiException e) {
                    // An ApiException raised while the service is obtained or the call is built
                    // and enqueued is reported at once through toFailure, with the session's
                    // parameters passed to configure. break sent then skips the counter update
                    // inside the block.
                    new AbstractConfigurer() {
                        private static int state;
                        private static int nextState = 1;

                        @Override
                        public void prepare() {
                            int current = state;
                            int sum = (current ^ 0x55) - ~((current & 0x55) << 1) - 1;
                            nextState = sum % 128;
                            if (sum % 2 == 0) {
                                session.onFailure(RequestSender.this.toFailure(e));
                                int unused = 90 / 0;
                            } else {
                                session.onFailure(RequestSender.this.toFailure(e));
                            }
                        }
                    }.configure(session.getParameters());
                    break sent;
                }
                // ((d|n)<<1) - (n^d) equals d + n. With doubled = 2(current | 0x39) and negated =
                // -(current ^ 0x39), the total is current + 0x39.
                int current = state;
                int doubled = (current ^ 0x39 | current & 0x39) << 1;
                int negated = -(~current & 0x39 | current & ~0x39);
                int total = ((doubled | negated) << 1) - (negated ^ doubled);
                nextState = total % 128;
                int parity = total % 2;
            }
            int current = nextState;
            int low = current & 0x1f;
            int high = -(-(current ^ 0x1f | low));
            int total = (low ^ high) + ((high & low) << 1);
            state = total % 128;
            int parity = total % 2;
        }

        /**
         * Because RequestSender's constructor is package-private, code outside the package gets a
         * sender only through newFactory().create().
         */
        public static class RequestFactory {
            private static int nextState = 1;
            private static int state;
            /**
             * Key table for decodeString. Each call works on a clone, so nothing
             * CharBlockCipher.transform does to its table argument reaches this array.
             */
            private static int[] decodeTable = {386710733, -1380597717, 1466417397, -1704269692, -103144738, 1144327506,
                    -1243539550, -703857444, -114327778, -1971037438, -2059239567, -963879539, 1680234639, 1023048710,
                    372911278, 1151144784, 1843816726, -1310947546};

            RequestFactory() {}

            @Override
            public String toString() {
                int current = nextState;
                int low = current & 0x25;
                int sum = ((current | 0x25) & ~low) - ~-(-(low << 1)) - 1;
                state = sum % 128;
                int parity = sum % 2;
                String decodeString = decodeString(new int[]{-571620639, 1523914747, 1758837383, 69071676, 317124462, 294118135, -1639160585,
                        -1611344935, 917700673, -1065544107, -1099644267, 786084795, -1471230789, 974214898, -415139147,
                        -496681531, 358437277, 137582955, 2824148, -598252071, 1796412553, 837470044, 690102854,
                        1867613919, -1414058851, 43178403, -402604656, -545106440, 289306958, 1409745102, -1902433886,
                        -910705150}, 63).intern();
                int next = nextState;
                int total = (next ^ 0x7d) + ((next & 0x7d) << 1);
                state = total % 128;
                int totalParity = total % 2;
                return decodeString;
            }

            /**
             * Every call builds a new sender. The counter is state + 45, so from state 0 nextState
             * becomes 45, which is odd, and the sender is returned at once.
             */
            public RequestSender create() {
                RequestSender sender = new RequestSender();
                int current = state + 45;
                nextState = current % 128;
                if (current % 2 != 0) {
                    return sender;
                }
                int length = ((Object[]) null).length;
                return sender;
            }

            // Decodes an obfuscated string, two ints (four chars) per block.
            private static String decodeString(int[] encoded, int length) {
                // Each pair of ints carries four 16-bit chars, high half first, which transform
                // processes in place as one block. The output is cut to length, so encoded needs
                // an even number of entries and length may be at most twice that number.
                int current = nextState + 59;
                state = current % 128;
                int parity = current % 2;
                char[] block = new char[4];
                char[] chars = new char[encoded.length << 1];
                int[] table = decodeTable.clone();
                for (int k = 0; k < encoded.length; k += 2) {
                    int next = state + 53;
                    nextState = next % 128;
                    int nextParity = next % 2;
                    block[0] = (char) (encoded[k] >> 16);
                    block[1] = (char) encoded[k];
                    int second = k + 1;
                    block[2] = (char) (encoded[second] >> 16);
                    block[3] = (char) encoded[second];
                    CharBlockCipher.transform(block, table, false);
                    int offset = k << 1;
                    chars[offset] = block[0];
                    chars[offset + 1] = block[1];
                    chars[offset + 2] = block[2];
                    chars[offset + 3] = block[3];
                }
                return new String(chars, 0, length);
            }
        }
    }
}
