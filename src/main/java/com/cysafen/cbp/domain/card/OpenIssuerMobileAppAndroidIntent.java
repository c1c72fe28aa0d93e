/*
 * Holds the action, package name and extra text of an Android intent read from JSON, with each
 * JSON key and each toString label rebuilt at run time by decode from a shared character table
 * rather than written as literals. readFromJson fills the three fields after the superclass has
 * read its own part, and fromJson delegates to it.
 */
package com.cysafen.cbp.domain.card;

import app.payment.JsonModel;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

@Data
@EqualsAndHashCode(callSuper = false)
public class OpenIssuerMobileAppAndroidIntent extends JsonModel implements Serializable {

    private static final long serialVersionUID = 3434686564206342324L;

    /**
     * Every decode call copies its slice from this one table, so each offset in params indexes
     * into it.
     */
    private static char[] encodedChars = {};

    private String action;

    private String packageName;

    private String extraTextValue;

    public OpenIssuerMobileAppAndroidIntent() {
    }

    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        return readFromJson(jsonObject);
    }

    /**
     * Runs the superclass reader first, then sets each field from the value under its decoded key,
     * using the given default when the key is absent; it returns this so fromJson can hand the
     * same object back as a JsonModel.
     */
    public OpenIssuerMobileAppAndroidIntent readFromJson(JSONObject jsonObject) throws JSONException {
        super.fromJson(jsonObject);
        this.action = optStringWithDefault(decode(false, "", new int[]{}).intern(), false, "");
        this.packageName = optStringWithDefault(decode(false, "", new int[]{}).intern(), false, "");
        this.extraTextValue = optStringWithDefault(decode(false, "", new int[]{}).intern(), false, "");
        return this;
    }

    @Override
    public String toString() {
        // Each field value is preceded by a decoded label, and intern makes equal decoded strings
        // share one instance.
        return decode(false, "", new int[]{}).intern() + action + "" +
                decode(true, null, new int[]{}).intern() + packageName + "" +
                decode(false, "", new int[]{}).intern() + extraTextValue + "";
    }

    /**
     * Rebuilds a string from the encoded character table: optional mask, rotation,
     * reversal and shift, as described by {@code params} (offset, length, shift, rotation).
     */
    @SneakyThrows
    private static String decode(boolean reverse, String mask, int[] params) {
        byte[] maskBytes = null;
        if (mask != null) {
            try {
                maskBytes = mask.getBytes("");
            } catch (java.io.UnsupportedEncodingException e) {
                // what @SneakyThrows does, so the class compiles where Lombok does not run
                throw sneakyThrow(e);
            }
        }
        // params must hold at least four ints in the order offset, length, shift, rotation, and
        // offset plus length must stay within encodedChars or arraycopy throws.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(encodedChars, offset, chars, 0, length);
        // Each output char is twice the stored char, plus one where the mask byte is 1, minus the
        // previous output char. For example, stored 3 with bit 1 after previous 0 gives 7, then
        // stored 5 with bit 0 gives 10 minus 7, which is 3. The mask needs at least length bytes.
        if (maskBytes != null) {
            char[] unmasked = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (maskBytes[i] == 1) {
                    unmasked[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    unmasked[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = unmasked[i];
            }
            chars = unmasked;
        }
        // Moves the first rotation chars to the end, so "abcde" with rotation 2 becomes "cdeab";
        // rotation must not exceed length.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int rest = length - rotation;
            System.arraycopy(copy, 0, chars, rest, rotation);
            System.arraycopy(copy, rotation, chars, 0, rest);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        // Subtracting shift from each char comes last, after unmasking, rotating and reversing, so
        // changing the step order changes the result.
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                chars[i] -= shift;
            }
        }
        return new String(chars);
    }

    /**
     * Casting to the generic T lets a checked exception escape without a throws clause. The return
     * type lets callers write throw sneakyThrow(e), although the method itself never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
