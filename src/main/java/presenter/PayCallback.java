package presenter;

import app.payment2.ErrorCallback;

/**
 * Bind result of Transaction2.onPay: once the card service is bound, the fingerprint setting is shown again.
 */
class PayCallback implements ErrorCallback {
    private final Transaction2 presenter;

    PayCallback(Transaction2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        ((app.payment2.CvmView2) presenter.getView()).showRetryDialog();
    }

    @Override
    public void onSuccess() {
        presenter.checkCvmState();
    }
}
