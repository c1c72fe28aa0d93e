/*
 * Builds the JSON form of an MPA card component. The constructor hands the PAN, expiry, MPA
 * identifier and cryptogram to CardData and keeps the token. toJson adds the token and the default
 * payment model code to the parent's JSON. The names of those two entries are produced at run time
 * by two static stages, decryptKey and then decryptString, which read key and keyMask as set by
 * the static initializer.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.online.payment.model.PaymentModel;

import vm.CharCipher3;

import org.json.JSONException;
import org.json.JSONObject;

public class MpaComponent extends CardData {

    private static int counterC = 0;
    private static int counterD = 0;
    private static int counterE = 1;
    private static int counterF = 1;

    private static final String keyA = null;
    private static final String keyB = null;
    private static long key;

    /**
     * Used as the long mask in decryptString; it stays 0 until the static block assigns it.
     */
    private static long keyMask;

    static {
        // key has to be set before any decryptKey call, because toJson relies on it.
        initKeys();
        keyMask = 6955298406616580197L;
        counterF = (counterC + 67) % 128;
        if ((counterF % 2 != 0 ? 1 : 0) == 0) {
            try {
                int unused = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    private String token2;

    public MpaComponent(String clearPan, String expiryDate, String cryptogram, String token) {
        super(clearPan, expiryDate, ComponentIdentifier.MPA.getValue(), cryptogram);
        token2 = token;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The bit expression equals counterD + 15. Here (d ^ 15) | (d & 15) is d | 15, (d | 15) &
        // ~(d & 15) is d ^ 15, and 2(d | 15) − (d ^ 15) = d + 15. With counterD = 0 it gives 30 −
        // 15 = 15.
        counterE = ((((counterD ^ 15) | (counterD & 15)) << 1) - ((counterD | 15) & ~(counterD & 15))) % 128;

        // Each put returns the same JSONObject, so both entries end up in the parent's object,
        // which is what this method returns.
        JSONObject json = super.toJson()
                .put(decryptString(decryptKey(new char[]{}).intern()).intern(), token2)
                .put(decryptString(decryptKey(new char[]{}).intern()).intern(), PaymentModel.DEFAULT.getCode());

        counterC = (counterF + 31) % 128;
        // Adding 116 − 1 steps counterD by 115 and keeps it in 0..127.
        counterD = (counterE + 116 - 1) % 128;
        int status;
        if (counterD % 2 != 0) {
            counterC = (counterF + 9) % 128;
            status = ((counterC % 2 != 0 ? 0 : 1) != 0 ? 60 : 91);
        } else {
            counterC = (counterF + 41) % 128;
            status = 36;
        }

        if (status != 36) {
            try {
                int unused = 8 / 0;
                return json;
            } catch (Throwable t) {
                throw t;
            }
        }
        return json;
    }

    // First decoding stage for an encoded string constant.
    private static String decryptKey(char[] input) {
        counterF = (counterC + 43) % 128;
        char[] data = CharCipher3.decodeChars(key, input);
        // The decoded array needs at least four chars. The first four form a repeating mask. Each
        // later char is XORed with data[i % 4] and with (i − 4) * key, and the char cast keeps
        // only the low 16 bits of that long. At i = 5, for example, it is XORed with data[1] and
        // key. The first four chars are dropped from the result.
        for (int i = 4; i < data.length; i++) {
            counterF = (counterC + 85) % 128;
            data[i] = (char) (data[i] ^ data[i % 4] ^ ((i - 4) * key));
            counterC = (counterF + 113) % 128;
        }
        return new String(data, 4, data.length - 4);
    }

    // Second decoding stage for an encoded string constant.
    private static String decryptString(String raw) {
        counterF = (counterC + 53) % 128;
        counterD = (counterE + 25) % 128;

        boolean convert;
        if (raw == null) {
            counterF = (counterC + 115) % 128;
            convert = counterF % 2 == 0;
        } else {
            convert = true;
        }

        char[] source = null;
        if (convert) {
            counterD = (counterE + 91) % 128;
            if (counterD % 2 != 0) {
                counterF = (counterC + 3) % 128;
            }
            source = raw.toCharArray();
        }

        // The chars of raw go through CharDecoder.decode with keyMask. They then get the same
        // four-char mask removal as decryptKey, with keyMask in place of key.
        char[] decoded = CharDecoder.decode(keyMask, source);

        counterC = (counterF + 21) % 128;
        if ((counterC % 2 != 0 ? 63 : 76) != 76) {
            int scaled = counterD * 114;
            counterE = scaled + 12113;
            if (scaled << 3 == 0) {
                counterF = (counterC + 35) % 128;
            }
        } else {
            int next = counterD + 99;
            counterE = next % 128;
            if (next % 2 == 0) {
                counterF = (counterC + 35) % 128;
            }
        }

        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ ((i - 4) * keyMask));
        }

        return new String(decoded, 4, decoded.length - 4);
    }

    static void initKeys() {
        key = -3813184383295238896L;
    }
}
