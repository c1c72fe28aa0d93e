/*
 * Holds a count and a label and converts them to and from a JSON object, on top of the fields
 * JsonBase handles. toJson and restoreFrom build their two key strings at run time by passing a
 * slice of charTable through decodeChars and then decrypt. Both directions use the same arguments,
 * so the key written is the key read back. parseJson just delegates to restoreFrom.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecord4 extends JsonBase {

    private int count;
    private String label;

    public JsonRecord4(int count, String label) {
        this.count = count;
        this.label = label;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public JsonModel parseJson(JSONObject jsonObject) throws JSONException {
        return restoreFrom(jsonObject);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The parent's JSON is built first, then count and label are added; the true flag on the
        // label key's call reverses the slice, which is the only difference from the count key's
        // call.
        return super.toJson()
                .put(decrypt(decodeChars(new byte[]{}, new int[]{}, false).intern()).intern(), this.count)
                .put(decrypt(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern(), this.label);
    }

    public JsonRecord4 restoreFrom(JSONObject jSONObject) throws JSONException {
        // Parent fields are restored before count and label, in the same order toJson writes them.
        super.parseJson(jSONObject);
        this.count = getInt(decrypt(decodeChars(new byte[]{}, new int[]{}, false).intern()).intern(), false);
        this.label = getString(decrypt(decodeChars(new byte[]{}, new int[]{}, true).intern()).intern());
        return this;
    }

    // The first char is the key; every following char is XORed with its index times the key and a fixed long.
    private static String decrypt(String encoded) {
        char[] chars = encoded.toCharArray();
        char key = chars[0];
        char[] result = new char[chars.length - 1];
        for (int n = 1; n < chars.length; n++) {
            // The int product is XORed with the long, and the cast to char keeps only the low 16
            // bits; for key 2, the char at index 3 is XORed with 6 and the constant.
            result[n - 1] = (char) (int) (chars[n] ^ n * key ^ 3556369578803508863L);
        }
        return new String(result);
    }

    // Takes a slice of the char table, then optionally undoes a delta encoding, a rotation, a reversal and a shift.
    private static String decodeChars(byte[] flags, int[] params, boolean reverse) {
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(charTable, offset, chars, 0, length);
        if (flags != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int n = 0; n < length; n++) {
                if (flags[n] == 1) {
                    // Each output char is twice the stored char, plus one where flagged, minus the
                    // previous output: stored 5, flag 1, previous 4 gives 7.
                    decoded[n] = (char) ((chars[n] << 1) + 1 - previous);
                } else {
                    decoded[n] = (char) ((chars[n] << 1) - previous);
                }
                previous = decoded[n];
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // The first rotation chars move to the end: "abcde" with rotation 2 becomes "cdeab".
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int n = 0; n < length; n++)
                reversed[n] = chars[length - n - 1];
            chars = reversed;
        }
        if (shift > 0) {
            for (int n = 0; n < length; n++)
                chars[n] = (char) (chars[n] - params[2]);
        }
        return new String(chars);
    }

    /**
     * The null initializer precedes the static block in source order, so the block's table
     * replaces it; reversing them would leave charTable null.
     */
    private static char[] charTable = null;

    static {
        initCharTable();
    }

    static void initCharTable() {
        charTable = new char[]{

        };
    }
}
