package app.payment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a reference that holds the first error of a stream until it is fetched, after which
 * it holds TERMINATED for good.
 */
final class ErrorUtils {

    /** Marks a holder whose error has been fetched; no error is taken after it. */
    static final Throwable TERMINATED = new Terminated();

    private ErrorUtils() {
    }

    /** Keeps the error when the holder has none yet; false when an error or TERMINATED is already there. */
    static boolean setIfNull(AtomicReference<Throwable> holder, Throwable error) {
        return holder.compareAndSet(null, error);
    }

    /** Takes the held error (null if none) and leaves TERMINATED in its place. */
    static Throwable fetchError(AtomicReference<Throwable> holder) {
        Throwable current = holder.get();
        if (current != TERMINATED) {
            current = holder.getAndSet(TERMINATED);
        }
        return current;
    }

    private static final class Terminated extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        Terminated() {
            super("No further exceptions", null, false, false);
        }
    }
}
