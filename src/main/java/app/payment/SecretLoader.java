package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracing configuration's key-value store (TracingManager hands it to the configuration): the
 * named JSON texts and the name of the current one, kept in the app's preferences.
 */
public class SecretLoader implements KeyValueStore {

    private static final String PREFS = "tracing_values";
    private static final String CURRENT = "\u0000current";
    private static final String DEFAULT = "\u0000default";

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void put(String name, String json) {
        prefs().edit().putString(name, json).apply();
    }

    @Override
    public String get(String name) {
        return prefs().getString(name, null);
    }

    @Override
    public void setCurrent(String name) {
        prefs().edit().putString(CURRENT, name).apply();
    }

    /** The JSON text of the current name (of the default entry while no name is current). */
    @Override
    public String getCurrent() {
        return get(currentName());
    }

    @Override
    public void saveHeaders(String json) {
        put(currentName(), json);
    }

    private String currentName() {
        return prefs().getString(CURRENT, DEFAULT);
    }

    @Override
    public void clear() {
        prefs().edit().clear().apply();
    }
}
