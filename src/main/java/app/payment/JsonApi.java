/*
 * Defines a Retrofit endpoint that POSTs a JSONObject to a per-call URL with a header map, plus a
 * nested handler that sends a card-screen request through it and reports every outcome to a
 * SyncListener. sendRequest looks up the JsonApi service, enqueues the call and hands the result
 * to ResponseCallback, which routes failures back through the static failureForError and
 * failureForResponse helpers. The static counters are shared by all instances and threads; each
 * step folds them modulo 128, and their parity picks between a normal return and a deliberate
 * throw.
 */
package app.payment;

import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.HeaderMap;
import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.Response;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

public interface JsonApi {
    class RequestHandler extends BaseRequest {
        /**
         * cursor and counter are rewritten on nearly every call; only their parity decides whether
         * a path returns or throws.
         */
        static int cursor = 0;
        static int counter = 1;
        private static final byte[] keyBytes = {};

        RequestHandler() {
        }

        /**
         * With counter at its initial 1, cursor becomes 46; the builder carries no state of its
         * own.
         */
        public static Builder newBuilder() {
            Builder builder = new Builder();
            int i = counter + 45;
            cursor = i % 128;
            return builder;
        }

        public static class Builder {

            private static int index = 1;
            private static char[] table = {};
            private static long mask = 4772742034329097854L;
            private static int lastIndex;

            Builder() {
            }

            /**
             * Returns an interned string built by decodeChars over 111 table characters from
             * offset 0 with a zero key, not a description of the builder.
             */
            @Override
            public String toString() {

                int i = index + 113;
                lastIndex = i % 128;

                String result = decodeChars(0, '\0', 111).intern();

                lastIndex = (index + 29) % 128;
                return result;
            }

            /**
             * With lastIndex 0, a is 91, which is odd, so the request is returned; an even sum
             * reaches the throwing line instead.
             */
            public RequestHandler build() {
                RequestHandler request = new RequestHandler();
                int a = lastIndex + 91;
                index = a % 128;

                if (a % 2 != 0) {
                    return request;
                }

                // Integrity trap: always throws a NullPointerException
                ((Builder) null).superHashCode();
                return request;
            }

            /**
             * Each pass recomputes b from index; an even b XORs the table character with i times
             * mask and key and advances one slot, an odd b uses another formula and skips 56
             * slots. With index 1, b is 30, so the XOR branch runs.
             */
            private static String decodeChars(int offset, char key, int length) {

                int a = index + 25;
                lastIndex = a % 128;

                char[] buffer = new char[length];

                int i = 0;

                while (i < length) {

                    int b = index + 29;
                    lastIndex = b % 128;

                    if (b % 2 == 0) {
                        buffer[i] = (char) (int) (table[offset + i] ^ i * mask ^ key);
                        i = i + 1;
                        continue;
                    }

                    buffer[i] = (char) (int) (table[offset * i] % (i / mask) ^ key);
                    i = i + 56;
                }
                String toRet = new String(buffer);

                int u = index + 53;
                lastIndex = u % 128;

                return toRet;
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * Errors thrown while building or enqueuing the call are reported at once: an ApiException
         * goes through toFailure, anything else becomes Failure.GENERAL_ERROR. HTTP results arrive
         * later on ResponseCallback.
         */
        public void sendRequest(SyncListener callback, JSONObject jsonRequest) {

            try {
                ServiceLocator.getInstance().getService(JsonApi.class)
                        .postJson(setResourcePath(CardScreen.PATH), buildParams(jsonRequest), jsonRequest)
                        .enqueue(new ResponseCallback(this, callback));

                counter = (cursor + 107) % 128;
            } catch (Exception e) {

                if (e instanceof ApiException) {
                    callback.onFailure(toFailure(e));

                    counter = (cursor + 23) % 128;
                } else {
                    callback.onFailure(Failure.GENERAL_ERROR);
                }

                cursor = (counter + 55) % 128;
            }

            // Runs after both the success and the catch path, so a failure callback can still be
            // followed by a throw when next is odd.
            int next = counter + 35;
            cursor = next % 128;
            if (next % 2 == 0) {
                return;
            }

            // Integrity trap: invokes a reflectively looked-up method and rethrows its failure
            try {
                ((Integer) Object.class.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }

        /**
         * Used by ResponseCallback.onFailure to map a network throwable through the handler's
         * toFailure.
         */
        static Failure failureForError(RequestHandler handler, Throwable error) {
            cursor = (counter + 27) % 128;
            Failure failure = handler.toFailure(error);
            int i = counter + 109;
            cursor = i % 128;
            if (i % 2 == 0) {
                return failure;
            }

            // Integrity trap: invokes a reflectively looked-up method and rethrows its failure
            try {
                ((Integer) Object.class.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return failure;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        }

        /**
         * Used for non-2xx responses; executeFailure runs before the parity check, so it is called
         * on both branches.
         */
        static Failure failureForResponse(RequestHandler handler, Response response) {
            int i = counter + 5;
            cursor = i % 128;
            boolean odd = i % 2 != 0;
            Failure failure = handler.executeFailure(response);
            if (odd) {
                // Integrity trap: always throws an ArithmeticException
                int trap = 51 / 0;
            }
            return failure;
        }

        // Rebuilds a string from the byte table, starting from a value and offset derived from the seeds
        static String decodeString(short lengthSeed, int indexSeed, short valueSeed) {
            byte[] bytes = keyBytes;
            int index = 3 - indexSeed * 2;
            int value = 104 - valueSeed * 4;
            int length = lengthSeed * 2 + 8;
            byte[] out = new byte[length];
            int last = length - 1;
            int position;
            if (bytes == null) {
                position = 0;
                value = value + last + 3;
            } else {
                position = 0;
            }
            while (true) {
                index++;
                out[position] = (byte) value;
                if (position == last) {
                    return new String(out, 0);
                }
                byte next = bytes[index];
                position++;
                value = value + next + 3;
            }
        }

        /**
         * The cast to T is erased, so a checked throwable passes through unchanged; callers write
         * throw sneakyThrow(...) only to satisfy the compiler, since the method never returns.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @POST
    Call<JSONObject> postJson(
            @Url final String path,
            @HeaderMap final Map<String, String> headerParams,
            @Body JSONObject JsonRequest
    );
}
