package app.payment2;

import com.cysafen.lclpaiementmobile.ui.activity.PaymentActivity;

/**
 * Too many fingerprint attempts: the fingerprint stays locked (updateFingerprintState) and the
 * payment ends in error. Posted on the main thread by the CVM result callback.
 */
class MaxAttemptsTask implements Runnable {
    private final PaymentPresenter2$7 callback;

    MaxAttemptsTask(PaymentPresenter2$7 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.updateFingerprintState();
        PaymentView2 view = (PaymentView2) callback.this$0.getView();
        view.showResult(PaymentActivity.PaymentStep.ERROR, new ResourceErrorException(), Boolean.FALSE);
    }
}
