package app.payment;

import android.util.Log;

/** The tracing workers' log. Debug lines are written only once tracing is enabled; errors always are. */
public final class TracingLog {
    private static final String TAG = "Tracing";

    private TracingLog() {
    }

    public static void setEnabled(boolean value) {
        TracingFlags.enabled = value;
    }

    public static void debug(String message) {
        if (TracingFlags.enabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
