/*
 * Keeps one process-wide checker and reads the keyguard's secure state on each call.
 */
package core;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Whether the device is protected by a screen lock (PIN, pattern, password or biometrics).
 */
public class DeviceSecurityChecker {
    private static DeviceSecurityChecker instance;
    private final Context context;

    private DeviceSecurityChecker(Context context) {
        // The application context is kept when present, so the singleton does not hold an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is stored; later arguments are ignored.
     */
    public static synchronized DeviceSecurityChecker getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSecurityChecker(context);
        }
        return instance;
    }

    public boolean isSecured() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service gives false.
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }
}
