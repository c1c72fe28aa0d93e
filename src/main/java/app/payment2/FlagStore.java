package app.payment2;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether an application is installed on the device; CompromisePresenter asks it with a
 * package name before it chooses between the intro and home.
 */
public final class FlagStore {

    private static FlagStore instance;
    private final PackageManager packageManager;

    private FlagStore(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public static synchronized FlagStore getInstance(Context context) {
        if (instance == null) {
            instance = new FlagStore(context.getApplicationContext());
        }
        return instance;
    }

    public boolean contains(String key) {
        try {
            packageManager.getPackageInfo(key, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
