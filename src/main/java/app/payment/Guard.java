package app.payment;

/**
 * The check MobilePinCheck runs before a PIN block goes to the native crypto: the SDK must have been
 * started (AppContext.init), else the PIN is not processed.
 */
public final class Guard {

    private Guard() {
    }

    public static void check() {
        if (!ServiceLocator.getInstance().isAvailable()) {
            throw new IllegalStateException("SDK not started");
        }
    }
}
