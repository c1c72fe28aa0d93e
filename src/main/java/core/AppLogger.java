package core;

import app.payment.AppLog;

/** The debug log of the SDK's core services (HceApprovalService's approval flags), written through AppLog. */
final class AppLogger {
    private static final String TAG = "Core";

    private AppLogger() {
    }

    static void debug(String message) {
        AppLog.debug(TAG, message);
    }
}
