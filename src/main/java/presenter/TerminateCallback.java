package presenter;

import app.payment2.ErrorCallback;

/**
 * Bind result of SettingsPresenter.subscribeTerminate: once the card service is bound, the fingerprint CVM is confirmed off.
 */
class TerminateCallback implements ErrorCallback {
    private final SettingsPresenter presenter;

    TerminateCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        ((app.payment2.SettingsView) presenter.getView()).showRetryDialog();
    }

    @Override
    public void onSuccess() {
        presenter.startFingerprintAuth();
    }
}
