package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

/** A wallet request that cannot go on: the wallet or its state needed for it is not there. */
public class WalletException extends BaseException {

    public WalletException() {
        super();
    }

    public WalletException(String message) {
        super(message);
    }
}
