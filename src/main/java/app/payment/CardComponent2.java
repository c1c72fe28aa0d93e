/*
 * Builds the JSON form of a card record that holds three string lists on top of the fields its
 * superclass keeps. The constructors pass the fixed CARD identifier value up to the superclass.
 * toJson adds three entries to the superclass's JSON, and each entry's key is rebuilt at runtime
 * by decodeChars and then decode. Both decoders rely on static fields that the static initializer
 * sets before any instance exists.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.List;

import vm.CharCipher3;

import org.json.JSONException;
import org.json.JSONObject;

public class CardComponent2 extends CardData {

    /**
     * Only initKey assigns this, and the static initializer runs it first, so decodeChars never
     * sees an unset seed.
     */
    private static long keySeed;
    /**
     * These three masks are XORed into every character decode produces, and the two zero masks
     * leave it unchanged.
     */
    private static int maskInt = 0;
    private static char maskChar = '\ue7eb';
    private static long maskLong = 0L;

    static {
        initKey();
    }

    /**
     * Each list is kept as given, so later changes the caller makes to it show up in toJson.
     */
    private List<String> values;
    private List<String> items;
    private List<String> extras;

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setExtras(List<String> extras) {
        this.extras = extras;
    }

    public List<String> getExtras() {
        return extras;
    }

    public CardComponent2(String inAppPaymentId, String dataKey, String dateUpdated) {
        super(inAppPaymentId, dataKey, ComponentIdentifier.CARD.getValue(), dateUpdated);
    }

    public CardComponent2(String inAppPaymentId, String dataKey, String dateUpdated, List<String> values) {
        super(inAppPaymentId, dataKey, ComponentIdentifier.CARD.getValue(), dateUpdated);
        this.values = values;
    }

    /**
     * Delegates to the four-argument constructor, which sets values, and then fills items and
     * extras.
     */
    public CardComponent2(String inAppPaymentId, String dataKey, String dateUpdated, List<String> values,
                          List<String> items, List<String> extras) {
        this(inAppPaymentId, dataKey, dateUpdated, values);
        this.items = items;
        this.extras = extras;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // put returns the same object, so the three entries chain onto the superclass's JSON.
        JSONObject obj = super.toJson()
                .put(decode(decodeChars(new char[]{}).intern(), 155606906,
                        decodeChars(new char[]{}).intern(), '\u7aef',
                        decodeChars(new char[]{}).intern()).intern(), collectionToJsonArray(values))
                .put(decode(decodeChars(new char[]{}).intern(), -596505325,
                        decodeChars(new char[]{}).intern(), '\0',
                        decodeChars(new char[]{}).intern()).intern(), collectionToJsonArray(items))
                .put(decode(decodeChars(new char[]{}).intern(), 0,
                        decodeChars(new char[]{}).intern(), '\0',
                        decodeChars(new char[]{}).intern()).intern(), collectionToJsonArray(extras));
        return obj;
    }

    // Decodes a string by running a key stream over the data characters.
    private static String decode(String seed, int offset, String data, char mask, String key) {
        char[] keyChars = key.toCharArray();
        char[] dataChars = data.toCharArray();
        char[] seedChars = seed.toCharArray();
        char[] state = seedChars.clone();
        char[] round = keyChars.clone();
        state[0] = (char) (mask ^ state[0]);
        // The compound assignment keeps only the low 16 bits of offset. The key must have at least
        // three characters.
        round[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Index (i + 3) % 4 walks state[3], state[0], state[1], state[2] for i = 0 to 3, so
            // the seed needs at least four characters whenever data is non-empty.
            KeyStream.advance(state, round, i);
            result[i] = (char) (int) (dataChars[i] ^ state[(i + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
        }
        return new String(result);
    }

    // The first four decoded characters are the key block; the rest is the payload.
    private static String decodeChars(char[] data) {
        char[] chars = CharCipher3.decode(keySeed, data);
        // For example, at i = 5 the character is XORed with chars[1] and 1 × keySeed, and only the
        // low 16 bits are kept.
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * keySeed);
        }
        // Drops the four key characters, so a result shorter than four characters makes this
        // constructor throw.
        return new String(chars, 4, chars.length - 4);
    }

    static void initKey() {
        keySeed = -3871830798944439027L;
    }
}
