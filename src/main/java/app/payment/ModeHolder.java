package app.payment;

import android.util.Log;

/** The shell's log (Command's writer loop): debug lines and failures. */
public final class ModeHolder {

    private static final String TAG = "Shell";

    /** The level of a logged failure. */
    public enum Mode {
        ERROR
    }

    private ModeHolder() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message, Mode mode, Exception exception) {
        Log.e(TAG, message, exception);
    }
}
