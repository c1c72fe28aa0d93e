package app.payment2;

/**
 * Runs FingerprintCvmPresenter.startFingerprintAuth once the card service is bound.
 */
class FingerprintAuthTask implements Runnable {
    private final FingerprintCvmPresenter presenter;

    FingerprintAuthTask(FingerprintCvmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.startFingerprintAuth();
    }
}
