/*
 * Has the same two fields as PairParams, under a separate type with nothing added.
 */
package app.payment2;

public class PairParamsTwo extends PairParams {


    public PairParamsTwo(String numCr, String idPar2) {
        super(numCr, idPar2);
    }
}
