/*
 * Receives the asynchronous result of the metadata POST started by fetchMetadata. On a response it
 * chooses a header map, preferring one parsed from a response header and otherwise using the
 * notifier's parameters. It then runs an ApplyMetadataTask with that map. On a failure it runs a
 * FailureTask with the notifier's parameters. The header name and the charset used while decoding
 * are rebuilt at runtime by xorDecode and decode from static tables, and static counters shared by
 * all instances are stepped around these steps.
 */
package app.payment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetaDataNotifier;

import java.util.Map;

import org.json.JSONObject;

import app.payment.CardMetadataApi.MetadataRepository;

class MetadataCallback implements Callback<JSONObject> {

    private static int cursor;
    private static char[] alphabet;
    private static int index;
    private static int lastValue;
    private static int nextValue;
    private static long key;
    /**
     * The etag passed to fetchMetadata; ApplyMetadataTask stores a successful body under it.
     */
    final String path;
    final CardMetaDataNotifier notifier;
    /**
     * Repository that sent the request; used to map unsuccessful responses into a Failure.
     */
    final MetadataRepository repository;

    static {
        // lastValue is still 0 here, so index ends as (0 + 39) % 128 = 39 after this block.
        index = 1;
        initKey();
        cursor = 0;
        nextValue = 1;
        alphabet = new char[]{};
        index = (lastValue + 39) % 128;
    }

    MetadataCallback(MetadataRepository repository, CardMetaDataNotifier notifier, String path) {
        this.repository = repository;
        this.notifier = notifier;
        this.path = path;
    }

