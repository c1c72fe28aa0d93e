/*
 * Holds a NamedRef and a MediaItem as a pair and converts it to and from a JSONObject. toJson
 * writes each side under a key rebuilt at run time from a slice of the char table. parseFromJson
 * reads the same two keys back after the JsonModel base has handled the object, and fromJson
 * delegates to it. equals and hashCode compare both sides, with null handled explicitly.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ValuePair extends JsonModel implements Serializable {

    private static final long serialVersionUID = 6440809873357265205L;

    private static final char[] encodedChars = {'p', '\uaead', '\u5de1', '\u0c09', '\ubb55', '\u6992', '\u18bc',
            '\uc7dd', '\u760e', '\u255f', '\ud38c', '\u82b6', '\u31e5', '\ue031', '\u8f4d', '\u3d9a', '\uecb4', 't',
            '\uaea3', '\u5df3', '\u0c01', '\ubb5e', '\u69b5', '\u18a6', '\uc7f2', '\u760f', '\u0bf7', '\ua52f',
            '\u567f', '\u0797', '\ub0ce', '\u621d', 'h', '\uaead', '\u5deb', '\u0c0c', '\ubb73', '\u6993', '\u18ac',
            '\uc7f1'};

    /**
     * Multiplied by the character position in decode, so each position gets a different mask.
     */
    private static final long xorKey = -3816464482352910644L;

    private NamedRef left;

    private MediaItem right;

    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        return parseFromJson(jsonObject);
    }

    public void setRight(MediaItem mediaItem) {
        this.right = mediaItem;
    }

    public void setLeft(NamedRef namedRef) {
        this.left = namedRef;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof ValuePair)) {
            return false;
        }

        ValuePair that = (ValuePair) object;

        // Asking the other object lets a subclass that overrides canEqual refuse equality, which
        // keeps equals symmetric.
        if (!that.canEqual(this)) {
            return false;
        }

        NamedRef thisLeft = this.getLeft();
        NamedRef thatLeft = that.getLeft();

        if (thisLeft != null ? !thisLeft.equals(thatLeft) : thatLeft != null) {
            return false;
        }

        MediaItem thisRight = this.getRight();
        MediaItem thatRight = that.getRight();

        if (thisRight != null ? !thisRight.equals(thatRight) : thatRight != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 59;

        int result = 1;

        NamedRef namedRef = this.getLeft();
        // A null side adds 43 instead of throwing. With both sides null: (1*59+43)*59+43 = 6061.
        result = result * prime + (namedRef == null ? 43 : namedRef.hashCode());

        MediaItem mediaItem = this.getRight();
        result = result * prime + (mediaItem == null ? 43 : mediaItem.hashCode());

        return result;
    }

    protected boolean canEqual(Object object) {
        return object instanceof ValuePair;
    }

    public NamedRef getLeft() {
        return left;
    }

    public MediaItem getRight() {
        return right;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The slices 0..16 and 17..25 must match the ones parseFromJson reads, or a round trip
        // drops a field.
        return new JSONObject()
                .put(decode(encodedChars, 0, 17, '\0'), toJsonObject((JsonModel) left))
                .put(decode(encodedChars, 17, 9, '\0'), toJsonObject((JsonModel) right));
    }

    public ValuePair parseFromJson(JSONObject jsonObject) throws JSONException {
        // The JsonModel version runs first. The result is this, so fromJson returns the same
        // instance.
        super.fromJson(jsonObject);

        left = getObject(decode(encodedChars, 0, 17, '\0'), false, NamedRef.class);
        right = getObject(decode(encodedChars, 17, 9, '\0'), false, MediaItem.class);
        return this;
    }

    // Decodes a slice of the encoded table by xoring with a position-dependent key.
    private static String decode(char[] source, int offset, int length, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The long mask is cut down to a char, so only its low 16 bits matter. A key of '\0'
            // leaves the value unchanged.
            chars[i] = (char) (int) (source[offset + i] ^ (i * xorKey) ^ key);
        }
        // Interning gives every decode of the same slice one pooled String instance.
        return new String(chars).intern();
    }
}
