/*
 * Declares a Retrofit endpoint that POSTs a wallet check to a caller-chosen URL, and WalletCheck,
 * which sends that request and reports back through a CheckWalletCvmResultCallback. checkWallet
 * first hands the base URL and extra parameters to the inherited setup. It then builds the path,
 * query map and body from one JSONObject payload and enqueues the call, so the outcome arrives
 * later in WalletCheckCallback. The static counters opState and opIndex are stepped with
 * modulo-128 arithmetic, and their parity picks branches in waitBeforeRetry. StringDecoder
 * rebuilds text with two pair-wise substitution routines whose branches are steered by its own
 * shared static counters.
 */
package app.payment;

import java.util.Map;

import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import vm.CharCipher2;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmResultCallback;

public interface CheckService {

    @POST
    Call<ResponseBody> postWalletCheck(@Url String path,
                                       @QueryMap Map<String, String> paramsMap,
                                       @Body RequestBody body);

    /**
     * WalletCheckCallback receives the instance that sent the request and calls parseResponse,
     * requestFailure and toFailure on it when the reply arrives.
     */
    class WalletCheck extends BaseRequest {
        /**
         * The constructor has package access, so code outside app.payment can reach an instance
         * only through StringDecoder.createOwner.
         */
        WalletCheck() {}

        public void checkWallet(String baseUrl, RequestParams additionalParams,
                                CheckWalletCvmResultCallback callback, JSONObject payload) {

            // This runs before the request is built, because the path, params and body below are
            // produced afterwards on this same object.
            super.setBaseUrlAndCredentials(baseUrl, additionalParams);
            try {
                // All three request parts come from the same payload; enqueue returns at once, and
                // the reply goes to WalletCheckCallback, which holds this instance and the
                // caller's callback.
                ServiceLocator.getInstance().getService(CheckService.class)
                        .postWalletCheck(
                                setResourcePath(CardScreen.PATH),
                                buildParams(payload),
                                encodeRequest(payload))
                        .enqueue(new WalletCheckCallback(this, callback));
                // The sum below is low + merged, and low + (opState ^ 0x41 | low) equals opState +
                // 0x41, so opIndex becomes (opState + 65) % 128; for example, opState 0 gives 65.
                int low = opState & 0x41;
                int merged = opState ^ 0x41 | low;
                int sum = (low ^ merged) + ((merged & low) << 1);
                opIndex = sum % 128;
            } catch (ApiException e) {
                // An ApiException raised while building or enqueuing reaches the caller through
                // the same callback that reports network failures.
                callback.onFailure(toFailure(e));
            }
            // ((a | b) << 1) - (a ^ b) equals a + b, so opState becomes (opIndex + 0x6b) % 128 on
            // both the success path and the catch path; for example, opIndex 65 gives 172 % 128 =
            // 44.
            int next = ((opIndex | 0x6b) << 1) - (opIndex ^ 0x6b);
            opState = next % 128;
        }

        private static final byte[] emptyBytes = {};

        /**
         * Output length is 8 - 3 * countOffset, the first byte is 4 * xorFactor + 104, and deltas
         * are read from raw starting at 4 * sizeBase + 4; for example, arguments 1, 1, 1 give 5
         * bytes, a first byte of 108 and reads from index 8.
         */
        private static String decodeString(byte sizeBase, int countOffset, short xorFactor) {
            int length = 8 - countOffset * 3;
            int value = xorFactor * 4 + 104;
            int index = sizeBase * 4 + 4;
            byte[] raw = emptyBytes;

            byte[] buffer = new byte[length];
            int limit = length - 1;
            int step;
            int bufferIndex;
            int readIndex;
            int current;

            if (raw == null) {
                step = limit;
                bufferIndex = 0;
                readIndex = index;
                current = index;
            } else {
                bufferIndex = 0;
                buffer[bufferIndex] = (byte) value;
                if (bufferIndex == limit) {
                    return new String(buffer, 0);
                }
                bufferIndex++;
                step = raw[index];
                readIndex = index;
                current = value;
            }

            // Each byte is the previous one minus the next raw delta plus 3.
            while (true) {
                readIndex++;
                current = current + -step + 3;
                buffer[bufferIndex] = (byte) current;
                // limit is the last index, so the loop stops after writing exactly length bytes.
                if (bufferIndex == limit) {
                    break;
                }
                bufferIndex++;
                step = raw[readIndex];
            }

            // new String(bytes, 0) turns each byte into a char whose high byte is zero.
            return new String(buffer, 0);
        }

        private static int seed = 14;
        /**
         * Both counters are static, so every WalletCheck shares them and each checkWallet or
         * waitBeforeRetry call changes which branch later calls take.
         */
        static int opState = 0;
        static int opIndex = 1;

