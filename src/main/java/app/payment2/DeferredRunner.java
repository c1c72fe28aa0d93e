/*
 * Wraps a PinController as a Runnable: each run() call forwards to execute() on the controller
 * passed to the constructor.
 */
package app.payment2;

class DeferredRunner implements Runnable {
    private final PinController target;

    public DeferredRunner(final PinController target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.execute();
    }
}
