package app.payment;

import android.content.Context;
import android.os.Debug;

/**
 * Beside the debuggable-build check (ServiceCheck), tells whether a debugger is attached to the
 * app; the session manager then raises the same device flags.
 */
public final class SessionChecker {

    private SessionChecker() {
    }

    public static boolean isAvailable(Context context) {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }
}
