/*
 * Static wrappers around android.util.Log, one set per level. The verbose, debug and info methods
 * read the shared static flag Connectivity.isConnected on every call, so their output turns on or
 * off at runtime without any change to the callers. The warning, error and log methods never check
 * the flag and always write.
 */
package app.payment;

import android.util.Log;

public final class AppLog {
    // Verbose, debug and info output is only written while Connectivity.isConnected is set.
    public static void verbose(String tag, String message) {
        if (Connectivity.isConnected) {
            Log.v(tag, message);
        }
    }

    public static void verbose(String tag, String message, Throwable tr) {
        // The early return gives the same result as the guarded form used by the other overloads.
        if (!Connectivity.isConnected) {
            return;
        }
        Log.v(tag, message, tr);
    }

    public static void debug(String tag, String message) {
        if (Connectivity.isConnected) {
            Log.d(tag, message);
        }
    }

    public static void debug(String tag, String message, Throwable tr) {
        if (Connectivity.isConnected) {
            Log.d(tag, message, tr);
        }
    }

    public static void info(String tag, String message) {
        if (Connectivity.isConnected) {
            Log.i(tag, message);
        }
    }

    public static void info(String tag, String message, Throwable tr) {
        if (Connectivity.isConnected) {
            Log.i(tag, message, tr);
        }
    }

    /**
     * Warnings are written whatever the flag is, so they still reach the log when the gated levels
     * are silent.
     */
    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warning(String tag, String message, Throwable tr) {
        Log.w(tag, message, tr);
    }

    public static void warning(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    /** Logs a message of the SDK under the SDK's own tag. */
    public static void log(String message) {
        // Uses the fixed tag "AppLog" at info level, but unlike info it writes even when the flag
        // is off.
        Log.i("AppLog", message);
    }

    /**
     * Errors, like warnings, are not gated by the flag.
     */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable tr) {
        Log.e(tag, message, tr);
    }
}
