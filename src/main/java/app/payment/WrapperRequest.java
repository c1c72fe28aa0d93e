package app.payment;

import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

/** Bus event wrapping a pending online transaction whose details are to be fetched. */
public class WrapperRequest extends RequestContext {

    private final OnlinePendingTransaction param;

    public WrapperRequest(OnlinePendingTransaction param) {
        this.param = param;
    }

    public OnlinePendingTransaction getParam() {
        return param;
    }
}
