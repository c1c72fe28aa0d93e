package identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The id of this installation of the app: made once, kept in the app's preferences.
 */
public final class InstallationId {
    private static final String PREFS = "installation";
    private static final String KEY = "installation_id";

    private InstallationId() {
    }

    public static synchronized String get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