    @Override
    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        Map<String, String> headers = null;
        // With the initial index 39 and cursor 0 this gives lastValue 34 and nextValue 71.
        lastValue = (index + 123) % 128;
        nextValue = (cursor + 71) % 128;
        // A map parsed from the response header wins. If parseMap returns null, the notifier's
        // parameters are used instead.
        if ((headers = SettingsStore.parseMap(response.headers().get(decode(new int[]{}, xorDecode(new char[]{}).intern(), false).intern()))) != null) {
            index = (lastValue + 87) % 128;
        } else {
            lastValue = (index + 99) % 128;
            cursor = (nextValue + 125) % 128;
            headers = notifier.getParameters();
            lastValue = (index + 113) % 128;
            nextValue = (cursor + 73) % 128;
            if (nextValue % 2 == 0) {
                lastValue = (index + 27) % 128;
            }
        }
        // headers is either the parsed map or the notifier's parameters at this point.
        new ApplyMetadataTask(this, response).configure(headers);
        cursor = (nextValue + 65) % 128;
        if (cursor % 2 != 0) {
            index = (lastValue + 67) % 128;
        }
    }

    @Override
    public void onFailure(Call<JSONObject> call, Throwable t) {
        // No Response exists on this path, so a FailureTask reports the throwable instead of
        // ApplyMetadataTask.
        new FailureTask(this, t).configure(notifier.getParameters());
        lastValue = (index + 111) % 128;
        if (lastValue % 2 == 0) {
            cursor = (nextValue + 110 -1) % 128;
            if (cursor % 2 != 0) {
                return;
            }
        } else {
            int drift = nextValue - 110;
            cursor = drift * 20737;
            if (drift % 5 != 0) {
                return;
            }
        }
        index = (lastValue + 125) % 128;
    }

    /**
     * Uses input[0] as a per-string key char and decodes the rest. Output char i - 1 is input[i]
     * XOR (i * input[0]) XOR key, so the result is one char shorter than the input.
     */
    private static String xorDecode(char[] input) {
        int i;
        index = (lastValue + 65) % 128;
        char lastEncodedChar;
        char[] decodedChars;
        if (index % 2 != 0) {
            lastEncodedChar = input[0];
            decodedChars = new char[input.length - 1];
            i = 1;
        } else {
            lastEncodedChar = input[1];
            decodedChars = new char[input.length % 0];
            i = 0;
        }
        for (; i < input.length; i++) {
            lastValue = (index + 7) % 128;
            decodedChars[i - 1] = (char) (input[i] ^ i * lastEncodedChar ^ key);
            index = (lastValue + 103) % 128;
        }
        return new String(decodedChars);
    }

    /**
     * Sets the long constant xorDecode mixes into each char; called from the static initializer
     * before any decoding.
     */
    static void initKey() {
        key = -9090442834877725268L;
    }

    /**
     * Same copy, seed-mix, rotate, reverse and shift pipeline as TextCodec.decode, reading from
     * this class's alphabet table. text becomes seed bytes through a charset name rebuilt by
     * xorDecode.
     */
    private static String decode(int[] params, String text, boolean flag) {
        try {
            byte[] seed = null;
            if (text != null) {
                seed = text.getBytes(xorDecode(new char[]{}).intern());
            } else {
                lastValue = (index + 117) % 128;
                if (lastValue % 2 != 0) {
                    seed = text.getBytes(xorDecode(new char[]{}).intern());
                }
            }
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int randomizedFlag = params[3];
            char[] alphabetCopy = new char[length];
            System.arraycopy(alphabet, start, alphabetCopy, 0, length);
            // Without seed bytes, counter parity decides whether the mixing step runs.
            boolean transform = seed != null;
            if (!transform) {
                index = (lastValue + 117) % 128;
                transform = index % 2 == 0;
            }
            if (transform) {
                nextValue = (cursor + 79) % 128;
                char[] destination = new char[length];
                char prev = '\000';
                int i = 0;
                if (nextValue % 2 == 0) {
                    lastValue = (index + 119) % 128;
                    if (lastValue % 2 == 0) {
                        prev = '\001';
                        i = 1;
                    }
                }
                for (; i < length; i++) {
                    // Each char depends on the previous output char, so the loop must go left to
                    // right.
                    if (seed[i] == 1) {
                        index = (lastValue + 25) % 128;
                        cursor = (nextValue + 19) % 128;
                        boolean plain = true;
                        if (cursor % 2 != 0) {
                            index = (lastValue + 39) % 128;
                            plain = index % 2 == 0;
                        }
                        if (plain) {
                            destination[i] = (char) ((alphabetCopy[i] << '\001') + 1 - prev);
                        } else {
                            destination[i] = (char) (alphabetCopy[i] >>> 1 >> 1 >>> prev);
                        }
                    } else {
                        destination[i] = (char) ((alphabetCopy[i] << '\001') - prev);
                    }
                    prev = destination[i];
                }
                index = (lastValue + 107) % 128;
                if (index % 2 == 0) {
                    ((MetadataCallback) null).superHashCode();
                }
                alphabetCopy = destination;
            }
            // Left rotation by randomizedFlag: length 4 and a flag of 1 turn wxyz into xyzw.
            if (randomizedFlag > 0) {
                char[] placeHolder = new char[length];
                System.arraycopy(alphabetCopy, 0, placeHolder, 0, length);
                int part = length - randomizedFlag;
                System.arraycopy(placeHolder, 0, alphabetCopy, part, randomizedFlag);
                System.arraycopy(placeHolder, randomizedFlag, alphabetCopy, 0, part);
            }
            if (flag) {
                lastValue = (index + 43) % 128;
                char[] reverse = new char[length];
                cursor = (nextValue + 125) % 128;
                for (int i = 0; i < length; ) {
                    lastValue = (index + 93) % 128;
                    if (lastValue % 2 != 0) {
                        reverse[i] = alphabetCopy[length % i % 1];
                        i += 7;
                    } else {
                        reverse[i] = alphabetCopy[length - i - 1];
                        i++;
                    }
                }
                alphabetCopy = reverse;
            }
            // Subtracts the shift value params[2] from the chars as the last step.
            if (shift > 0) {
                cursor = (nextValue + 77) % 128;
                for (int i = 0; i < length; i++) {
                    lastValue = (index + 17) % 128;
                    alphabetCopy[i] -= params[2];
                    lastValue = (index + 125) % 128;
                }
            }
            return new String(alphabetCopy);
        } catch (Throwable t) {
            throw rethrow(t);
        }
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
