package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import vm.CharCipher3;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Class to encapsulate contact information.
 */
public class ContactInfo extends JsonModel implements Parcelable {
    public static final Parcelable.Creator<ContactInfo> CREATOR;
    private static int decodeOffset;
    private static boolean useCharInput;
    private static boolean useByteInput;
    private static long decodeKey;
    private static char[] decodeTable;
    private String email;
    private String firstName;
    private String lastName;
    private String phone;

    static {
        decodeKey = 4679055434152313258L;
        decodeOffset = 121;
        useCharInput = true;
        useByteInput = true;
        decodeTable = new char[]{};
        CREATOR = new ContactInfoCreator();
    }

    /**
     * Constructor.
     *
     * @param firstName First name
     * @param lastName  Last name
     * @param email     Email.
     * @param phone     Phone number.
     */
    public ContactInfo(String firstName, String lastName, String email, String phone) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
    }

    /**
     * Sets all members from the JSONObject.
     *
     * @param json JSONObject to serialize.
     * @return This instance.
     * @throws JSONException shouldn't happen.
     */
    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        return populateFromJson(json);
    }

    /**
     * Converts this object to a JSONObject.
     *
     * @return This object as a JSONObject.
     * @throws JSONException shouldn't happen.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject()
                .put(decodeText(null, decodeChars(new char[]{}).intern(), null, 127).intern(), this.firstName)
                .put(decodeText(null, decodeChars(new char[]{}).intern(), null, 127).intern(), this.lastName)
                .put(decodeText(null, decodeChars(new char[]{}).intern(), null, 127).intern(), this.email)
                .put(decodeText(null, decodeChars(new char[]{}).intern(), null, 127).intern(), this.phone);
        return json;
    }

    /**
     * Sets all members from the JSONObject.
     *
     * @param json JSONObject to serialize.
     * @return This instance.
     * @throws JSONException shouldn't happen.
     */
    public ContactInfo populateFromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        this.firstName = getString(decodeText(null, decodeChars(new char[]{}).intern(), null, 127).intern());
        this.lastName = getString(decodeText(null, decodeChars(new char[]{}).intern(), null, 127).intern());
        this.email = getString(decodeText(null, decodeChars(new char[]{}).intern(), null, 127).intern());
        this.phone = getString(decodeText(null, decodeChars(new char[]{}).intern(), null, 127).intern());
        return this;
    }

    /**
     * Gets first name.
     *
     * @return First name.
     */
    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Gets last name (family name).
     *
     * @return Last name.
     */
    public String getLastName() {
        return this.lastName;
    }

    /**
     * Gets email.
     *
     * @return Email.
     */
    public String getEmail() {
        return this.email;
    }

    /**
     * Gets phone number.
     *
     * @return Phone number.
     */
    public String getPhone() {
        return this.phone;
    }

    /**
     * Constructor.
     *
     * @param in Parcel to read.
     */
    public ContactInfo(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
    }

    public ContactInfo() {
        this.firstName = "";
        this.lastName = "";
        this.email = "";
        this.phone = "";
    }

    /**
     * Describes contents.
     *
     * @return Bit mask describing contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes object to a parcel.
     *
     * @param dest  Parcel to write the state of this object to.
     * @param flags Optional flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phone);
    }

    /**
     * Decodes an obfuscated string by looking up each input value, in reverse order, in the decode table.
     */
    private static String decodeText(int[] codes, String encoded, String encodedChars, int base) {
        char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
        byte[] bytes = null;
        if (encoded != null) {
            try {
                bytes = encoded.getBytes(decodeChars(new char[]{}).intern());
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }
        }
        char[] table = decodeTable;
        int offset = decodeOffset;
        if (useByteInput) {
            int length = bytes.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[bytes[length - 1 - index] + base] - offset);
            }
            return new String(result);
        }
        if (useCharInput) {
            int length = chars.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[chars[length - 1 - index] - base] - offset);
            }
            return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            result[index] = (char) (table[codes[length - 1 - index] - base] - offset);
        }
        return new String(result);
    }

    /**
     * Decodes an obfuscated string; the first four characters of the unscrambled data form the XOR key.
     */
    private static String decodeChars(char[] encoded) {
        char[] unscramble = CharCipher3.unscramble(decodeKey, encoded);
        for (int index = 4; index < unscramble.length; index++) {
            unscramble[index] = (char) ((int) (((long) (unscramble[index] ^ unscramble[index % 4])) ^ (decodeKey * ((long) (index - 4)))));
        }
        return new String(unscramble, 4, unscramble.length - 4);
    }

    /**
     * Throws the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
