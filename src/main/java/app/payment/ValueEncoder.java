/*
 * Turns any value into an OkHttp RequestBody of its String.valueOf text for Retrofit, through the
 * shared INSTANCE. The MediaType is built once in the static block via unscramble then
 * decodeString, after initTable and initKeys set the fields both helpers read.
 */
package app.payment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public class ValueEncoder<T> implements Converter<T, RequestBody> {

    private static final MediaType tag;

    static final ValueEncoder<Object> INSTANCE = new ValueEncoder<>();

    private ValueEncoder() {
        super();
    }

    @Override
    public RequestBody convert(T object) throws IOException {
        // Delegates to wrap, so Retrofit and direct calls give identical bodies.
        return wrap(object);
    }

    public RequestBody wrap(T value) throws IOException {
        return RequestBody.create(tag, String.valueOf(value));
    }

    private static char[] table;
    private static int tableOffset;
    private static boolean useDirectTable;
    private static boolean fallbackEnabled;

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    // ===== constant deobfuscation =====

    private static String decodeString(String input) {
        // Pairs are mixed in place with the four keys, so input must be non-null and even-length;
        // decoded char 0 is the text length, e.g. 3 returns chars 1 to 3.
        char[] chars = input != null ? input.toCharArray() : null;

        char[] result = new char[chars.length];
        char[] buffer = new char[2];

        for (int i = 0; (i < chars.length ? 1 : 0) == 1; i += 2) {
            buffer[0] = chars[i];
            buffer[1] = chars[i + 1];

            CharMixer.mix(buffer, keyB, keyA, keyD, keyC);

            result[i] = buffer[0];
            result[i + 1] = buffer[1];
        }

        // the first decoded char holds the length of the text
        String decoded = new String(result, 1, result[0]);

        return decoded;
    }

    /**
     * Each output char is a table entry at a source value adjusted by shift, less tableOffset,
     * taken from the source's end: with three bytes, out[0] uses bytes[2] + shift.
     */
    private static String unscramble(int shift, byte[] bytes, int[] ints, char[] chars) {
        char[] cache = table;
        int offset = tableOffset;
        boolean useCache = useDirectTable;

        // initTable sets this flag, so the static block can pass null for ints and chars.
        if (useCache) {
            int len = bytes.length;
            char[] out = new char[len];
            for (int i = 0; (i < len ? 1 : 0) == 1; i++) {
                out[i] = (char) (cache[bytes[len - 1 - i] + shift] - offset);
            }
            return new String(out);
        }

        // fallbackEnabled false selects ints, true selects chars; both subtract shift.
        if ((fallbackEnabled ? 48 : 89) != 48) {
            int len = ints.length;
            char[] out = new char[len];
            for (int i = 0; i < len; i++) {
                out[i] = (char) (cache[ints[len - 1 - i] - shift] - offset);
            }
            return new String(out);
        } else {
            int len = chars.length;
            char[] out = new char[len];
            int i = 0;
            for (; (i < len ? 48 : 89) == 48; i++) {
                out[i] = (char) (cache[chars[len - 1 - i] - shift] - offset);
            }
            return new String(out);
        }
    }

    static void initTable() {
        tableOffset = 299;
        fallbackEnabled = true;
        useDirectTable = true;
        table = new char[]{}; // empty char array
    }

    static void initKeys() {
        keyA = 30739;
        keyB = 9844;
        keyC = 60331;
        keyD = 14879;
    }

    static {
        initTable();
        initKeys();

        tag = MediaType.parse(decodeString(unscramble(127, new byte[]{}, null, null).intern()).intern());
    }
}
