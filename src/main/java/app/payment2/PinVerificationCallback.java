package app.payment2;

/**
 * Bind result of CheckPinPresenter.requestPin: once the card service is bound, the typed PIN is
 * sent for verification.
 */
class PinVerificationCallback implements ErrorCallback {
    private final CheckPinPresenter presenter;

    PinVerificationCallback(CheckPinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        ((PinView) presenter.getView()).showEmpty();
    }

    @Override
    public void onSuccess() {
        new SendCvmPayloadTask(presenter).run();
    }
}
