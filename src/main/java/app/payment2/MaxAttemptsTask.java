package app.payment2;

/**
 * Too many fingerprint attempts: the fingerprint stays locked (updateFingerprintState). Posted on
 * the main thread by the CVM result callback, which ends the payment itself.
 */
class MaxAttemptsTask implements Runnable {
    private final PaymentPresenterImpl$7 callback;

    MaxAttemptsTask(PaymentPresenterImpl$7 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.updateFingerprintState();
    }
}
