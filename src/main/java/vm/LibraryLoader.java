package vm;

import android.content.Context;

import java.io.File;

/**
 * Loads a native library of the app by its short name ("a" for liba.so): from the folder that
 * NativeInitializer.init found, else from the system's library path.
 */
public final class LibraryLoader {

    private LibraryLoader() {
    }

    public static void load(Context context, String name) {
        File file = NativeInitializer.libraryDir == null ? null
                : new File(NativeInitializer.libraryDir, System.mapLibraryName(name));
        if (file != null && file.exists()) {
            System.load(file.getPath());
        } else {
            System.loadLibrary(name);
        }
    }
}
