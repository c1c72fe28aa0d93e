package app.payment;

import android.content.Context;

/**
 * One step of the SDK's module start: it is attached to the application context and then checks
 * that what it needs is in place.
 */
public interface ContextInitializer {
    void attach(Context context);

    void verify() throws ModuleException;
}
