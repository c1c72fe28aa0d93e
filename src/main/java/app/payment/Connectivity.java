package app.payment;

/**
 * Settings of the shell requests: the default time a request waits for its answer, and whether
 * AppLog writes its verbose, debug and info output.
 */
public final class Connectivity {
    /** Default wait of a request, in milliseconds, when none is given. */
    public static int timeoutMs = 20000;

    /** Verbose, debug and info logging; off unless set. */
    public static boolean isConnected = false;

    private Connectivity() {
    }

    /** The start check of ServiceInitializer: ConnectivityChecker's check, on the application context. */
    public static boolean isOnline() {
        return ConnectivityChecker.isReady(AppContext.getContext());
    }
}
