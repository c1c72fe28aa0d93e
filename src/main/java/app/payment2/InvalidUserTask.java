package app.payment2;

/**
 * The fingerprint was not recognised: unless the fingerprint is locked, the timers stop and the
 * check's timer is hidden (hideTimeoutIfIdle). Posted on the main thread by the CVM result
 * callback.
 */
class InvalidUserTask implements Runnable {
    private final PaymentPresenterImpl$7 callback;

    InvalidUserTask(PaymentPresenterImpl$7 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.hideTimeoutIfIdle();
    }
}
