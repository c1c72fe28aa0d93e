/*
 * Runnable that passes its stored worker to ClientHost.Worker2.runPending, so that call happens on
 * whichever thread runs this task.
 */
package app.payment;

class TaskRunner implements Runnable {

    final ClientHost.Worker2 worker;

    private static int counter = 1;

    private static int counterOffset = 0;

    /**
     * The worker is fixed at construction, and every run passes the same one.
     */
    TaskRunner(ClientHost.Worker2 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        int step = counterOffset + 83;
        counter = step % 128;
        int parity = step % 2;
        ClientHost.Worker2.runPending(this.worker);
        int nextStep = counter + 1;
        counterOffset = nextStep % 128;
        int nextParity = nextStep % 2;
        if (nextParity != 0) {
            try {
                ((TaskRunner) null).hashCode();
            } catch (Throwable exception) {
                throw exception;
            }
        }

    }
}
