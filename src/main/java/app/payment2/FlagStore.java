package app.payment2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags that the app keeps across launches (for example that the introduction was seen); a flag is
 * set when its key is stored.
 */
public final class FlagStore {

    private static final String FILE = "flag_store";
    private static FlagStore instance;
    private final SharedPreferences preferences;

    private FlagStore(Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized FlagStore getInstance(Context context) {
        if (instance == null) {
            instance = new FlagStore(context.getApplicationContext());
        }
        return instance;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
