/*
 * Declares an interceptor contract in which intercept takes a Chain and returns a Response. The
 * Chain exposes the current request, a proceed call that forwards a request, the connection and
 * call, and connect, read and write timeouts that are read in milliseconds and set through with*
 * methods that return a Chain. The nested Companion turns a function into an interceptor: of
 * checks that the function is non-null, then returns an anonymous Interceptor whose intercept
 * checks the chain and hands it straight to that function. Companion's static initializer runs
 * initStatics before INSTANCE is created, and its decodeString reads those statics to build the
 * text passed to the null checks.
 */
package app.payment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

import vm.Block;
import vm.Errors;

public interface Interceptor {
    /**
     * COMPANION is the same object as Companion.INSTANCE, so callers reach the factory as
     * Interceptor.COMPANION.of(...).
     */
    Companion COMPANION = Companion.INSTANCE;

    Response intercept(Chain chain) throws IOException;

    public interface Chain {
        Request request();

        /**
         * An interceptor can pass either request() or a changed request here; an IOException from
         * further down the chain propagates to the caller.
         */
        Response proceed(Request request) throws IOException;

        Connection connection();

        Call call();

        int connectTimeoutMillis();

        /**
         * The timeout is given together with its unit, while the matching getter reports it in
         * milliseconds.
         */
        Chain withConnectTimeout(int timeout, TimeUnit unit);

        int readTimeoutMillis();

        Chain withReadTimeout(int timeout, TimeUnit unit);

        int writeTimeoutMillis();

        Chain withWriteTimeout(int timeout, TimeUnit unit);
    }

    /**
     * The static fields are shared by every call on the companion; decodeString both reads them
     * and steps callCount and stateCounter.
     */
    final class Companion {
        private static short[] shortTable;
        private static byte[] byteTable;
        private static int callCount;
        private static int baseIndex;
        private static int xorKey;
        private static int stateCounter;
        private static int offset;
        static final Companion INSTANCE;

        static {
            stateCounter = 1;
            // This has to run before INSTANCE exists and before any decodeString call, because
            // decoding reads baseIndex, byteTable, offset and xorKey.
            initStatics();
            INSTANCE = new Companion();
            int next = callCount + 59;
            stateCounter = next % 128;
        }

        private Companion() {}

        // Wraps the given function into an interceptor.
        public final Interceptor of(final Block<? super Chain, Response> block) {
            // The block is checked when the interceptor is built, so a null function fails here
            // and not on the first request.
            Errors.requireNonNull(block, decodeString((byte) 92, 1206405177, -1379040883, (short) -88, -72).intern());
            // The anonymous class captures block, which is final, so every intercept call runs
            // that same function.
            Interceptor interceptor = new Interceptor() {
                // These statics belong to the anonymous class and hide the Companion fields named
                // xorKey and offset inside it, so its decodeString works from its own two-entry
                // charTable.
                private static long xorKey = -1671744990783376775L;
                private static char[] charTable = new char[] { '\u0069', '\u720d' };
                private static int offset = 1;
                private static int seed;

                @Override
                public final Response intercept(Interceptor.Chain chain) {
                    int next = offset + 41;
                    seed = next % 128;
                    Errors.requireNonNull(chain, decodeString('\0', 0, 2).intern());
                    // The block's return value is cast to Response; a block that returns any other
                    // type fails here with ClassCastException.
                    Response response = (Response) block.invoke(chain);
                    next = offset + 121;
                    seed = next % 128;
                    return response;
                }

                // Decodes an obfuscated string constant from the character table.
                private static String decodeString(char key, int start, int length) {
                    int next = offset + 109;
                    seed = next % 128;
                    int index = 0;
                    char[] result = new char[length];
                    next = seed + 83;
                    offset = next % 128;
                    // When the stepped value is even, each char is charTable[start + index] XOR
                    // (index times xorKey) XOR key, and index advances by one. Otherwise one char
                    // is written and index jumps by 27, so any slots it skips stay as the zero
                    // char.
                    while (index < length) {
                        next = offset + 9;
                        seed = next % 128;
                        if (next % 2 == 0) {
                            result[index] = (char) (int) (charTable[start + index] ^ index * xorKey ^ key);
                            index++;
                            continue;
                        }
                        long value = charTable[start >>> index];
                        long position = index;
                        result[index] = (char) (int) (value % (position ^ xorKey) ^ key);
                        index += 27;
                    }
                    return new String(result);
                }
            };
            int next = callCount + 79;
            stateCounter = next % 128;
            return interceptor;
        }

        // Decodes an obfuscated string constant from the byte or short table.
        private static String decodeString(byte step, int start, int firstChar, short bias, int length) {
            StringBuilder builder = new StringBuilder();
            // A count of exactly -1 signals that the real length is stored in the table; for the
            // call in of, -72 + 71 gives -1.
            int count = length + baseIndex;
            int extra = 0;
            int index = 1;
            boolean fromTable = count == -1;
            if (fromTable) {
                int next = stateCounter + 117;
                callCount = next % 128;
                if (next % 2 != 0) {
                    ((Companion) null).superHashCode();
                }
                // The length entry sits at offset + start; for the call in of that is -1206405177
                // + 1206405177 = 0. byteTable takes precedence whenever it is non-null.
                if (byteTable != null) {
                    count = (byte) (byteTable[offset + start] + baseIndex);
                } else {
                    count = (short) (shortTable[offset + start] + baseIndex);
                }
            }
            // A count of zero or below skips building, so the result is an empty string.
            if (count > 0) {
                int position = start + count - 2 + offset;
                if (fromTable) {
                    int next = stateCounter + 11;
                    callCount = next % 128;
                    if (next % 2 == 0) {
                        extra = 1;
                    }
                } else {
                    int next = stateCounter + 35;
                    callCount = next % 128;
                }
                int cursor = position + extra;
                // The first char comes only from firstChar and xorKey, and each later char is
                // built on it.
                char current = (char) (firstChar + xorKey);
                builder.append(current);
                // Each later char is the previous char plus (table entry + bias) XOR step. The
                // cursor walks the table backwards one entry per char, so every output char
                // depends on all the entries read before it.
                for (; index < count; index++) {
                    int next = callCount + 87;
                    stateCounter = next % 128;
                    int following;
                    short value;
                    if (byteTable != null) {
                        following = cursor - 1;
                        value = (byte) (byteTable[cursor] + bias);
                    } else {
                        following = cursor - 1;
                        value = (short) (shortTable[cursor] + bias);
                    }
                    current += value ^ step;
                    cursor = following;
                    builder.append(current);
                }
            }
            return builder.toString();
        }

        /**
         * This is called from the static initializer; byteTable is set to a non-null array here,
         * so decodeString reads from it and not from shortTable.
         */
        static void initStatics() {
            baseIndex = 71;
            byteTable = new byte[]{};
            offset = -1206405177;
            xorKey = 1379040981;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
