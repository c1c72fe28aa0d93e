/*
 * Holds three string credentials that Gson maps to and from the JSON keys named in each
 * @SerializedName. Instances get their values from the three-argument constructor, or from Gson
 * filling the fields by reflection after the no-argument one. equals and hashCode cover all three
 * fields with null-safe checks, so instances with matching values, nulls included, are equal and
 * hash alike. toString joins the field values between labels built by the private decode routine,
 * which reads the static KEY and masks.
 */
package app.payment2;

import com.google.gson.annotations.SerializedName;

import vm.CharArrayShuffler;

public class HceCredentials  {

    /**
     * XORed into every decoded char along with intMask and charMask; the final cast to char keeps
     * only its low 16 bits.
     */
    private static long KEY = 6607073882167305336L;
    private static int intMask;
    private static char charMask;

    @SerializedName("otp")
    private  String otp;
    @SerializedName("deviceFingerprint")
    private  String deviceFingerprint;
    @SerializedName("hceTechnicalId")
    private  String hceTechnicalId;

    // Written out in place of Lombok's constructors and getters, which a build that meets errors elsewhere
    // does not generate.
    public HceCredentials() {
    }

    /**
     * No field is checked, so any of the three may be null; equals and hashCode accept that.
     */
    public HceCredentials(String otp, String deviceFingerprint, String hceTechnicalId) {
        this.otp = otp;
        this.deviceFingerprint = deviceFingerprint;
        this.hceTechnicalId = hceTechnicalId;
    }

    public String getOtp() {
        return this.otp;
    }

    public String getDeviceFingerprint() {
        return this.deviceFingerprint;
    }

    public String getHceTechnicalId() {
        return this.hceTechnicalId;
    }

    /**
     * A subclass can override this to refuse equality with a plain HceCredentials; equals asks the
     * other object, which keeps the relation symmetric.
     */
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof HceCredentials;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof HceCredentials)) return false;
        final HceCredentials other = (HceCredentials) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$otp = this.getOtp();
        final java.lang.Object other$otp = other.getOtp();
        // Two nulls count as equal; a null and a non-null value do not.
        if (this$otp == null ? other$otp != null : !this$otp.equals(other$otp)) return false;
        final java.lang.Object this$deviceFingerprint = this.getDeviceFingerprint();
        final java.lang.Object other$deviceFingerprint = other.getDeviceFingerprint();
        if (this$deviceFingerprint == null ? other$deviceFingerprint != null : !this$deviceFingerprint.equals(other$deviceFingerprint)) return false;
        final java.lang.Object this$hceTechnicalId = this.getHceTechnicalId();
        final java.lang.Object other$hceTechnicalId = other.getHceTechnicalId();
        if (this$hceTechnicalId == null ? other$hceTechnicalId != null : !this$hceTechnicalId.equals(other$hceTechnicalId)) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $otp = this.getOtp();
        // A null field adds 43 in place of a hash, so with all three null the result is
        // ((1*59+43)*59+43)*59+43 = 357642.
        result = result * PRIME + ($otp == null ? 43 : $otp.hashCode());
        final java.lang.Object $deviceFingerprint = this.getDeviceFingerprint();
        result = result * PRIME + ($deviceFingerprint == null ? 43 : $deviceFingerprint.hashCode());
        final java.lang.Object $hceTechnicalId = this.getHceTechnicalId();
        result = result * PRIME + ($hceTechnicalId == null ? 43 : $hceTechnicalId.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Each field value is appended by string concatenation, so a null field appears as the
        // text "null".
        return decode(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern() + this.getOtp()
                + decode(1, new char[]{}, new char[]{}, '\0', new char[]{}).intern() + this.getDeviceFingerprint()
                + decode(-2145065970, new char[]{}, new char[]{}, '\u9870', new char[]{}).intern() + this.getHceTechnicalId()
                + decode(823734709, new char[]{'\u7527'}, new char[]{}, '\ued77', new char[]{}).intern();
    }

    // Decodes an encrypted string: each char is XORed with a rolling state and the static masks.
    private static String decode(int offset, char[] encoded, char[] keyState, char seed, char[] initialState) {
        // Both arrays are cloned because shuffle changes them on every pass, which leaves the
        // caller's arrays as they were.
        char[] state = initialState.clone();
        char[] key = keyState.clone();
        state[0] = (char) (seed ^ state[0]);
        // The offset is cast to char before the add, so only its low 16 bits reach key[2].
        key[2] += (char) offset;
        int length = encoded.length;
        char[] decoded = new char[length];
        for (int index = 0; index < length; index++) {
            // Shuffling runs before each char is read, so every position sees state already
            // advanced for its index.
            CharArrayShuffler.shuffle(state, key, index);
            // The slot read rotates with position: index 0 reads state[3], index 1 state[0], index
            // 4 state[3] again, so state needs at least four elements.
            long value = encoded[index] ^ state[(index + 3) % 4];
            decoded[index] = (char) (int) (value ^ KEY ^ intMask ^ charMask);
        }
        return new String(decoded);
    }
}