        /**
         * Returns a new StringDecoder, and on an odd step it first reflectively invokes a
         * no-argument method on Object named by decodeString.
         */
        public static StringDecoder waitBeforeRetry() {
            StringDecoder decoder = new StringDecoder();

            // (opIndex & 0xd) + (opIndex | 0xd) equals opIndex + 13; the initial opIndex of 1
            // gives 14, which is even, so the decoder is returned at once.
            int mixed = (opIndex & 0xd) + (opIndex | 0xd);
            opState = mixed % 128;
            if (mixed % 2 == 0) {
                return decoder;
            }
            try {
                byte zero = (byte) 0;
                ((Integer) Object.class.getMethod(decodeString(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return decoder;
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                // Method.invoke wraps errors from the target in InvocationTargetException, so the
                // cause is rethrown when there is one, and otherwise the reflective error itself.
                throw sneakyThrow(cause != null ? cause : t);
            }
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the throwable propagates unchanged; the
            // RuntimeException return type only lets callers write throw sneakyThrow(...).
            throw (T) thrown;
        }

        /**
         * toString feeds the output of decodePairs into decodeChars; toString, createOwner and
         * both decoders read and write the static counters, so results depend on earlier calls
         * made through any instance.
         */
        public static class StringDecoder {

            /**
             * keyChar and alphabetA are used by decodePairs and are set by initTables.
             */
            private static char keyChar;

            private static char[] alphabetA = {};
            private static int stateA;
            private static int stateB;
            private static int counter = 1;

            private static int stateC;

            /**
             * keyChar2 and alphabetB are used by decodeChars and are fixed at their declarations.
             */
            private static char keyChar2 = 5;

            private static char[] alphabetB = {};

            static {
                // initTables runs first, so decodePairs has its key and alphabet before any
                // instance exists; stateC then starts at (1 + 103) % 128 = 104.
                initTables();
                stateA = 0;
                stateB = 1;
                stateC = (counter + 103) % 128;
            }

            StringDecoder() {
            }

            @Override
            public String toString() {
                // This computes stateB + 0x61; with the initial stateB of 1 it is 98, which is
                // even, so decodeChars gets length 72 and shift 52, while an odd value gives
                // length 112 and shift 38.
                int mixed = (stateB ^ 0x61) + ((stateB & 0x61) << 1);
                stateA = mixed % 128;
                String result;
                if (mixed % 2 == 0) {
                    counter = (stateC + 27) % 128;
                    // decodePairs runs first, with length 72 and shift 46, and its interned result
                    // is the input to decodeChars.
                    result = decodeChars(decodePairs(72, new char[]{}, (byte) 46).intern(), 72, (byte) 52).intern();
                    stateC = (counter + 69) % 128;
                } else {
                    result = decodeChars(decodePairs(72, new char[]{}, (byte) 46).intern(), 112, (byte) 38).intern();
                }
                return result;
            }

            public WalletCheck createOwner() {
                counter = (stateC + 95) % 128;
                WalletCheck owner = new WalletCheck();
                counter = (stateC + 111) % 128;
                stateA = ((stateB ^ 0x39) + ((stateB & 0x39) << 1)) % 128;
                return owner;
            }

            // Pair-wise substitution over the key's alphabet grid.
            private static String decodeChars(String input, int length, byte shift) {
                counter = (stateC + 119) % 128;
                char[] src = input != null ? input.toCharArray() : null;
                char[] alphabet = alphabetB;
                char key = keyChar2;
                char[] result = new char[length];
                boolean trimLast;
                // An odd length has its final char set to the source char minus shift, and
                // excluded from pairing, only when stateC + 95 is odd; for example, stateC 104
                // gives 199, which trims it.
                if (length % 2 != 0) {
                    int oddStep = stateC + 95;
                    counter = oddStep % 128;
                    trimLast = oddStep % 2 != 0;
                } else {
                    trimLast = false;
                }
                if (trimLast) {
                    length--;
                    result[length] = (char) (src[length] - shift);
                }
                if (length > 1) {
                    int startStep = stateB + 35;
                    stateA = startStep % 128;
                    // Pairing starts at index 0 when stateB + 35 is even and at index 1 when it is
                    // odd, which moves every pair by one position.
                    int i = startStep % 2 != 0 ? 1 : 0;
                    while (true) {
                        int route = 43;
                        if (i >= length) {
                            counter = (stateC + 105) % 128;
                            break;
                        }
                        counter = (stateC + 33) % 128;
                        char c1 = src[i];
                        int next = i + 1;
                        char c2 = src[next];
                        // Equal chars skip the grid lookup and just have shift subtracted; for
                        // example, 'e','e' with shift 1 gives 'd','d'.
                        if (c1 == c2) {
                            int sameStep = stateA + 123;
                            stateB = sameStep % 128;
                            if (sameStep % 2 != 0) {
                                counter = (stateC + 67) % 128;
                            }
                            result[i] = (char) (c1 - shift);
                            result[next] = (char) (c2 - shift);
                            stateB = (stateA + 7) % 128;
                        } else {
                            counter = (stateC + 31) % 128;
                            int col1 = CharCipher2.column(c1, key);
                            int row1 = CharCipher2.row(c1, key);
                            int col2 = CharCipher2.column(c2, key);
                            int row2 = CharCipher2.row(c2, key);
                            // For a pair in the same row, each column goes through
                            // CharCipher2.shift and is then looked up in its own row.
                            if (row1 == row2) {
                                int rowStep = stateC + 7;
                                counter = rowStep % 128;
                                if (rowStep % 2 == 0) {
                                    stateB = stateA + 90 + 18401;
                                } else {
                                    stateB = (stateA + 15) % 128;
                                }
                                int alt1 = CharCipher2.shift(col1, key);
                                int alt2 = CharCipher2.shift(col2, key);
                                alt1 = CharCipher2.lookup(alt1, row1, key);
                                alt2 = CharCipher2.lookup(alt2, row2, key);
                                result[i] = alphabet[alt1];
                                result[next] = alphabet[alt2];
                            } else {
                                // A same-column pair gets route 113 or 57, and a pair in different
                                // rows and columns gets 63 only when stateC + 15 is odd; every
                                // route except 63 shifts the rows and keeps the columns.
                                if (col1 == col2) {
                                    int colStep = stateC + 13;
                                    counter = colStep % 128;
                                    route = colStep % 2 == 0 ? 113 : 57;
                                } else {
                                    int crossStep = stateC + 15;
                                    counter = crossStep % 128;
                                    if (crossStep % 2 != 0) {
                                        route = 63;
                                    }
                                }
                                if (route != 63) {
                                    int rowAlt1 = CharCipher2.shift(row1, key);
                                    int rowAlt2 = CharCipher2.shift(row2, key);
                                    int a1 = CharCipher2.lookup(col1, rowAlt1, key);
                                    int a2 = CharCipher2.lookup(col2, rowAlt2, key);
                                    result[i] = alphabet[a1];
                                    result[next] = alphabet[a2];
                                } else {
                                    // Route 63 pairs col1 with row2 and col2 with row1.
                                    int l1 = CharCipher2.lookup(col1, row2, key);
                                    int l2 = CharCipher2.lookup(col2, row1, key);
                                    result[i] = alphabet[l1];
                                    result[next] = alphabet[l2];
                                }
                            }
                        }
                        i += 2;
                    }
                }
                return new String(result);
            }

            /**
             * Substitutes input two chars at a time using alphabetA and keyChar, and an odd length
             * leaves the last char as input minus shift. A same-column pair uses mirrored rows, a
             * same-row pair uses mirrored columns, and any other pair takes each char from its own
             * column and the partner's row.
             */
            private static String decodePairs(int length, char[] input, byte shift) {
                stateC = (counter + 19) % 128;

                char[] alphabet = alphabetA;
                char key = keyChar;

                char[] result = new char[length];

                if (length % 2 != 0) {
                    length--;
                    result[length] = (char) (input[length] - shift);
                }

                if (length > 1) {
                    for (int i = 0; i < length; i += 2) {
                        int step = counter + 73;
                        stateC = step % 128;
                        char c1;
                        char c2;
                        // When counter + 73 is odd, i >> 0 is just i, so c2 equals c1 and the pair
                        // takes the equal-char path below.
                        if (step % 2 != 0) {
                            c1 = input[i];
                            c2 = input[i >> 0];
                        } else {
                            c1 = input[i];
                            c2 = input[i + 1];
                        }

                        if (c1 == c2) {
                            result[i] = (char) (c1 - shift);
                            result[i + 1] = (char) (c2 - shift);

                        } else {
                            int row1 = CharCipher2.rowIndex(c1, key);
                            int col1 = CharCipher2.colIndex(c1, key);
                            int row2 = CharCipher2.rowIndex(c2, key);
                            int col2 = CharCipher2.colIndex(c2, key);

                            if (col1 != col2) {
                                if (row1 == row2) {
                                    counter = (stateC + 81) % 128;
                                    int colMirrored1 = CharCipher2.mirror(col1, key);
                                    int colMirrored2 = CharCipher2.mirror(col2, key);

                                    int a1 = CharCipher2.combine(row1, colMirrored1, key);
                                    int a2 = CharCipher2.combine(row2, colMirrored2, key);

                                    result[i] = alphabet[a1];
                                    result[i + 1] = alphabet[a2];
                                } else {

                                    int l1 = CharCipher2.combine(row1, col2, key);
                                    int l2 = CharCipher2.combine(row2, col1, key);

                                    result[i] = alphabet[l1];
                                    result[i + 1] = alphabet[l2];
                                }
                            } else {

                                int rowMirrored1 = CharCipher2.mirror(row1, key);
                                int rowMirrored2 = CharCipher2.mirror(row2, key);

                                int p1 = CharCipher2.combine(rowMirrored1, col1, key);
                                int p2 = CharCipher2.combine(rowMirrored2, col2, key);

                                result[i] = alphabet[p1];
                                result[i + 1] = alphabet[p2];
                            }
                        }
                    }
                }

                return new String(result);
            }

            /**
             * Called from the static initializer before stateA, stateB and stateC are set.
             */
            static void initTables() {
                keyChar = 5;
                alphabetA = new char[]{};
            }
        }

    }
}
