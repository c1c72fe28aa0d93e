/*
 * Holds a payment card's details (a key object, card number, holder name, token, label, reference,
 * status, CVM type and expiry) together with an array of CvmRule entries, and converts them to and
 * from JSON. The JSON keys, and the method names that equals and hashCode call by reflection, are
 * built at runtime by static decoding helpers. Those helpers read tables that the static
 * initializer fills, so the tables are set before any instance exists. The add method fills ten
 * rule slots and then overwrites them in ring order, while get and toList read them back newest
 * first. fromJson calls fillFromJson for the scalar fields and then rebuilds the rule array from a
 * JSON array.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

public class CardProfile extends JsonModel implements Serializable {

    private static final long serialVersionUID = -8589731452892608539L;

    /**
     * Source characters for decodeChars. Each slice is picked by offset and length, and the cast
     * back to char keeps only the low 16 bits of each mixed value.
     */
    private static char[] charTable;
    /**
     * Multiplied by the character's position inside decodeChars, so the first character of any
     * slice is unaffected by it.
     */
    private static long keyLong;
    /**
     * flagBits, xorMask and offsetLong are XORed into every character that decodeString produces,
     * after the per-round key character.
     */
    private static int flagBits = 0;
    private static char xorMask = '\ubae2';
    private static long offsetLong = 0L;

    /**
     * Serves as the ring size for add and get, and as the minimum length of the items array after
     * every constructor and fromJson.
     */
    private static final short DEFAULT_CAPACITY = 10;

    /**
     * Assigned by initKey and XORed into every character that unscramble produces.
     */
    private static long unscrambleKey;
    /**
     * Subtracted from each looked-up table entry in decryptString, whichever input branch is
     * taken.
     */
    private static int charOffset = 293;
    /**
     * Together with decodeBytes, this selects the branch in decryptString; because decodeBytes is
     * true, the byte branch is tested first and taken.
     */
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;
    private static char[] itemCharTable = new char[] {};

    static {
        // The static block comes after the field initializers, so the values assigned here are not
        // overwritten by them. The block must finish before decodeChars, decodeString or
        // unscramble are used.
        initTables();
        initKey();
    }

    /**
     * The slot that add overwrites next once the array has filled up. fromJson resets it to 0.
     */
    short nextIndex = 0;
    /**
     * The count of live entries in items, counted from index 0. get and toList treat it as the
     * number of readable rules.
     */
    short size = 0;
    /**
     * Backing store for the rules, indexed by add and get. Slots at index size and above hold no
     * rule.
     */
    private CvmRule[] items;

    private CvmType cvmType;
    private String cardNumber;
    private String token;
    private String label;
    private String expiry;
    private String holderName;

    private String reference;

    private String status;

    /**
     * toJson calls serialize on this object without a null check, so it must be set before toJson
     * runs.
     */
    private CryptoObject key;

    /**
     * Every other constructor chains here, so items is never null and starts with ten empty slots.
     */
    public CardProfile() {
        this.items = new CvmRule[DEFAULT_CAPACITY];
    }

    /**
     * Only the rule array is read from the parcel; all scalar fields stay null. Arrays.copyOf into
     * CvmRule[] throws ArrayStoreException if any element is not a CvmRule. A null array leaves
     * the ten empty slots from this().
     */
    public CardProfile(Parcel parcel) {
        this();
        Parcelable[] parcelables = parcel.readParcelableArray(CardProfile.class.getClassLoader());
        if (parcelables != null) {
            this.items = Arrays.copyOf(parcelables, Math.max(parcelables.length, DEFAULT_CAPACITY), CvmRule[].class);
            this.size = (short) parcelables.length;
        }
    }

    /**
     * Sets cvmType but leaves reference and status null. The parameter order differs from the
     * seven-argument constructor.
     */
    public CardProfile(CvmType cvmType, String cardNumber, String token, String label, String expiry, String holderName) {
        this();
        this.cvmType = cvmType;
        this.cardNumber = cardNumber;
        this.token = token;
        this.label = label;
        this.expiry = expiry;
        this.holderName = holderName;
    }

    /**
     * Sets reference and status but leaves cvmType null.
     */
    public CardProfile(String cardNumber, String expiry, String holderName, String token, String label, String reference, String status) {
        this();
        this.cardNumber = cardNumber;
        this.expiry = expiry;
        this.holderName = holderName;
        this.token = token;
        this.label = label;
        this.reference = reference;
        this.status = status;
    }

    public CryptoObject getKey() {
        return key;
    }

    public void setKey(CryptoObject key) {
        this.key = key;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CvmType getCvmType() {
        return cvmType;
    }


    public void setCvmType(CvmType cvmType) {
        this.cvmType = cvmType;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     * Compares key, cardNumber, holderName, token, label, reference, status, cvmType and expiry in
     * that order, and stops at the first mismatch. Two nulls match, but a null never matches a
     * non-null. For a non-null field it invokes the runtime-named one-argument Object method on
     * this side's value, passing the other side's value, and casts the result to Boolean. The rule
     * array and nextIndex take no part in the comparison.
     */
    @Override
    public boolean equals(Object o) {
        try {
            // The comparison method is resolved by name at runtime.
            String methodName = decodeString(decodeChars('\0', 99, 4).intern(), 0, decodeChars('\0', 103, 6).intern(), '\u6b37', decodeChars('\0', 14, 4).intern()).intern();
            if (o == this) {
                return true;
            }
            if (!(o instanceof CardProfile)) {
                return false;
            }
            final CardProfile other = (CardProfile) o;
            // Asking the other object's canEqual keeps the result symmetric when a subclass
            // narrows canEqual.
            if (!other.canEqual((Object) this)) {
                return false;
            }
            final CryptoObject this$key = this.getKey();
            final CryptoObject other$key = other.getKey();
            if (this$key == null) {
                if (other$key != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    // Lookup on Object.class with one Object parameter, but invoke dispatches to
                    // the override in the field value's runtime class.
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$key, new Object[]{other$key});
                } catch (Throwable e) {
                    // Unwraps the cause that invoke wraps around whatever the called method threw,
                    // so the caller sees the original throwable. A throwable with no cause is
                    // rethrown as it stands.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            final String this$cardNumber = this.getCardNumber();
            final String other$cardNumber = other.getCardNumber();
            if (this$cardNumber == null) {
                if (other$cardNumber != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$cardNumber, new Object[]{other$cardNumber});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            final String this$holderName = this.getHolderName();
            final String other$holderName = other.getHolderName();
            if (this$holderName == null) {
                if (other$holderName != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$holderName, new Object[]{other$holderName});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            final String this$token = this.getToken();
            final String other$token = other.getToken();
            if (this$token == null) {
                if (other$token != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$token, new Object[]{other$token});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            final String this$label = this.getLabel();
            final String other$label = other.getLabel();
            if (this$label == null) {
                if (other$label != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$label, new Object[]{other$label});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            final String this$reference = this.getReference();
            final String other$reference = other.getReference();
            if (this$reference == null) {
                if (other$reference != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$reference, new Object[]{other$reference});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            final String this$status = this.getStatus();
            final String other$status = other.getStatus();
            if (this$status == null) {
                if (other$status != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$status, new Object[]{other$status});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            final CvmType this$cvmType = this.getCvmType();
            final CvmType other$cvmType = other.getCvmType();
            if (this$cvmType == null) {
                if (other$cvmType != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$cvmType, new Object[]{other$cvmType});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            final String this$expiry = this.getExpiry();
            final String other$expiry = other.getExpiry();
            // As the last field, its result is returned directly instead of being tested and
            // falling through.
            if (this$expiry == null) {
                return other$expiry == null;
            }
            boolean same;
            try {
                same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(this$expiry, new Object[]{other$expiry});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return same;
        } catch (Throwable undeclared) {
            // rethrow lets any throwable, checked ones included, leave a method that declares
            // none. Its RuntimeException return type only allows the call to be written after
            // throw.
            throw rethrow(undeclared);
        }
    }

    /**
     * Starts at 1 and, for each of the nine fields that equals compares, in the same order,
     * computes result = result * 59 + h. Here h is 43 for null, otherwise the Integer returned by
     * the runtime-named no-argument method. With all fields null, the first step gives 1 * 59 + 43
     * = 102 and the second gives 102 * 59 + 43 = 6061. Later steps wrap on int overflow.
     */
    @Override
    public int hashCode() {
        try {
            // The hashing method is resolved by name at runtime.
            String methodName = decodeString(decodeChars('\uc1ec', 109, 4).intern(), 0, decodeChars('\ufe1b', 113, 8).intern(), '\0', decodeChars('\0', 14, 4).intern()).intern();
            int result = 1;
            final CryptoObject key = this.getKey();
            int keyHash;
            if (key == null) {
                keyHash = 43;
            } else {
                try {
                    // A null parameter-type array and a null argument array both mean no arguments
                    // for getMethod and invoke.
                    keyHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(key, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + keyHash;
            final String other$cardNumber = this.getCardNumber();
            int cardNumberHash;
            if (other$cardNumber == null) {
                cardNumberHash = 43;
            } else {
                try {
                    cardNumberHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(other$cardNumber, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + cardNumberHash;
            final String other$holderName = this.getHolderName();
            int holderNameHash;
            if (other$holderName == null) {
                holderNameHash = 43;
            } else {
                try {
                    holderNameHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(other$holderName, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + holderNameHash;
            final String other$token = this.getToken();
            int tokenHash;
            if (other$token == null) {
                tokenHash = 43;
            } else {
                try {
                    tokenHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(other$token, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + tokenHash;
            final String other$label = this.getLabel();
            int labelHash;
            if (other$label == null) {
                labelHash = 43;
            } else {
                try {
                    labelHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(other$label, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + labelHash;
            final String other$reference = this.getReference();
            int referenceHash;
            if (other$reference == null) {
                referenceHash = 43;
            } else {
                try {
                    referenceHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(other$reference, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + referenceHash;
            final String other$status = this.getStatus();
            int statusHash;
            if (other$status == null) {
                statusHash = 43;
            } else {
                try {
                    statusHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(other$status, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + statusHash;
            final CvmType other$cvmType = this.getCvmType();
            int cvmTypeHash;
            if (other$cvmType == null) {
                cvmTypeHash = 43;
            } else {
                try {
                    cvmTypeHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(other$cvmType, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + cvmTypeHash;
            final String other$expiry = this.getExpiry();
            int expiryHash;
            if (other$expiry == null) {
                expiryHash = 43;
            } else {
                try {
                    expiryHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(other$expiry, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            result = result * 59 + expiryHash;
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * A subclass that overrides this to reject plain CardProfile instances makes equals return
     * false in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CardProfile;
    }

    /**
     * Adds eight entries to the parent's JSON: the serialized key, six string fields and the
     * rules. cvmType and expiry are not written. Each key name is decoded again on every call, and
     * each shares the same state text dec. The rule array is cut to its first size slots, so it
     * keeps storage order, not newest-first order.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        String dec = decodeChars('\0', 14, 4).intern();
        return (JSONObject) super.toJson()
                .put(decodeString(decodeChars('\uf487', 0, 4).intern(), 0, decodeChars('\0', 4, 10).intern(), '\0', dec).intern(), this.key.serialize())
                .put(decodeString(decodeChars('\0', 18, 4).intern(), 0, decodeChars('\0', 22, 2).intern(), '\u6bc4', dec).intern(), this.cardNumber)
                .put(decodeString(decodeChars('\0', 24, 4).intern(), -158005534, decodeChars('\0', 28, 3).intern(), '\u13ec', dec).intern(), this.holderName)
                .put(decodeString(decodeChars('\ue19f', 31, 4).intern(), -56332304, decodeChars('\0', 35, 3).intern(), '\udc0f', dec).intern(), this.token)
                .put(decodeString(decodeChars('\u0849', 38, 4).intern(), 0, decodeChars('\ucd81', 42, 6).intern(), 'H', dec).intern(), this.label)
                .put(decodeString(decodeChars('\0', 48, 4).intern(), -1567136711, decodeChars('\u4100', 52, 17).intern(), '\u77c7', dec).intern(), this.reference)
                .put(decodeString(decodeChars('\u6535', 69, 4).intern(), 0, decodeChars('\u1555', 73, 26).intern(), '\ub205', dec).intern(), this.status)
                .put(decryptString(null, unscramble(new char[] {}).intern(), null, 127).intern(), toJsonArray(Arrays.copyOf(this.items, this.size)))
                ;
    }

    /**
     * fillFromJson runs first for the scalar fields. getJSONArray throws JSONException if the
     * rules entry is missing. More than ten rules keep their full length, and fewer leave empty
     * slots up to ten. Resetting nextIndex to 0 makes the next overwrite after the array is full
     * hit slot 0.
     */
    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        fillFromJson(jsonObject);
        CvmRule[] rules = this.parseItems(jsonObject.getJSONArray(
                decryptString(null, unscramble(new char[] {}).intern(), null, 127).intern()));
        this.items = Arrays.copyOf(rules, Math.max(rules.length, DEFAULT_CAPACITY));
        this.size = (short) rules.length;
        this.nextIndex = 0;
        return this;
    }

    /**
     * super.fromJson runs before any field is read. Each field is then fetched through the
     * inherited getString, using the same decoded key arguments as toJson, so the two lists must
     * change together. The key is rebuilt with CryptoObject.parse. cvmType and expiry are not
     * read, to match toJson.
     */
    public CardProfile fillFromJson(JSONObject jsonObject) throws JSONException {
        String dec = decodeChars('\0', 14, 4).intern();
        super.fromJson(jsonObject);
        this.key = CryptoObject.parse(this.getString(decodeString(decodeChars('\uf487', 0, 4).intern(), 0, decodeChars('\0', 4, 10).intern(), '\0', dec).intern()));
        this.cardNumber = this.getString(decodeString(decodeChars('\0', 18, 4).intern(), 0, decodeChars('\0', 22, 2).intern(), '\u6bc4', dec).intern());
        this.holderName = this.getString(decodeString(decodeChars('\0', 24, 4).intern(), -158005534, decodeChars('\0', 28, 3).intern(), '\u13ec', dec).intern());
        this.token = this.getString(decodeString(decodeChars('\ue19f', 31, 4).intern(), -56332304, decodeChars('\0', 35, 3).intern(), '\udc0f', dec).intern());
        this.label = this.getString(decodeString(decodeChars('\u0849', 38, 4).intern(), 0, decodeChars('\ucd81', 42, 6).intern(), 'H', dec).intern());
        this.reference = this.getString(decodeString(decodeChars('\0', 48, 4).intern(), -1567136711, decodeChars('\u4100', 52, 17).intern(), '\u77c7', dec).intern());
        this.status = this.getString(decodeString(decodeChars('\u6535', 69, 4).intern(), 0, decodeChars('\u1555', 73, 26).intern(), '\ub205', dec).intern());
        return this;
    }

    // Decodes a string by mixing the key and state characters round by round.
    private static String decodeString(String keyText, int shift, String dataText, char mask, String stateText) {
        // keyText needs at least four characters, because the loop reads keyChars[(index + 3) %
        // 4], and stateText needs at least three for round[2]. mask alters only the first key
        // character, and shift alters only the third state character, before the loop starts.
        // CharMixer.mix runs with the key, round and index before each character is produced. For
        // example, character 0 uses keyChars[3] and character 1 uses keyChars[0]. The output has
        // one character per character of dataText.
        char[] state = stateText != null ? stateText.toCharArray() : null;
        char[] data = dataText != null ? dataText.toCharArray() : null;
        char[] keyChars = (keyText != null ? keyText.toCharArray() : null).clone();
        char[] round = state.clone();
        keyChars[0] = (char) (mask ^ keyChars[0]);
        round[2] += (char) shift;
        int length = data.length;
        char[] cArr = new char[length];
        for (int index = 0; index < length; index++) {
            CharMixer.mix(keyChars, round, index);
            cArr[index] = (char) (int) (data[index] ^ keyChars[(index + 3) % 4] ^ offsetLong ^ flagBits ^ xorMask);
        }
        return new String(cArr);
    }

    // Reads a slice of the character table, unmasking each character.
    private static String decodeChars(char seed, int offset, int length) {
        // Character i is charTable[offset + i] ^ (i * keyLong) ^ seed. With seed '\0' and i = 0,
        // that reduces to charTable[offset]. offset + length must not exceed the table's length.
        final char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            result[index] = (char) (int) (charTable[offset + index] ^ index * keyLong ^ seed);
        }
        return new String(result);
    }

    /**
     * Called from the static block and sets both values that decodeChars reads.
     */
    static void initTables() {
        charTable = new char[]{};
        keyLong = -269287470185372150L;
    }

    /**
     * T is inferred as an unchecked type at each call site, and the cast is erased at runtime, so
     * the original throwable propagates unchanged. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

	/**
	 * Appends the rule while there is room; once full, overwrites the oldest
	 * entry in ring-buffer order. Returns the slot that was written.
	 */
	public short add(CvmRule cvmRule) {
		// While not full, the rule goes to index size. When size reaches ten, nextIndex is still
		// 0, so the first overwrite replaces slot 0, the oldest entry. From then on, nextIndex
		// advances modulo size. For example, with nextIndex 9 the rule goes to slot 9 and
		// nextIndex becomes 0.
		if (this.size < DEFAULT_CAPACITY) {
			short s = this.size;
			this.items[s] = cvmRule;
			this.size = (short) (s + 1);
			return s;
		}
		short s = this.nextIndex;
		this.items[s] = cvmRule;
		this.nextIndex = (short) ((short) (s + 1) % this.size);
		return s;
	}

	/**
	 * Returns the n-th most recent rule, where 1 is the newest.
	 */
	public CvmRule get(short n) {
		// Valid n runs from 1 to size. Before the array is full, slot size - n holds the rule, so
		// with size 3, get(1) is items[2], get(3) is items[0], and get(4) returns null.
		short n2;
		if (this.size < DEFAULT_CAPACITY) {
			n2 = (short) ((short) (this.size - n) + 1);
			if (n2 < 1) {
				return null;
			}
			return this.items[n2 - 1];
		}
		// Once full, the slot is (nextIndex - n + size) % size. With nextIndex 4 and size 10,
		// get(1) reads slot 3, the last one that add wrote, and get(10) reads slot 4, the oldest.
		int offset = this.nextIndex - n;
		n2 = (short) ((short) ((short) (offset + this.size) % this.size) + 1);
		return this.items[n2 - 1];
	}

	/**
	 * Calls get for 1 through size, so the list runs newest first and has exactly size elements.
	 */
	public List<CvmRule> toList() {
		List<CvmRule> list = new ArrayList<CvmRule>(this.size);
		for (short n = 1; n <= this.size; ++n) {
			CvmRule k = this.get(n);
			list.add(k);
		}
		return list;
	}

	/**
	 * Each array element is parsed by a fresh CvmRule's fromJson. The raw list holds whatever that
	 * call returns, and toArray into CvmRule[] requires every element to be a CvmRule. An empty
	 * JSON array gives a zero-length result.
	 */
	@SuppressWarnings("unchecked")
	private CvmRule[] parseItems(JSONArray jsonArray) throws JSONException {
		List list = new ArrayList<>();
		for (int index = 0; index < jsonArray.length(); index++) {
			list.add(new CvmRule().fromJson(jsonArray.getJSONObject(index)));
		}
		return (CvmRule[]) list.toArray(new CvmRule[0]);
	}

	/**
	 * Output character i comes from input element length - 1 - i, so the input is read in reverse.
	 * Each input value indexes itemCharTable, and charOffset is subtracted from the entry found.
	 * The byte branch adds shift to each value, while the int and char branches subtract it. A
	 * byte b reads table[b + shift]; with a shift of 127, b = -127 reads index 0 and b = 127 reads
	 * index 254. The charset name that getBytes uses is itself produced by unscramble.
	 */
	private static String decryptString(String encodedChars, String encodedBytes, int[] encodedInts, int shift) {
		try {
			byte[] bytes = null;
			if (encodedBytes != null) {
				bytes = encodedBytes.getBytes(unscramble(new char[] {}).intern());
			}
			char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
			char[] table = itemCharTable;
			int offset = charOffset;
			if (decodeBytes) {
				int length = bytes.length;
				char[] result = new char[length];
				for (int i = 0; i < length; i++) {
					result[i] = (char) (table[bytes[length - 1 - i] + shift] - offset);
				}
				return new String(result);
			}
			if (!decodeChars) {
				int length = encodedInts.length;
				char[] result = new char[length];
				for (int i = 0; i < length; i++) {
					result[i] = (char) (table[encodedInts[length - 1 - i] - shift] - offset);
				}
				return new String(result);
			}
			int length = chars.length;
			char[] result = new char[length];
			for (int i = 0; i < length; i++) {
				result[i] = (char) (table[chars[length - 1 - i] - shift] - offset);
			}
			return new String(result);
		} catch (UnsupportedEncodingException e) {
			// getBytes declares UnsupportedEncodingException, which is passed on unchecked and not
			// wrapped.
			throw sneakyThrow(e);
		}
	}

	/**
	 * The first element is the key and is not part of the output, so n input chars give n - 1
	 * output chars. Output char i - 1 is scrambled[i] ^ (i * key) ^ unscrambleKey, cut to 16 bits.
	 * For example, a four-element input yields three characters, the first one using 1 * key.
	 */
	private static String unscramble(char[] scrambled) {
		char key = scrambled[0];
		char[] result = new char[scrambled.length - 1];
		for (int i = 1; i < scrambled.length; i++) {
			result[i - 1] = (char) (int) (scrambled[i] ^ i * key ^ unscrambleKey);
		}
		return new String(result);
	}

	/**
	 * Runs in the static block after initTables and sets the only value unscramble reads besides
	 * its input.
	 */
	static void initKey() {
		unscrambleKey = -8276111208326927090L;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// As in rethrow, the cast to T is erased at runtime, so it cannot fail, and the original
		// exception propagates as it stands.
		throw (T) thrown;
	}
}
