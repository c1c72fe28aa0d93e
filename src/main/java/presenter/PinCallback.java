package presenter;

import app.payment2.ErrorCallback;

/**
 * Bind result of SettingsPresenter.subscribeToCards: once the card service is bound, fingerprint is registered as a CVM.
 */
class PinCallback implements ErrorCallback {
    private final SettingsPresenter presenter;

    PinCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        ((app.payment2.SettingsView) presenter.getView()).showRetryDialog();
    }

    @Override
    public void onSuccess() {
        presenter.registerFingerprintListener();
    }
}
