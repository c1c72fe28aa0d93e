/*
 * Builds a CVM request payload. The constructor passes the token, transaction and card values to
 * CardData with a fixed component value, and keeps a CVM type and two AuthToken4 blocks. toJson
 * adds three entries to the parent's JSON, and their keys are decoded at runtime from static
 * tables. The static initializer runs initKeys first so that charTable and charKey are set before
 * any decoding.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CvmType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CVM request payload with CVM type and extra data blocks.
 */

public class CvmRequest3 extends CardData {

    private CvmType cvmType;
    private AuthToken4 primaryCrypto;
    private AuthToken4 secondaryCrypto;

    /**
     * The values are stored as given. toJson calls methods on cvmType and on both AuthToken4
     * blocks, so each must be non-null by the time it is called.
     */
    public CvmRequest3(String tokenId, String dpaTransactionId,  String digitalizedCard, CvmType retype, AuthToken4 primaryCrypto, AuthToken4 secondaryCrypto) {
        super(tokenId, dpaTransactionId, ComponentIdentifier.MPA.getValue(), digitalizedCard);
        this.cvmType = retype;
        this.secondaryCrypto = secondaryCrypto;
        this.primaryCrypto = primaryCrypto;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Each key is built in two steps. decodeChars takes the slice of charTable at (0,7),
        // (7,11) or (18,11) and XOR-unmasks it. decodeKey then turns that text into bytes and maps
        // them through keyTable with shift 127. JSONObject.put returns the same object, which lets
        // the calls chain.
        return super.toJson()
                .put(decodeKey(null,decodeChars('\0',0,7).intern(),null,127).intern(), cvmType.getValueStr())
                .put(decodeKey(null,decodeChars('\0',7,11).intern(),null,127).intern(), primaryCrypto.toJson())
                .put(decodeKey(null,decodeChars('\uc11d',18,11).intern(),null,127).intern(), secondaryCrypto.toJson());
    }

    private static long charKey;
    private static char[] charTable;
    private static int keyOffset = 5;
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    private static char[] keyTable = {};

    static {
        initKeys();
    }

    // Decodes an obfuscated key from the input form selected by the flags.
    private static String decodeKey(String chars, String bytes, int[] ints, int shift) {
        // Any Throwable, including a checked encoding exception from getBytes, is rethrown
        // unchanged through rethrow. This is why the method declares no checked exceptions.
        try {
            byte[] byteInput = null;
            if (bytes != null) {
                // The charset name passed to getBytes is itself decoded from charTable positions
                // 29 through 38.
                byteInput = bytes.getBytes(decodeChars('\0', 29, 10).intern());
            }
            char[] charInput = null;
            if (chars != null) {
                charInput = chars.toCharArray();
            }
            char[] table = keyTable;
            int base = keyOffset;
            if (useByteInput) {
                int length = byteInput.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    // This uses the same mirrored lookup as the other paths: the element at
                    // length-1-i plus shift indexes keyTable, then keyOffset is subtracted.
                    out[i] = (char) (table[byteInput[length - 1 - i] + shift] - base);
                }
                return new String(out);
            }
            if (useCharInput) {
                int length = charInput.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[charInput[length - 1 - i] - shift] - base);
                }
                return new String(out);
            }
            int length = ints.length;
            char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                out[i] = (char) (table[ints[length - 1 - i] - shift] - base);
            }
            return new String(out);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodeChars(char mask, int start, int length) {
        char[] arrayOfChar = new char[length];
        for (int i = 0; i < length; i++) {
            // Char i is charTable[start + i] XORed with the long i * charKey and then with mask,
            // and the result is truncated to a char, so only the low 16 bits count. For i = 0 the
            // key term is 0, so the first char is just the table entry XOR mask.
            arrayOfChar[i] = (char) (int) (charTable[start + i] ^ i * charKey ^ mask);
        }
        return new String(arrayOfChar);
    }

    static void initKeys() {
        charTable = new char[]{};
        charKey = 5887516436160752574L;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is, even when
     * it is checked. The RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
