/*
 * Gson payload of two strings under the keys idpar2 and numcr. The fields are protected so that
 * subclasses inherit them.
 */
package app.payment2;

import com.google.gson.annotations.SerializedName;

public class PairParams {

    @SerializedName("idpar2")
    protected String idPar2;

    @SerializedName("numcr")
    protected String numCr;

    public PairParams(String numCr, String idPar2) {
        this.numCr = numCr;
        this.idPar2 = idPar2;
    }
}
