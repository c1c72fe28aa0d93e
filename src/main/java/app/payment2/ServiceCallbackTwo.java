package app.payment2;

/**
 * Runs FingerprintCvmPresenter.startFingerprintEnrol once the card service is bound.
 */
class ServiceCallbackTwo implements Runnable {
    private final FingerprintCvmPresenter presenter;

    ServiceCallbackTwo(FingerprintCvmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFingerprintEnrol();
    }
}
