/*
 * Adapts an EventDispatcher to Runnable, so each run calls the dispatcher's dispatch method once.
 */
package vm;

class DelegatingRunnable implements Runnable {
    private final EventDispatcher dispatcher;

    public DelegatingRunnable(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.dispatch();
    }

}
