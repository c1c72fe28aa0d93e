/*
 * Runs delivery of one task: it releases the task's bound service, dispatches the task to the
 * owner under two keys, and posts a DISPATCH_FAILED result for the first card when neither
 * dispatch succeeds.
 */
package app.payment;

import android.os.IInterface;

import com.cysafen.cbp.application.Failure;

class CardRunnable implements Runnable {

    final CvmTask task;
    final CachedModel owner;

    CardRunnable(CachedModel eventBus, CvmTask accountAdapter) {
        this.owner = eventBus;
        this.task = accountAdapter;
    }

    @Override
    public void run() {
        Class<?> clz = task.getClass();
        if (task.getCards() != null && task.getService() != null) {
            ServiceLocator.getServiceBinder().unbind(task.getService(), task.getCards());
            task.setService((IInterface) null);
        }
        // Both dispatches always run, because their results are stored before either is tested;
        // the Integer.MIN_VALUE key is tried first.
        boolean b1 = owner.dispatchFor(clz, task, Integer.MIN_VALUE);
        boolean b2 = owner.dispatchFor(clz, task, owner.getId());

        if (!b1) {
            if (!b2) {
                if (task.getCards() != null) {
                    if (task.getCards().length != 0) {
                        owner.postEvent(new OperationResult(
                                task.getCards()[0], Failure.DISPATCH_FAILED));
                    }
                }
            }
        }
    }
}
