package app.payment;

/**
 * The device and wallet states that ServiceInitializer refuses the module start in: a blocked
 * wallet, a debuggable app or an attached debugger, a device that DeviceSupportChecker flags. The
 * device checks are those that SessionManager turns into its status flags.
 */
public final class Console {

    private Console() {
    }

    /** The wallet is suspended or stopped. */
    public static boolean isBlocked() {
        return WalletState.isBlocked();
    }

    /** The app is debuggable or a debugger is attached to it. */
    public static boolean isRestricted() {
        return ServiceCheck.isEnabled(AppContext.getContext()) || SessionChecker.isAvailable(AppContext.getContext());
    }

    /** DeviceSupportChecker's check, which raises SessionManager's bit 10 when it holds. */
    public static boolean isUnsupported() {
        return DeviceSupportChecker.isSupported(AppContext.getContext());
    }
}
