package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

/**
 * Thrown by the store when the list of transaction statuses is asked for and none is stored
 * (MessageDecoder3 is the same for the pending-transaction list).
 */
public class TransactionDecoder extends ModelException {

    public TransactionDecoder() {
        super();
    }
}
