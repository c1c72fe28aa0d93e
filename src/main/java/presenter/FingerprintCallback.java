package presenter;

import app.payment2.ErrorCallback;

/**
 * Bind result of SettingsPresenter.onBack: once the card service is bound, the fingerprint setting is shown again.
 */
class FingerprintCallback implements ErrorCallback {
    private final SettingsPresenter presenter;

    FingerprintCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        ((app.payment2.SettingsView) presenter.getView()).showRetryDialog();
    }

    @Override
    public void onSuccess() {
        presenter.checkCvmState();
    }
}
