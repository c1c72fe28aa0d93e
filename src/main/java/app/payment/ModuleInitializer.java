package app.payment;

import android.content.Context;

/**
 * Initialises the SDK's modules with the application context.
 */
public interface ModuleInitializer {
    void init(Context context) throws ModuleException;
}
