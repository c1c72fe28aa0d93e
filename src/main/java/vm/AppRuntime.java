package vm;

import android.content.Context;

/**
 * The application context and the settings that the runtime's services share.
 */
final class AppRuntime {
    private final Context context;
    private final Configuration configuration;

    AppRuntime(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }
}
