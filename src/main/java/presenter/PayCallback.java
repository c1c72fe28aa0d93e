package presenter;

import app.payment2.ErrorCallback;

/**
 * Bind result of SettingsPresenter.onPay: once the card service is bound, the fingerprint setting is shown again.
 */
class PayCallback implements ErrorCallback {
    private final SettingsPresenter presenter;

    PayCallback(SettingsPresenter presenter) {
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
