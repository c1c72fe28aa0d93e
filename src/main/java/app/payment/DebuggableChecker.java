package app.payment;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Reads whether the app is built debuggable: the FLAG_DEBUGGABLE bit of its application info,
 * 0 when the app is not debuggable.
 */
final class DebuggableChecker {

    private DebuggableChecker() {
    }

    static int getDebugFlag(Context context) {
        return context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** The same flag, read through the application context held by AppContext. */
    static int getDebugFlagDefault() {
        return getDebugFlag(AppContext.getContext());
    }
}
