package vm;

import android.content.Context;

/**
 * Looks a string resource up by its name (a prefix and the card's product label) and gives its
 * text, which the card page shows as its title.
 */
public final class IconResolver {
    private IconResolver() {
    }

    /** The text of the string resource of that name, or null when the app has none. */
    public static String resolveIcon(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }
}
