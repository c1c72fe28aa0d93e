package app.payment;

class TimeoutRunnable implements Runnable {

    final TimeoutScheduler scheduler;

    TimeoutRunnable(TimeoutScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        // Reads the listener when the timeout fires, so the latest schedule call's callback runs.
        Object[] params = {scheduler.listener};
        if (!ByteUtils.anyNull(params)) {
            scheduler.listener.onTimeout();
        }
    }
}
