/*
 * Holds one CVM record (type, issuer, identifier, authorization code, token, label, reference and
 * a CryptoObject payload) and converts it to and from JSON on top of JsonModel. toJson and
 * fromJsonObject never hold the JSON key names as literals: each key is rebuilt at call time by
 * decodeInts and then decodeChars from packed int arrays. Both decoders depend on keyTable, which
 * the static initializer fills at class load.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import vm.ArrayMixer;

import org.json.JSONException;
import org.json.JSONObject;

@EqualsAndHashCode(callSuper = false)
public class CvmRecord extends JsonModel implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -8589731452892608539L;

    /**
     * Only the low 16 bits affect the result, because decodeChars casts each XOR result down to
     * char.
     */
    private static final long XOR_KEY = 6354696603463217154L;

    /**
     * Shared template for decodeInts, which works on a fresh clone each call so every decode
     * starts from the same table whatever ArrayMixer does to its copy.
     */
    private static int[] keyTable;

    static {
        initKeyTable();
    }

    @Getter
    private CryptoObject payload;

    @Getter
    private String issuer;

    @Setter
    @Getter
    private String ident;

    @Setter
    @Getter
    private String authCode;

    @Setter
    @Getter
    private String token;

    @Setter
    @Getter
    private String label;

    @Getter
    private CvmType cvmType;

    @Setter
    @Getter
    private String ref;

    public CvmRecord() {}

    /**
     * Note the renaming: reference goes to ref, refName to label and referenceToken to token. The
     * payload is not set here and stays null until setPayload or fromJsonObject assigns it.
     */
    public CvmRecord(CvmType cvmType, String issuer, String ident, String authorizationCode, String reference, String refName, String referenceToken) {
        this.cvmType = cvmType;
        this.issuer = issuer;
        this.ident = ident;
        this.authCode = authorizationCode;
        this.ref = reference;
        this.label = refName;
        this.token = referenceToken;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Starts from the base class's JSON object and chains puts. The payload is stored as the
        // string from serialize(), not as a nested object.
        return super.toJson()
                .put(decodeChars(decodeInts(8, new int[]{-1973446747, -1570273005, 781907096, 1013929746}).intern()).intern(), issuer)
                .put(decodeChars(decodeInts(6, new int[]{-594875150, -292216720, 1388115071, 726548994}).intern()).intern(), ident)
                .put(decodeChars(decodeInts(6, new int[]{-580251911, -1708027749, -228208672, -1819439282}).intern()).intern(), authCode)
                .put(decodeChars(decodeInts(27, new int[]{222052352, -384335715, -272938026, -766528630, 1641292637, -1503898761, 1238959467, -1889611606, -1954025308, -620140106, -1707957400, -1733882280, 374699762, 1925455341}).intern()).intern(), token)
                .put(decodeChars(decodeInts(8, new int[]{958909565, 1624405466, 1511099421, -365335921}).intern()).intern(), label)
                .put(decodeChars(decodeInts(11, new int[]{1076563797, 397514984, -1163733813, 1568035187, 1691643577, 149942382}).intern()).intern(), payload.serialize())
                .put(decodeChars(decodeInts(27, new int[]{222052352, -384335715, -272938026, -766528630, 1641292637, -1503898761, 1238959467, -1889611606, -1954025308, -620140106, -1707957400, -1733882280, 374699762, 1925455341}).intern()).intern(), token);
    }

    /**
     * Delegates so that callers holding a CvmRecord can use fromJsonObject and get the narrower
     * return type.
     */
    @Override
    public JsonModel fromJson(JSONObject object) throws JSONException {
        return fromJsonObject(object);
    }

    public CvmRecord fromJsonObject(JSONObject object) throws JSONException {
        // Reads use the same decoded keys that toJson writes, so a toJson/fromJsonObject round
        // trip maps each value back to its field.
        super.fromJson(object);

        issuer = getString(decodeChars(decodeInts(8, new int[]{-1973446747, -1570273005, 781907096, 1013929746}).intern()).intern());
        ident = getString(decodeChars(decodeInts(6, new int[]{-594875150, -292216720, 1388115071, 726548994}).intern()).intern());
        authCode = getString(decodeChars(decodeInts(6, new int[]{-580251911, -1708027749, -228208672, -1819439282}).intern()).intern());
        token = getString(decodeChars(decodeInts(27, new int[]{222052352, -384335715, -272938026, -766528630, 1641292637, -1503898761, 1238959467, -1889611606, -1954025308, -620140106, -1707957400, -1733882280, 374699762, 1925455341}).intern()).intern());
        label = getString(decodeChars(decodeInts(8, new int[]{958909565, 1624405466, 1511099421, -365335921}).intern()).intern());
        // Rebuilds the payload by parsing the string stored under the key that toJson uses for
        // payload.serialize().
        payload = CryptoObject.parse(getString(decodeChars(decodeInts(11, new int[]{1076563797, 397514984, -1163733813, 1568035187, 1691643577, 149942382}).intern()).intern()));
        token = getString(decodeChars(decodeInts(27, new int[]{222052352, -384335715, -272938026, -766528630, 1641292637, -1503898761, 1238959467, -1889611606, -1954025308, -620140106, -1707957400, -1733882280, 374699762, 1925455341}).intern()).intern());


        return this;
    }

    public void setCvmType(CvmType cvmType){this.cvmType=cvmType;
    }

    public void setIssuer(String issuer){this.issuer=issuer;
    }

    public void setPayload(CryptoObject payload){this.payload=payload;
    }

    public CryptoObject getPayload(){return payload;
    }

    public String getToken(){return token;
    }

    public void setRef(String ref){this.ref=ref;
    }

    public CvmType getCvmType(){return cvmType;
    }

    // Reverses the per-character XOR encoding seeded by the first character.
    private static String decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        // The first character is only the seed and is not output, so a 7-char input yields 6
        // chars. An empty input fails here.
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // Each character is XORed with its index times the seed, then with XOR_KEY.
            long mixed = chars[i] ^ i * seed;
            decoded[i - 1] = (char) (int) (mixed ^ XOR_KEY);
        }
        return new String(decoded);
    }

    // Unpacks pairs of ints into four-char blocks, runs each block through the key table
    // and keeps the first length characters.
    private static String decodeInts(int length, int[] data) {
        char[] block = new char[4];
        // Each int yields two chars, so 4 ints give 8 slots. data must have an even length, since
        // the loop reads data[i + 1].
        char[] decoded = new char[data.length << 1];
        int[] key = keyTable.clone();
        for (int i = 0; i < data.length; i += 2) {
            // Takes the high 16 bits for the first char and the low 16 bits for the next.
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            ArrayMixer.mix(block, key, false);
            // Int index i maps to char index 2*i, e.g. i = 2 writes slots 4 to 7.
            int pos = i << 1;
            decoded[pos] = block[0];
            decoded[pos + 1] = block[1];
            decoded[pos + 2] = block[2];
            decoded[pos + 3] = block[3];
        }
        // Trims the padding: 14 ints give 28 chars and length 27 keeps the first 27.
        return new String(decoded, 0, length);
    }

    /**
     * Package-private, so calling it again resets the shared table that decodeInts clones.
     */
    static void initKeyTable() {
        keyTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

}
