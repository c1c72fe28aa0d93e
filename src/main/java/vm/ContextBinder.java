package vm;

import android.content.Context;

/**
 * Keeps the application context that ResourceLoader binds on each call, for the code of this package.
 */
public final class ContextBinder {
    private static Context context;

    private ContextBinder() {
    }

    public static void attachContext(Context context) {
        ContextBinder.context = context;
    }
}
