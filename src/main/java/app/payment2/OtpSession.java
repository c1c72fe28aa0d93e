/*
 * Models an OTP check result that Gson reads through the annotated keys. The no-argument
 * constructor sets validOtp to false, and that value stays when the JSON leaves the key out.
 */
package app.payment2;

import com.google.gson.annotations.SerializedName;

public class OtpSession {

    @SerializedName("idpar2")
    private String idPar2;
    @SerializedName("numcr")
    private String numCr;
    @SerializedName("validOtp")
    private boolean validOtp;

    public OtpSession () {
        this.validOtp = false;
    }

    public String getIdPar2() {
        return this.idPar2;
    }

    public String getNumCr() {
        return this.numCr;
    }

    public boolean isValidOtp() {
        return this.validOtp;
    }
}
