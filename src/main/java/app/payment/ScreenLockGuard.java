package app.payment;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * The device's screen lock: while it shows, the keys that need the user's authentication cannot
 * be used and a CVM check fails.
 */
public final class ScreenLockGuard {

    private static ScreenLockGuard instance;

    private final Context context;

    private ScreenLockGuard(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenLockGuard getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenLockGuard(context);
        }
        return instance;
    }

    /** Whether the screen lock is showing. */
    public boolean isScreenActive() {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }
}
