/*
 * Carries three strings as a Gson payload. Each field is written under the JSON key named in its
 * annotation, and the constructor only stores the values it is given.
 */
package app.payment2;

import com.google.gson.annotations.SerializedName;

public class HceIdentity {

    @SerializedName("numcr")
    private String numCr;

    @SerializedName("idpar2")
    private String idPar2;

    @SerializedName("hceTechnicalId")
    private String hceTechnicalId;

    public HceIdentity(final String numCr,
                       final String idPar2,
                       final String hceTechnicalId) {
        this.numCr = numCr;
        this.idPar2 = idPar2;
        this.hceTechnicalId = hceTechnicalId;
    }


}
