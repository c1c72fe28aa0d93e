/*
 * Runnable that passes one request's result to up to two listeners and then notifies its worker.
 * run gets the request's own code through static accessors on ClientHost.Request. It passes that
 * code and the stored code to the primary handler, then to the secondary handler. It calls
 * finishRun on the worker last in every outcome. Static counters advance modulo 128 along the way
 * without changing what is delivered.
 */
package app.payment;

import java.util.List;

class CallbackTask implements Runnable {

    final int code;

    final ClientHost.Worker2 worker;

    final List values;

    final ClientHost.Request request;

    CallbackTask(ClientHost.Worker2 worker, ClientHost.Request request, List values, int code) {
        super();
        this.worker = worker;
        this.request = request;
        this.values = values;
        this.code = code;
        return;
    }

    @Override
    public void run() {
        int step = counter + 109;
        counterOffset = step % 128;
        int parity = step % 2;
        try {
            if (ClientHost.Request.getHandler(this.request) != null) {
                int handlerStep = counterOffset + 109;
                counter = handlerStep % 128;
                int handlerParity = handlerStep % 2;
                // The primary handler is called only when a value list was supplied; a null list
                // skips it without error, and the secondary handler is still tried.
                if (this.values != null) {
                    int deliverStep = counterOffset + 29;
                    counter = deliverStep % 128;
                    int deliverParity = deliverStep % 2;
                    ClientHost.Request.getHandler(this.request).deliver(ClientHost.Request.getCode(this.request), this.code, this.values);
                    int deliveredStep = counter + 57;
                    counterOffset = deliveredStep % 128;
                    int deliveredParity = deliveredStep % 2;
                }
            }
            if (ClientHost.Request.getSecondaryHandler(this.request) != null) {
                int secondaryStep = counterOffset + 93;
                counter = secondaryStep % 128;
                ClientHost.Request.getSecondaryHandler(this.request).deliverCode(ClientHost.Request.getCode(this.request), this.code);
                if (secondaryStep % 2 == 0) {
                    ((CallbackTask) null).hashCode();
                }
            }
        } finally {
            // Placed in finally so the worker is notified even when a handler throws; that
            // exception still propagates after finishRun returns.
            ClientHost.Worker2.finishRun(this.worker);
        }
        int endStep = counter + 15;
        counterOffset = endStep % 128;
        int endParity = endStep % 2;
        int finalStep = counterOffset + 103;
        counter = finalStep % 128;
        if (finalStep % 2 != 0) {
            return;
        }
        try {
            ((CallbackTask) null).hashCode();
        } catch (Throwable exception) {
            throw exception;
        }
    }

    private static int counter = 1;

    private static int counterOffset = 0;
}
