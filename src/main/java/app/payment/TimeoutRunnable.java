/*
 * Fires a timeout for whichever owner built it: a manager's callback receives Failure.TIMEOUT,
 * otherwise the scheduler's current listener gets onTimeout.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

class TimeoutRunnable implements Runnable {

    final TimeoutScheduler scheduler;

    final PendingTransactionManager manager;

    TimeoutRunnable(TimeoutScheduler scheduler) {
        this.scheduler = scheduler;
        this.manager = null;
    }

    TimeoutRunnable(PendingTransactionManager manager) {
        this.scheduler = null;
        this.manager = manager;
    }

    @Override
    public void run() {
        // The manager path wins, and each constructor sets exactly one of the two fields.
        if (manager != null) {
            manager.callback.onFailure(Failure.TIMEOUT);
            return;
        }
        Object[] params = {scheduler.listener};
        // Skips the call when no listener has been set.
        if (!ArrayHelper.anyNull(params)) {
            scheduler.listener.onTimeout();
        }
    }
}
