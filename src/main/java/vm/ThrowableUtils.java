package vm;

/**
 * Helpers for throwables.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** Records the second throwable as suppressed by the first; a throwable never suppresses itself. */
    public static void addSuppressed(Throwable cause, Throwable suppressed) {
        if (cause != suppressed) {
            cause.addSuppressed(suppressed);
        }
    }
}
