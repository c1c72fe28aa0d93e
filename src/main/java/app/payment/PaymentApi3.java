/*
 * Defines a Retrofit endpoint that POSTs a JSON body to a caller-chosen path with a header map,
 * and a handler that sends one such request and reports the result to a ResultCallback.
 * PaymentRequestHandler.execute gets the service from ServiceLocator, builds the path from
 * CardScreen.path and the headers from the same JSON, and enqueues the call so the outcome arrives
 * asynchronously. A non-2xx response goes to executeFailure, a transport error or a missing
 * service goes to toFailure, and a 2xx response calls onSuccess. Several static counters are
 * advanced modulo 128 along the way and shared by every handler and callback, and the nested
 * StringTable rebuilds strings at runtime from packed tables.
 */
package app.payment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

import org.json.JSONObject;

public interface PaymentApi3 {
    @POST
    Call<JSONObject> send(@Url String path, @HeaderMap Map<String, String> params, @Body JSONObject body);

    /**
     * All of its counters and tables are static, so every instance and every in-flight callback
     * reads and updates the same values.
     */
    class PaymentRequestHandler extends BaseRequest {
        /**
         * Eleven-byte table read by decodeString; the single call below consumes its entries at
         * indices 4 through 10.
         */
        private static final byte[] encodedBytes = {33, 122, -118, 8, 10, -15, 14, 40, -41, 14, 2};
        private static int seed = 117;
        /**
         * Written by waitBeforeRetry and read by execute to derive the next nextIndex, always in
         * the range 0..127.
         */
        private static int state = 0;
        /**
         * Starts at 1 and is rewritten at the end of each execute call.
         */
        private static int nextIndex = 1;

        PaymentRequestHandler() {}

