/*
 * Declares a Retrofit endpoint that POSTs a JSON body to a URL given per call, with a header map,
 * and the repository that drives it. fetchMetadata builds the payload from an etag and sends it
 * asynchronously. The reply goes to a MetadataCallback keyed by that etag, while errors in
 * building the request reach the notifier at once. TextCodec makes repositories and holds static
 * routines that rebuild strings from a char table by seed mixing, rotation, reversal and shifting.
 * Static counters in both classes are stepped on calls and kept in 0..127 by the modulo.
 */
package app.payment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;


import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetaDataNotifier;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface CardMetadataApi {

    @POST
    Call<JSONObject> postMetadata(@Url String resourcePath, @HeaderMap Map<String, String> paramsMap, @Body JSONObject jsonObject);

    /**
     * Extends BaseRequest, which supplies the header, path and error helpers used below.
     */
    class MetadataRepository extends BaseRequest {

        // Integrity counters; phase stays even and round stays odd on every path.
        static int phase;
        static int round = 1;

        MetadataRepository() {
        }

        /**
         * Start of the factory chain: the returned codec's createService yields a
         * MetadataRepository.
         */
        public static TextCodec newTextCodec() {
            TextCodec codec = new TextCodec();
            phase = (round + 99) % 128;
            return codec;
        }

        /**
         * Returns nothing; each outcome reaches the notifier, either later from the callback or at
         * once from a catch block.
         */
        public void fetchMetadata(final String etag, final CardMetaDataNotifier notifier) {
            applyDefaultHeaders(notifier);
            try {

                // The etag is the payload's first argument and, below, the callback's path, under
                // which a successful body is stored.
                final JSONObject jsonObject = new JsonPayload5(etag, "").toJson();

                // The same jsonObject is both the body and an input to mergeParams, so the header
                // map is derived from the exact payload sent.
                Call<JSONObject> call = ServiceLocator.apiClient().getService(CardMetadataApi.class).postMetadata(setResourcePath(CardScreen.METADATA_KEY), mergeParams(jsonObject, notifier.getParameters()), jsonObject);
                // enqueue returns at once; the response or failure arrives later through
                // MetadataCallback.
                call.enqueue(new MetadataCallback(this, notifier, etag));
                // Reached only when the call was enqueued; the catch paths skip this update.
                round = (phase + 91) % 128;

            } catch (ApiException e) {
                // The error is wrapped in an AbstractConfigurer and run through configure with the
                // notifier's parameters, the same way ApplyMetadataTask is run for a response.
                new AbstractConfigurer() {

                    @Override
                    public void prepare() {
                        notifier.notifyError(toFailure(e));
                    }
                }.configure(notifier.getParameters());
            } catch (JSONException e) {
                // Thrown while building the payload, so no request was sent.
                notifier.notifyError(Failure.INVALID_JSON);
            }
            // Runs on every path, after either the enqueue or an error report.
            phase = (round + 95) % 128;
        }

        public static class TextCodec {

            private static char[] buffer = new char[]{};
            private static int sequence = 1;
            private static int offset = 0;
            private static int step = 1;
            private static char[] alphabet;
            private static int index;

            static {
                // index is still 0 here, so next is 1 and sequence becomes 1; being odd, the
                // branch below is not taken.
                initAlphabet();
                int next = index + 1;
                sequence = next % 128;
                if (next % 2 == 0) {
                    ((TextCodec) null).superHashCode();
                }
            }

            TextCodec() {
            }

            /**
             * Each call returns a new repository; only the static counters are shared between
             * them.
             */
            public MetadataRepository createService() {
                sequence = (index + 87) % 128;
                MetadataRepository table = new MetadataRepository();
                offset = (step + 8 -1) % 128;
                if (offset % 2 != 0) {
                    index = (sequence + 67) % 128;
                }
                return table;
            }

            /**
             * params holds start, length, shift and rotation count. text, when given, becomes seed
             * bytes through a charset whose name decodeTable produces. Steps run in a fixed order:
             * copy, seed mixing, left rotation, optional reversal, then shift subtraction.
             * Changing that order changes the output.
             */
            private static String decode(int[] params, String text, boolean flag) {
                try {
                    sequence = (index + 113) % 128;
                    offset = (step + 13) % 128;
                    byte[] seed = null;
                    if (text != null) {
                        offset = (step + 125) % 128;
                        seed = text.getBytes(decodeTable(new byte[]{}, new int[]{}, true).intern());
                        if (offset % 2 != 0) {
                            int trap = 13 / 0;
                        }
                    }
                    int start = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int randomizedFlag = params[3];
                    char[] alphabetCopy = new char[length];
                    // Copies length chars from buffer starting at start, so start + length must
                    // not exceed buffer's length.
                    System.arraycopy(buffer, start, alphabetCopy, 0, length);
                    if (seed != null) {
                        index = (sequence + 65) % 128;
                        char[] destination = new char[length];
                        char prev = '\000';
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                index = (sequence + 113) % 128;
                                if (index % 2 == 0) {
                                    alphabetCopy = destination;
                                    break;
                                }
                            }
                            // Each output char depends on the previous output char, so mixing must
                            // run left to right: seed byte 1 gives (c << 1) + 1 - prev, any other
                            // gives (c << 1) - prev.
                            if (seed[i] == 1) {
                                index = (sequence + 89) % 128;
                                if (index % 2 != 0) {
                                    destination[i] = (char) ((alphabetCopy[i] + 0) % 1 + prev);
                                } else {
                                    destination[i] = (char) ((alphabetCopy[i] << '\001') + 1 - prev);
                                }
                            } else {
                                destination[i] = (char) ((alphabetCopy[i] << '\001') - prev);
                            }
                            prev = destination[i];
                            i++;
                        }
                    }
                    // Rotates left by randomizedFlag: for length 5 and a flag of 2, abcde becomes
                    // cdeab, since the first two chars move to the end.
                    if (randomizedFlag > 0) {
                        char[] placeHolder = new char[length];
                        System.arraycopy(alphabetCopy, 0, placeHolder, 0, length);
                        int part = length - randomizedFlag;
                        System.arraycopy(placeHolder, 0, alphabetCopy, part, randomizedFlag);
                        System.arraycopy(placeHolder, randomizedFlag, alphabetCopy, 0, part);
                        offset = (step + 13) % 128;
                    }
                    // Reversal depends on flag and also on the parity of the counters.
                    if (flag) {
                        sequence = (index + 45) % 128;
                        if (sequence % 2 != 0) {
                            step = (offset + 111) % 128;
                            int first = 0;
                            if (step % 2 == 0) {
                                first = 1;
                            } else {
                                index = (sequence + 57) % 128;
                            }
                            char[] reverse = new char[length];
                            for (int i = first; i < length; i++) {
                                reverse[i] = alphabetCopy[length - i - 1];
                            }
                            step = (offset + 1) % 128;
                            alphabetCopy = reverse;
                        }
                    }
                    // Subtracts params[2], the same value as shift, from the chars.
                    if (shift > 0) {
                        sequence = (index + 105) % 128;
                        for (int i = 0; i < length; i++) {
                            offset = (step + 101) % 128;
                            if (offset % 2 != 0) {
                                alphabetCopy[i] -= params[3];
                                i = i + 50 -1;
                            } else {
                                alphabetCopy[i] -= params[2];
                            }
                        }
                    }
                    return new String(alphabetCopy);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            /**
             * Returns a string rebuilt by decode, with decodeTable's output as the text to seed
             * it, not a description of the codec.
             */
            @Override
            public String toString() {
                index = (sequence + 13) % 128;
                sequence = (index + 105) % 128;
                step = (offset + 77) % 128;
                if (step % 2 != 0) {
                    index = (sequence + 13) % 128;
                }
                String text = decode(new int[]{}, decodeTable(null, new int[]{}, true).intern(), true).intern();
                offset = (step + 97) % 128;
                if (offset % 2 != 0) {
                    int trap = 7 / 0;
                }
                return text;
            }

            /**
             * Same pipeline as decode, but it reads from alphabet, takes seed bytes directly, and
             * applies each step whenever its input asks for it, with no parity checks.
             */
            private static String decodeTable(byte[] seed, int[] params, boolean flag) {
                sequence = (index + 53) % 128;
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int randomizedFlag = params[3];
                char[] alphaSizeTable = alphabet;
                char[] alphaCopyTable = new char[length];
                System.arraycopy(alphaSizeTable, start, alphaCopyTable, 0, length);
                if (seed != null) {
                    char[] destination = new char[length];
                    char prev = '\000';
                    for (int i = 0; i < length; i++) {
                        index = (sequence + 113) % 128;
                        if (seed[i] == 1) {
                            destination[i] = (char) ((alphaCopyTable[i] << '\001') + 1 - prev);
                        } else {
                            destination[i] = (char) ((alphaCopyTable[i] << '\001') - prev);
                        }
                        prev = destination[i];
                    }
                    alphaCopyTable = destination;
                }
                // params[3] is the rotation count, so this is the same test as randomizedFlag > 0.
                if (params[3] > 0) {
                    char[] placeHolder = new char[length];
                    System.arraycopy(alphaCopyTable, 0, placeHolder, 0, length);
                    int part = length - randomizedFlag;
                    System.arraycopy(placeHolder, 0, alphaCopyTable, part, randomizedFlag);
                    System.arraycopy(placeHolder, randomizedFlag, alphaCopyTable, 0, part);
                }
                if (flag) {
                    sequence = (index + 113) % 128;
                    char[] reverse = new char[length];
                    for (int i = 0; i < length; i++) {
                        reverse[i] = alphaCopyTable[length - i - 1];
                    }
                    sequence = (index + 93) % 128;
                    alphaCopyTable = reverse;
                }
                if (shift > 0) {
                    for (int i = 0; i < length; i++) {
                        alphaCopyTable[i] -= params[2];
                    }
                }
                return new String(alphaCopyTable);
            }

            /**
             * Resets the table to empty; run from the static initializer before any decoding.
             */
            static void initAlphabet() {
                alphabet = new char[]{};
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            /**
             * Calls Object.hashCode directly, bypassing any override.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }
    }
}
