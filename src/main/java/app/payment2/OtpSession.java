package app.payment2;

/**
 * validOtp starts false, so a session never marked valid reads as invalid.
 */
public class OtpSession {

    @JsonKey(name = "idpar2")
    private String idPar2;
    @JsonKey(name = "numcr")
    private String numCr;
    @JsonKey(name = "validOtp")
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
