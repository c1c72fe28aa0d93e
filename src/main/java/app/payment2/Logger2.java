package app.payment2;

import android.util.Log;

/**
 * Writes the messages that LogHelper formats to the Android log.
 */
public final class Logger2 {

    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
