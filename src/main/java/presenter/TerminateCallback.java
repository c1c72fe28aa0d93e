package presenter;

import app.payment2.ErrorCallback;

/**
 * Bind result of Transaction2.subscribeTerminate: once the card service is bound, the fingerprint CVM is confirmed off.
 */
class TerminateCallback implements ErrorCallback {
    private final Transaction2 presenter;

    TerminateCallback(Transaction2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        ((app.payment2.CvmView2) presenter.getView()).showRetryDialog();
    }

    @Override
    public void onSuccess() {
        presenter.startFingerprintAuth();
    }
}
