package vm;

import android.content.Context;

/**
 * Readies native library loading for the app: LibraryLoader then loads from the app's native
 * library folder.
 */
public final class NativeInitializer {

    static String libraryDir;

    private NativeInitializer() {
    }

    public static void init(Context context) {
        libraryDir = context.getApplicationInfo().nativeLibraryDir;
    }
}
