package app.payment2;

/**
 * Runs FingerprintCvmPresenter.startFingerprintEnrol once the card service is bound.
 */
class FingerprintEnrolTask implements Runnable {
    private final FingerprintCvmPresenter presenter;

    FingerprintEnrolTask(FingerprintCvmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFingerprintEnrol();
    }
}
