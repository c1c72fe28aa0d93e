/*
 * Holds one string pair and converts it to and from JSON through the JsonModel base. toJson puts
 * both fields into a new JSONObject under two keys built at runtime by decodeString. readFields
 * first hands the object to super.fromJson and then reads the same two keys back through
 * getString, so both directions must use identical int arrays and lengths. fromJson only delegates
 * to readFields.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NameValuePair extends JsonModel implements Serializable {
    private static final String nameKey = null;
    private static final long serialVersionUID = -3929780752383499306L;
    private static final String valueKey = null;
    /**
     * decodeString works on a clone of this array, so any change the transform makes to its key
     * stays inside one call.
     */
    private static int[] keyTable = new int[]{-2137355913, -585396301, -266993837, 1402223080, -475042535, -391940941, -373156502, -781300732, -1683868920, 187224534, -1035725770, 1387181514, 590295771, -1701636992, 719759414, 1491489361, -1050383472, 985994343};
    private String name;
    private String value;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject().put(decodeString(new int[]{303492870, -2136163043, -1953744661, -878577539}, 5).intern(), this.name).put(decodeString(new int[]{-619761295, 1669359535, 280262299, -1243532084, -1104903208, -1750385166}, 10).intern(), this.value);
        return object;
    }

    public NameValuePair readFields(JSONObject json) throws JSONException {
        // getString is given only a key, so the json must reach the base class first through
        // super.fromJson.
        super.fromJson(json);
        // The second argument is how many decoded chars are kept: four ints give 8 chars, of which
        // 5 are used.
        this.name = getString(decodeString(new int[]{303492870, -2136163043, -1953744661, -878577539}, 5).intern());
        // Six ints give 12 chars, trimmed to 10.
        this.value = getString(decodeString(new int[]{-619761295, 1669359535, 280262299, -1243532084, -1104903208, -1750385166}, 10).intern());
        return this;
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        // Returns this same instance, typed as the base class.
        JsonModel readFields = readFields(json);
        return readFields;
    }

    // Decodes an obfuscated string: each pair of ints holds four chars run through the block cipher.
    private static String decodeString(int[] encoded, int length) {
        char[] block = new char[4];
        // Each int carries two 16-bit chars, so the output is twice the input length; for example,
        // 4 ints give 8 chars.
        char[] decoded = new char[(encoded.length << 1)];
        int[] key = keyTable.clone();
        // Steps two ints at a time, so the encoded length must be even or index + 1 runs past the
        // end.
        for (int index = 0; index < encoded.length; index += 2) {
            // The shift takes the high 16 bits; the plain cast on the next line keeps the low 16.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            block[2] = (char) (encoded[index + 1] >> 16);
            block[3] = (char) encoded[index + 1];
            // The block is changed in place and then copied out below.
            CharBlockCipher.transform(block, key, false);
            // Ints index and index+1 fill chars from 2*index onward; for example, ints 2 and 3
            // fill chars 4 to 7.
            int position = index << 1;
            decoded[position] = block[0];
            decoded[position + 1] = block[1];
            decoded[position + 2] = block[2];
            decoded[position + 3] = block[3];
        }
        // Padding chars past length are dropped; length must not exceed twice encoded.length.
        return new String(decoded, 0, length);
    }

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Leaves name and value null until the setters or readFields fill them.
     */
    public NameValuePair() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
