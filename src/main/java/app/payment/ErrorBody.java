package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBody extends JsonModel{

    private String value;

    public ErrorBody() { }

    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        super.fromJson(jsonObject);

        value = jsonObject.optString(decrypt(decodeChars('\u0000', 0, 4).intern(), 1218421676, decodeChars('\u2e41', 4, 9).intern(), '\u0000',
                decodeChars('\u0000', 13, 4).intern()).intern(),
                jsonObject.optString(decrypt(decodeChars('\u96a8', 17, 4).intern(), 974493794, decodeChars('\u7b28', 21, 9).intern(), '\u0000',
                decodeChars('\u0000', 13, 4).intern()).intern(), null));

        return this;
    }

    public String getValue() {
        return value;
    }

    // Decodes cipherText with a state seeded from seedText and a schedule taken from keyText.
    private static String decrypt(String seedText, int shift, String cipherText, char mask, String keyText) {
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;

        char[] state = seedChars.clone();
        char[] schedule = keyChars.clone();
        state[0] = (char) (mask ^ state[0]);
        schedule[2] += (char) shift;

        int length = cipherChars.length;
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            KeyMixer.mix(state, schedule, index);
            out[index] = (char) (cipherChars[index] ^ state[(index + 3) % 4] ^ counter ^ seed1 ^ separator);
        }
        return new String(out);
    }

    private static String decodeChars(char mask, int offset, int length) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (charTable[offset + index] ^ index * key ^ mask);
        }
        return new String(chars);
    }
    static void initKeys(){
        charTable = new char[]{};
        key = 3840346451601291515L;
    }
    private static char[] charTable;

    private static long key;
    private static long counter;
    private static int seed1;
    private static char separator;
    private static final String columnName = null;
    private static final String tableName = null;

    static {
        initKeys();
        counter = 0L;
        seed1 = 0;
        separator = '\udef8';
    }
}
