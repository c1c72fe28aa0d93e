package app.payment;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

/**
 * A worker that runs its pending tasks one at a time (TaskRunner hands it to runPending,
 * CallbackTask ends each run with finishRun), and the requests whose results CallbackTask
 * delivers: the request code, and the handlers that take the values and the code.
 */
public class ClientHost {

    /** Takes a request's result: the request code, the result code and the values. */
    public interface Handler {
        void deliver(int requestCode, int code, List values);
    }

    /** Takes a request's result code alone. */
    public interface CodeHandler {
        void deliverCode(int requestCode, int code);
    }

    public static class Worker2 {
        private final Queue<Runnable> pending = new ArrayDeque<>();
        private boolean running;

        /** Runs the next pending task, unless one is still running. */
        public static void runPending(Worker2 worker) {
            Runnable task;
            synchronized (worker) {
                if (worker.running || (task = worker.pending.poll()) == null) {
                    return;
                }
                worker.running = true;
            }
            task.run();
        }

        /** Ends the current run, so the next pending task may start. */
        public static void finishRun(Worker2 worker) {
            synchronized (worker) {
                worker.running = false;
            }
        }
    }

    public static class Request {
        private final int code;
        private final Handler handler;
        private final CodeHandler secondaryHandler;

        public Request(int code, Handler handler, CodeHandler secondaryHandler) {
            this.code = code;
            this.handler = handler;
            this.secondaryHandler = secondaryHandler;
        }

        public static Handler getHandler(Request request) {
            return request.handler;
        }

        public static CodeHandler getSecondaryHandler(Request request) {
            return request.secondaryHandler;
        }

        public static int getCode(Request request) {
            return request.code;
        }
    }
}
