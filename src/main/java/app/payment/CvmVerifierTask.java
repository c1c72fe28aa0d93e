/*
 * Posts a boolean as a delayed sticky event on the bus obtained for a reference, from an async
 * task.
 */
package app.payment;

class CvmVerifierTask implements Runnable {

    final CvmVerifier owner;
    final String message;
    final boolean flag;

    CvmVerifierTask(CvmVerifier owner, String message, boolean flag) {
        this.owner = owner;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void run() {
        CachedModel bus = EventBus.obtain(message);
        // The timer derives the delay from the bus's id.
        bus.postDelayedSticky(Dispatcher.getTimer().computeDelay(bus.getId()), flag);
    }
}
