package app.payment2;

/**
 * All three fields are set only in the constructor, and this class exposes no getters for them.
 */
public class HceIdentity {

    @JsonKey(name = "numcr")
    private String numCr;

    @JsonKey(name = "idpar2")
    private String idPar2;

    @JsonKey(name = "hceTechnicalId")
    private String hceTechnicalId;

    public HceIdentity(final String numCr,
                       final String idPar2,
                       final String hceTechnicalId) {
        this.numCr = numCr;
        this.idPar2 = idPar2;
        this.hceTechnicalId = hceTechnicalId;
    }


}
