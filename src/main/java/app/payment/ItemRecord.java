package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product item of a card (its name, code and value), read from its JSON sub-object; {@link PaymentCard}
 * holds one as its holder, whose value is the key index that CardTransaction puts in its MAC.
 */
public class ItemRecord extends JsonModel {
    // The JSON keys, hidden in this table as in the card models beside this one.
    private static char[] encoded = {};
    private static long seed = 3271604907155393862L;

    private String name;
    private String code;
    private String value;

    public ItemRecord() {
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        this.name = optString(decode(0, '\0', 4).intern(), false);
        this.code = optString(decode(4, '\0', 4).intern(), false);
        this.value = optString(decode(8, '\0', 5).intern(), false);
        return this;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put(decode(0, '\0', 4).intern(), name).put(decode(4, '\0', 4).intern(), code)
                .put(decode(8, '\0', 5).intern(), value);
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    private static String decode(final int offset, final char key, final int length) {
        final char[] array = new char[length];
        for (int i = 0; i < length; ++i) {
            array[i] = (char) (int) (encoded[offset + i] ^ i * seed ^ key);
        }
        return new String(array);
    }
}
