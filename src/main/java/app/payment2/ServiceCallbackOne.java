package app.payment2;

/**
 * Runs FingerprintCvmPresenter.startFingerprintAuth once the card service is bound.
 */
class ServiceCallbackOne implements Runnable {
    private final FingerprintCvmPresenter presenter;

    ServiceCallbackOne(FingerprintCvmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFingerprintAuth();
    }
}
