/*
 * Holds five values for an authorization token (a label, a level, a source and two long values,
 * expiry and issued) and turns them into and out of JSON on top of JsonBase. The JSON keys are not
 * literals: each is built at runtime by passing a char array through decodeChars and then decode.
 * Both helpers read class-wide static state (charKey, alphabet, charBase and the two mode flags),
 * which the static block sets once. That block must run before any key is computed.
 */
package app.payment;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthToken extends JsonBase {
    /**
     * XOR mask used by decodeChars and set only by initKey; decodeChars keeps only the low 16 bits
     * of the mixed value.
     */
    private static long charKey;
    private static boolean useBytes;
    private static boolean useChars;
    private static char[] alphabet;
    private static int charBase;

    private String label;

    private int level;

    private String source;

    private long expiry;

    private long issued;

    static {
        // initKey runs first so that charKey is set before any later code in the class calls
        // decodeChars.
        initKey();
        charBase = 263;
        useChars = true;
        useBytes = true;
        alphabet = new char[]{};
    }

    /**
     * The empty constructor leaves every field at its default, so an instance can be made first
     * and then filled by fromJSON.
     */
    public AuthToken() {
    }

    public AuthToken(String label, int level, String source, long expiry, long issued) {
        this.label = label;
        this.level = level;
        this.source = source;
        this.expiry = expiry;
        this.issued = issued;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setIssued(long issued) {
        this.issued = issued;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public String getSource() {
        return source;
    }

    public long getExpiry() {
        return expiry;
    }

    public long getIssued() {
        return issued;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // The parent's JSON comes first and each put returns the same object, so all five keys are
        // added to it; a key the parent already wrote is replaced.
        return super.toJSON()
                .put(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern(), label)
                .put(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern(), level)
                .put(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern(), source)
                .put(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern(), expiry)
                .put(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern(), issued);
    }

    @Override
    public JsonModel fromJSON(JSONObject json) throws JSONException {
        // Fields from the parent are read before this class's own fields.
        super.fromJSON(json);

        label = getString(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern());
        level = getInt(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern(), false);
        source = getString(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern());
        expiry = getLong(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern(), false);
        issued = getLong(decode(null, decodeChars(new char[]{}).intern(), null, 127).intern(), false);
        // Returns this same instance, not a copy.
        return this;
    }

    /**
     * Maps encoded symbols, read back to front, through the alphabet table.
     */
    private static String decode(String chars, String bytes, int[] ints, int offset) {
        try {
            // The byte form of bytes is taken in the charset that decodeChars returns, so the
            // value of bytes matters only in the byte branch.
            byte[] encodedBytes = bytes != null
                    ? bytes.getBytes(decodeChars(new char[]{}).intern()) : null;
            char[] encodedChars = chars != null ? chars.toCharArray() : null;
            char[] table = alphabet;
            int base = charBase;
            // With the flags set in the static block, the byte branch runs, and chars and ints are
            // not read.
            if (useBytes) {
                int length = encodedBytes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    // Input is read from the end, so result index 0 comes from the last byte. The
                    // offset 127 moves a signed byte from -128..127 to -1..254, so a byte of -127
                    // reads table[0]. Then charBase is subtracted.
                    result[index] = (char) (table[encodedBytes[length - 1 - index] + offset] - base);
                }
                return new String(result);
            }
            // When useBytes is off, ints are used only if useChars is also off, and the offset is
            // subtracted rather than added.
            if (!useChars) {
                int length = ints.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (table[ints[length - 1 - index] - offset] - base);
                }
                return new String(result);
            }
            int length = encodedChars.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[encodedChars[length - 1 - index] - offset] - base);
            }
            return new String(result);
        } catch (UnsupportedEncodingException e) {
            // decode declares no checked exception, yet the checked exception still reaches the
            // caller through rethrow.
            throw rethrow(e);
        }
    }

    /**
     * XOR-decodes the characters after the leading seed character.
     */
    private static String decodeChars(char[] data) {
        // The first element is a seed that is not itself output, so the result is one shorter than
        // data.
        char seed = data[0];
        char[] result = new char[data.length - 1];
        for (int index = 1; index < data.length; index++) {
            // The mask grows with position. For example, at index 2 with seed 3 the character is
            // XORed with 6 before charKey is applied.
            long value = data[index] ^ index * seed;
            result[index - 1] = (char) (int) (value ^ charKey);
        }
        return new String(result);
    }

    static void initKey() {
        charKey = -4251656184626832344L;
    }

    /**
     * The unchecked cast to T is erased, so the checked exception is thrown as it is. The
     * RuntimeException return type lets callers write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
