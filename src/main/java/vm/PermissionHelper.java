/*
 * Forwards a permission check to AndroidX ContextCompat and returns its result unchanged.
 */
package vm;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks (AndroidX ContextCompat).
 */
public final class PermissionHelper {
    /**
     * Private, so the class is used only through its static method.
     */
    private PermissionHelper() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