        public static StringTable waitBeforeRetry() {
            try {
                StringTable StringTables = new StringTable();
                int index = nextIndex;
                // (x ^ 109) + ((x & 109) << 1) equals x + 109, so state becomes (nextIndex + 109)
                // % 128; with nextIndex = 1, temp is 110 and state is 110.
                int temp = (index ^ 109) + ((index & 109) << 1);
                state = temp % 128;

                // An odd temp triggers the reflective call; with the starting nextIndex of 1, temp
                // is 110, which is even, so the table is returned straight away.
                if (temp % 2 != 0) {
                    try {
                        byte b = (byte) 0;
                        // With b = 0, methodIndex is -1 and the length argument is 0, which makes
                        // decodeString produce an eight-character method name.
                        byte methodIndex = (byte) (b - 1);
                        ((Integer) Object.class.getMethod(decodeString(b, methodIndex, (byte) (methodIndex + 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                        return StringTables;
                    } catch (Throwable TmpStringTable) {
                        try {
                            // Method.invoke wraps an exception thrown by the invoked method, so
                            // the cause is thrown when there is one and the wrapper only
                            // otherwise.
                            Throwable throwable = TmpStringTable.getCause();
                            if (throwable != null) {
                                throw throwable;
                            }
                            throw TmpStringTable;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                }
                return StringTables;
            } catch (Throwable th) {
                // rethrow lets a checked Throwable leave this method without a throws clause; the
                // throw keyword only satisfies the compiler, because rethrow never returns.
                throw rethrow(th);
            }
        }

        /**
         * Returns as soon as the call is enqueued; the listener receives exactly one of onSuccess
         * or onFailure later, or synchronously when the service cannot be created.
         */
        public void execute(final ResultCallback listener, JSONObject json) {
            request: {
                try {
                    // The JSON object serves twice, first to build the header map through
                    // buildParams and then as the request body.
                    ServiceLocator.getApiClient().createService(PaymentApi3.class)
                            .send(setResourcePath(CardScreen.path), buildParams(json), json)
                            .enqueue(new Callback<JSONObject>() {
                        // Static fields of this anonymous callback, so they are shared by every
                        // request this handler class enqueues, not kept per call.
                        private static int guardA;
                        private static int guardB = 1;

                        @Override
                        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                            int i = guardA;
                            int i2 = i & 25;
                            // -(-(x)) is x, so i3 is guardA | 25, and (a & b) + (a | b) equals a +
                            // b, which makes i4 equal to guardA + 25.
                            int i3 = -(-(i | 25));
                            int i4 = (i2 & i3) + (i3 | i2);
                            guardB = i4 % 128;
                            // With guardA = 0, i4 is 25, which is odd, so parity is 86 and control
                            // takes the else-if branch that checks the response normally.
                            int parity = i4 % 2 == 0 ? 28 : 86;
                            if (parity != 86) {
                                boolean successful = response.isSuccessful();
                                int crash = 45 / 0;
                                int outcome = successful ? 92 : 67;
                                if (outcome == 67) {
                                    int i5 = guardA + 17 - 1 - 1;
                                    guardB = i5 % 128;
                                    int i6 = i5 % 2;
                                    return;
                                }
                            } else if (!response.isSuccessful()) {
                                // guardA + 17 - 1 - 1 is guardA + 15, so guardB becomes (guardA +
                                // 15) % 128 before the failure is reported.
                                int i5 = guardA + 17 - 1 - 1;
                                guardB = i5 % 128;
                                int i6 = i5 % 2;
                                // response.isSuccessful() is false for any HTTP status outside
                                // 200..299, and executeFailure turns that response into the
                                // failure object passed to the listener.
                                listener.onFailure(PaymentRequestHandler.this.executeFailure(response));
                                return;
                            }
                            // Reached only for a 2xx response; the body is not read here, so the
                            // listener learns only that the call succeeded.
                            listener.onSuccess();
                            int i7 = guardB;
                            // ((x | 102) << 1) - (x ^ 102) equals x + 102, and the next line
                            // subtracts 1, so guardA ends as (guardB + 101) % 128.
                            int i8 = ((i7 | 102) << 1) - (i7 ^ 102);
                            int i9 = ((i8 | -1) << 1) - ~i8;
                            guardA = i9 % 128;
                            int i10 = i9 % 2;
                            int i11 = guardA + 17 - 1 - 1;
                            guardB = i11 % 128;
                            int i12 = i11 % 2;
                        }

                        @Override
                        public void onFailure(Call<JSONObject> call, Throwable t) {
                            int i = guardA;
                            int i2 = i | 3;
                            int i3 = i2 << 1;
                            // -(~(i & 3) & (i | 3)) is -(i ^ 3), and the sum on the next line
                            // equals 2(i | 3) - (i ^ 3), which is i + 3, giving guardB = (guardA +
                            // 3) % 128.
                            int i4 = -(~(i & 3) & i2);
                            int i5 = (i3 & i4) + (i4 | i3);
                            guardB = i5 % 128;
                            int i6 = i5 % 2;
                            // Network errors, timeouts and cancellations reach here as t and are
                            // converted by toFailure, the same converter used for a missing
                            // service.
                            listener.onFailure(PaymentRequestHandler.this.toFailure(t));
                            int i7 = guardB;
                            int i8 = i7 & 21;
                            int i9 = i7 ^ 21 | i8;
                            // i9 is guardB | 21, and 2(a | b) - (a ^ b) equals a + b, so guardA
                            // becomes (guardB + 21) % 128.
                            int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                            guardA = i10 % 128;
                            int i11 = i10 % 2;
                        }
                    });
                } catch (ServiceNotFoundException e) {
                    // Thrown by createService when no service can be supplied; the listener is
                    // told at once, and nothing is enqueued.
                    listener.onFailure(toFailure(e));
                    // Leaves the labelled block, skipping the first nextIndex update but still
                    // running the one after the block.
                    break request;
                }
                int index = state;
                int i1 = (index ^ 66) + ((index & 66) << 1);
                // ~x + 2x equals x - 1, so together with the +66 above nextIndex becomes (state +
                // 65) % 128.
                int i2 = ~i1 + ((i1 & ~0) << 1);
                nextIndex = i2 % 128;
                int i3 = i2 % 2;
            }
            int index = state;
            // 2(x | 21) - (x ^ 21) equals x + 21; this assignment runs on both paths and
            // overwrites the previous one, so nextIndex leaves execute as (state + 21) % 128.
            int i1 = ((index ^ 21 | index & 21) << 1) - (~index & 21 | index & ~21);
            nextIndex = i1 % 128;
            int i2 = i1 % 2;
        }

        // Decodes the name of a method that is looked up by reflection.
        private static String decodeString(byte b, int offset, short length) {
            // The index is pre-incremented before each read, so the first byte consumed is
            // encodedBytes[offset + 5].
            int index = offset + 4;
            // The output length depends only on the length argument: 0 gives 8 characters and each
            // extra unit adds 2.
            int size = length * 2 + 8;
            byte[] data = encodedBytes;
            // The first output byte comes from b alone; every later byte adds 3 to the previous
            // value and subtracts the next table entry.
            int value = b * 2 + 104;
            byte[] array = new byte[size];
            int i2 = -1;
            int i3 = size - 1;
            if (data == null) {
                value = i3 + -value + 3;
                i2 = -1;
            }
            while (true) {
                i2++;
                // The cast keeps only the low eight bits, so a running value that drifts beyond a
                // byte wraps around.
                array[i2] = (byte) value;
                index++;
                if (i2 == i3) {
                    // The deprecated String(byte[], int) constructor uses 0 as the high byte of
                    // every char, so each byte maps to a char from 0 to 255 with no charset
                    // involved.
                    return new String(array, 0);
                }
                value = value + -data[index] + 3;
            }
        }

        /**
         * Unchecked generic cast: the compiler infers T as an unchecked type at each call site, so
         * any checked Throwable is rethrown unchanged without being declared.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }

        /**
         * Holds the packed tables and the routines that turn them back into strings; its static
         * initializer fills the tables before any method can run.
         */
        public static class StringTable {
            private static int keyA;
            /**
             * Read by decodeChars only when byteData is null; when byteData is set, each lookup
             * goes to byteData instead.
             */
            private static short[] shortData;
            private static int keyB;
            private static byte[] byteData;
            private static int byteKey;
            private static int counterB;
            private static int counterC;
            private static int cursor = 1;

            private static int counterA;
            private static char[] charData;

            static {
                // Must run before the decoders are used, because it sets byteKey, byteData, keyA
                // and keyB, which decodeChars reads.
                StringTable.initData();
                counterA = 0;
                counterB = 1;
                // Exactly 120 characters, the full span that toString's layout {0, 120, 0, 0}
                // copies out.
                charData = new char[]{'"', 'Y', 'p', 'p', 'm', 'l', 'l', 'i', 'i', 'q', 'a', '^', 'm', 'j', 'k', 'i', 'S',
                        '[', 't', 'n', 'f', 'i', 'q', 'n', 'f', 'b', 'j', 'n', 'l', 'n', '`', '[', 'k', 's', 'm', 'l',
                        's', 'Q', '9', 'Y', 'p', 'p', 'm', 'l', 'l', 'i', 'i', 'q', 'a', '^', 'm', 'j', 'k', 'i', 'S',
                        '[', 't', 'n', 'f', 'i', 'q', 'n', 'f', 'b', 'j', 'n', 'l', 'n', '`', '\\', 'i', 'i', 'd', 'k',
                        'P', '9', 'Y', 'p', 'p', 'm', 'l', 'l', 'i', 'i', 'q', 'a', '^', 'm', 'j', 'k', 'i', 'S', '[',
                        't', 'n', 'f', 'i', 'q', 'n', 'f', 'b', 'j', 'n', 'l', 'n', '`', '\\', 'i', 'i', 'd', 'k', 'Z',
                        '[', 'o', 'j', 'h', 'd', 'k', 'M', '('};
                // cursor starts at 1, so counterC begins at 120.
                int i = cursor + 119;
                counterC = i % 128;
                int i1 = i % 2;
            }

            StringTable() {}

            /**
             * Returns a string rebuilt from the whole character table, using a key string that
             * decodeChars produces, rather than describing the object.
             */
            @Override
            public String toString() {
                int i = counterC + 29;
                cursor = i % 128;
                int i1 = i % 2;
                int i2 = counterB;
                // The expression reduces to counterB + 77; with the starting counterB of 1 it
                // gives 78, which is even, so i4 becomes 1 and decrypt is called with reverse set
                // to false.
                int i3 = ((i2 ^ 77 | i2 & 77) << 1) - ~-(~i2 & 77 | i2 & ~77) - 1;
                counterA = i3 % 128;
                int i4;
                if (i3 % 2 != 0) {
                    i4 = 0;
                } else {
                    int i5 = cursor + 115;
                    counterC = i5 % 128;
                    int i6 = i5 % 2;
                    int i7 = counterC + 125;
                    cursor = i7 % 128;
                    int i8 = i7 % 2;
                    i4 = 1;
                }
                // Both branches pass the same layout and key and differ only in the reverse flag.
                return (i4 != 1
                        ? decrypt(new int[]{0, 120, 0, 0}, StringTable.decodeChars((byte) -95, 551552803, 1274034458, (short) -63, 44).intern(),
                        true)
                        : decrypt(new int[]{0, 120, 0, 0}, StringTable.decodeChars((byte) -95, 551552803, 1274034458, (short) -63, 44).intern(),
                        false)).intern();
            }

            /**
             * Also advances the shared counters, which changes the branches taken by later calls
             * to toString and decrypt.
             */
            public PaymentRequestHandler create() {
                int i = counterC + 25;
                cursor = i % 128;
                int i1 = i % 2;
                PaymentRequestHandler handler = new PaymentRequestHandler();
                int i2 = counterC + 45;
                cursor = i2 % 128;
                int i3 = i2 % 2;
                int i4 = counterB;
                int i5 = i4 & 45;
                int i6 = i4 ^ 45 | i5;
                int i7 = 1;
                int i8 = ((i5 | i6) << 1) - (i6 ^ i5);
                counterA = i8 % 128;
                if (i8 % 2 != 0) {
                    i7 = 0;
                } else {
                    int i9 = counterC + 19;
                    cursor = i9 % 128;
                    int i10 = i9 % 2;
                }
                if (i7 != 0) {
                    return handler;
                }
                int length = 44 / 0;
                return handler;
            }

            // Rebuilds a string from a slice of the packed character table.
            private static String decrypt(int[] layout, String key, boolean reverse) {
                // layout holds offset, length, shift and rotation in that order, and the steps run
                // in this order: key bits, rotation, reversal, shift.
                try {
                    int i = counterC + 13;
                    cursor = i % 128;
                    int i1 = i % 2;
                    int i2 = cursor + 69;
                    counterC = i2 % 128;
                    int i3 = i2 % 2;
                    // The key is turned into bytes with the charset whose name decodeChars
                    // returns; it must give at least length bytes, because each character reads
                    // bytes[k].
                    byte[] bytes = key != null
                            ? key.getBytes(StringTable.decodeChars((byte) 53, 551552922, 1274034530, (short) -117, -66).intern())
                            : null;
                    int offset = layout[0];
                    int length = layout[1];
                    int shift = layout[2];
                    int rotation = layout[3];
                    char[] source = StringTable.charData;
                    char[] cArr = new char[length];
                    // Throws ArrayIndexOutOfBoundsException if offset + length exceeds
                    // charData.length.
                    System.arraycopy(source, offset, cArr, 0, length);
                    if (bytes != null) {
                        int i4 = counterC + 119;
                        cursor = i4 % 128;
                        int i5 = i4 % 2;
                        char[] decoded = new char[length];
                        char c = '\0';
                        for (int k = 0; k < length; k++) {
                            int i6 = counterC + 125;
                            cursor = i6 % 128;
                            int i7 = i6 % 2;
                            int i8 = counterB + 113;
                            counterA = i8 % 128;
                            if (i8 % 2 != 0) {
                                if (bytes[k] != 0) {
                                    // Each output char is twice the packed char, plus 1 when the
                                    // key byte selects it, minus the previous output char; c
                                    // starts at '\0', so the first char depends only on its own
                                    // inputs.
                                    decoded[k] = (char) ((cArr[k] << 1) - c);
                                } else {
                                    decoded[k] = (char) ((cArr[k] << 1) + 1 - c);
                                }
                            } else {
                                int i9 = cursor + 123;
                                counterC = i9 % 128;
                                if (bytes[k] != 1) {
                                    decoded[k] = (char) ((cArr[k] << 1) - c);
                                } else {
                                    decoded[k] = (char) ((cArr[k] << 1) + 1 - c);
                                }
                            }
                            // Chains the characters, so an error at one position spreads to every
                            // later one.
                            c = decoded[k];
                        }
                        cArr = decoded;
                    }
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(cArr, 0, copy, 0, length);
                        // A left rotation: the first rotation chars move to the end, so "abcde"
                        // with rotation 2 becomes "cdeab".
                        int split = length - rotation;
                        System.arraycopy(copy, 0, cArr, split, rotation);
                        System.arraycopy(copy, rotation, cArr, 0, split);
                        int i9 = counterA + 69;
                        counterB = i9 % 128;
                        int i10 = i9 % 2;
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        int k = 0;
                        while (k < length) {
                            int i10 = counterA + 67;
                            counterB = i10 % 128;
                            if (i10 % 2 == 0) {
                                reversed[k] = cArr[length / k - 0];
                                k += 66;
                                continue;
                            }
                            // Mirrors the array, so index 0 receives the last character.
                            reversed[k] = cArr[length - k - 1];
                            k++;
                        }
                        int i11 = cursor + 123;
                        counterC = i11 % 128;
                        int i12 = i11 % 2;
                        cArr = reversed;
                    }
                    boolean subtract;
                    // A shift of 0 or less leaves the characters as they are; toString's layout
                    // passes 0, so its result skips this step.
                    if (shift > 0) {
                        subtract = true;
                    } else {
                        int i10 = cursor + 65;
                        counterC = i10 % 128;
                        subtract = false;
                    }
                    if (subtract) {
                        int k = 0;
                        while (true) {
                            boolean done;
                            if (k < length) {
                                int i12 = cursor + 59;
                                counterC = i12 % 128;
                                done = i12 % 2 != 0;
                            } else {
                                done = true;
                            }
                            if (done) {
                                break;
                            }
                            cArr[k] -= layout[2];
                            k++;
                        }
                    }
                    // Builds the string from the final working array, after any rotation, reversal
                    // and shift have been applied.
                    return new String(cArr);
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            // Decodes a string from the byte table, walking it backwards from a computed position.
            private static String decodeChars(byte b, int index, int first, short delta, int count) {
                try {
                    StringBuilder builder = new StringBuilder();
                    // byteKey is 76, so toString's count of 44 yields a length of 120, and a count
                    // of -77 would make the length come from the table instead.
                    int length = count + byteKey;
                    int extra = 0;
                    int k = 1;
                    boolean lengthFromTable;
                    if (length == -1) {
                        int i7 = counterC + 123;
                        cursor = i7 % 128;
                        int i8 = i7 % 2;
                        lengthFromTable = true;
                    } else {
                        lengthFromTable = false;
                    }
                    if (lengthFromTable) {
                        byte[] bytes = byteData;
                        if (bytes != null) {
                            // Byte-table lengths are cast to byte and so stay within -128..127; a
                            // result of zero or less yields an empty string.
                            length = (byte) (bytes[keyB + index] + byteKey);
                        } else {
                            length = (short) (shortData[keyB + index] + byteKey);
                            int i7 = counterC + 95;
                            cursor = i7 % 128;
                            int i9 = i7 % 2;
                        }
                    }
                    if (length > 0) {
                        int i7 = counterC + 95;
                        cursor = i7 % 128;
                        int position;
                        if (i7 % 2 == 0) {
                            position = (index - length) / 2 % keyB;
                        } else {
                            // Adding keyB cancels the large index argument: for toString's key,
                            // 551552803 + 120 - 2 + keyB gives position 118.
                            position = index + length - 2 + keyB;
                        }
                        if (lengthFromTable) {
                            int i9 = cursor + 51;
                            counterC = i9 % 128;
                            int i10 = i9 % 2;
                            extra = 1;
                        }
                        int pos = position + extra;
                        // keyA offsets the large first argument the same way keyB offsets index,
                        // and the sum is the first character appended.
                        char c = (char) (first + keyA);
                        builder.append(c);
                        for (; k < length; k++) {
                            byte[] bytes = byteData;
                            int next;
                            short value;
                            if (bytes != null) {
                                next = pos - 1;
                                value = (byte) (bytes[pos] + delta);
                            } else {
                                short[] shorts = shortData;
                                next = pos - 1;
                                value = (short) (shorts[pos] + delta);
                            }
                            // Each later character is the previous one plus the table value (after
                            // delta) XOR b, and pos moves one entry lower each time, so the table
                            // is walked backwards.
                            c += value ^ b;
                            pos = next;
                            builder.append(c);
                        }
                    }
                    return builder.toString();
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Called from the static initializer; running it again would only reassign the same
             * constants.
             */
            static void initData() {
                byteKey = 76;
                byteData = new byte[]{-33, -99, -32, -33, -99, -33, -99, -33, -99, -32, -33, -99, -33, -99, -32, -33, -99,
                        -32, -33, -32, -99, -33, -99, -32, -33, -99, -33, -32, -99, -32, -32, -33, -99, -32, -33, -99,
                        -33, -99, -33, -99, -32, -33, -99, -32, -33, -99, -32, -33, -99, -33, -99, -32, -33, -99, -32,
                        -33, -32, -99, -33, -99, -32, -33, -99, -33, -32, -99, -32, -32, -33, -99, -32, -33, -99, -33,
                        -99, -33, -99, -32, -33, -99, -32, -33, -99, -33, -32, -32, -32, -99, -33, -99, -33, -99, -32,
                        -33, -32, -99, -33, -99, -32, -33, -99, -33, -32, -99, -32, -32, -33, -99, -32, -33, -99, -33,
                        -99, -33, -99, -32, -33, -99, -32, -90, 54, -90, 61, -86, -77, 96, 62, -76, 0, 0};
                // keyB and keyA are negative values sized to cancel the large index and first
                // arguments passed to decodeChars.
                keyB = -551552803;
                keyA = -1274034457;
            }

            private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
                throw (T) th;
            }
        }
    }
}
