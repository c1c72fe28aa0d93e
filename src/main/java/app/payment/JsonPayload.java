/*
 * Carries one name/value parameter alongside a card number and expiry, tagged with the
 * MPA_INTERNAL_SIMPLE component identifier, and writes it to JSON. toJson extends the parent's
 * JSON with two entries whose keys are built at run time by decrypt and decode from the shared
 * static table and key. The static initializer sets both before any instance exists.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class wrapping json structures with MPA_INTERNAL_SIMPLE type
 */
public class JsonPayload extends CardData {

    /**
     * Mixed into every character that decode produces; set once by initKey.
     */
    private static long key;
    /**
     * Source characters that decrypt copies from by offset and length.
     */
    private static char[] table;

    static {
        // initKey must run first so that key is set before any decode call.
        initKey();
        table = new char[]{};
    }

    private String paramName;
    private String paramValue;

    /**
     * aTagName serves both as the tag passed to the parent and as the stored parameter name.
     */
    public JsonPayload(String number, String expiry, String aTagName, String aValueName) {

        super(number,
                expiry,
                ComponentIdentifier.MPA_INTERNAL_SIMPLE.getValue(),
                aTagName);

        this.paramName = aTagName;
        this.paramValue = aValueName;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // put returns the same object, so both entries end up in the parent's JSON object.
        JSONObject json = super.toJson().put(decrypt(new int[]{}, decode(new char[]{}).intern(), true).intern(), this.paramName);
        String valueKey = decrypt(new int[]{}, decode(new char[]{}).intern(), true);
        return json.put(valueKey.intern(), this.paramValue);
    }

    /**
     * Builds a string from a slice of the character table: strings holds offset, length,
     * subtracted shift and rotation; the bytes of str select an extra low bit per character.
     */
    private static String decrypt(int[] strings, String str, boolean reverse) {
        byte[] bytes;
        try {
            bytes = str != null ? str.getBytes(decode(new char[]{}).intern()) : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        // strings needs at least four entries, read as offset, length, shift and rotation.
        int offset = strings[0];
        int length = strings[1];
        int shift = strings[2];
        int rotation = strings[3];
        char[] decoded = new char[length];
        // offset plus length must lie within table, or arraycopy throws.
        System.arraycopy(table, offset, decoded, 0, length);
        if (bytes != null) {
            char[] decoded1 = new char[length];
            char c2 = 0;
            // When bytes is present, it must be at least length long. Each output char is the
            // input doubled, plus one when the byte is 1, minus the previous output char. For
            // example, input 5 with byte 1 after a previous output of 3 gives 10+1-3=8.
            for (int i2 = 0; i2 < length; i2++) {
                if (bytes[i2] == 1) {
                    decoded1[i2] = (char) ((decoded[i2] << 1) + 1 - c2);
                } else {
                    decoded1[i2] = (char) ((decoded[i2] << 1) - c2);
                }
                c2 = decoded1[i2];
            }
            decoded = decoded1;
        }
        if (rotation > 0) {
            char[] cArr3 = new char[length];
            System.arraycopy(decoded, 0, cArr3, 0, length);
            // Rotates left by rotation places: for length 5 and rotation 2, chars 2..4 move to the
            // front and chars 0..1 to the end.
            int split = length - rotation;
            System.arraycopy(cArr3, 0, decoded, split, rotation);
            System.arraycopy(cArr3, rotation, decoded, 0, split);
        }
        if (reverse) {
            char[] cArr5 = new char[length];
            for (int i4 = 0; i4 < length; i4++) {
                cArr5[i4] = decoded[length - i4 - 1];
            }
            decoded = cArr5;
        }
        if (shift > 0) {
            for (int i6 = 0; i6 < length; i6++) {
                decoded[i6] = (char) (decoded[i6] - strings[2]);
            }
        }
        return new String(decoded);
    }

    /**
     * The first character is the seed; each following character is mixed with its index,
     * the seed and the key.
     */
    private static String decode(char[] secretKey) {
        // An empty secretKey throws here, since there is no seed character to read.
        char seed = secretKey[0];
        char[] cArr3 = new char[secretKey.length - 1];
        for (int i2 = 1; i2 < secretKey.length; i2++) {
            // Precedence makes this secretKey[i2] ^ (i2 * seed). The XOR with key is done in 64
            // bits, and only the low 16 bits survive the char cast.
            long mixed = secretKey[i2] ^ i2 * seed;
            cArr3[i2 - 1] = (char) (int) (mixed ^ key);
        }
        return new String(cArr3);
    }

    static void initKey() {
        key = 1062047922519962344L;
    }

    /**
     * Rethrows a checked exception without declaring it, because the cast to T is erased; the
     * return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
