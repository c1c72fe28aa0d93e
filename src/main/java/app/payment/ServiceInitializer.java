/*
 * Keeps the attached Context and, in verify, throws ModuleException if the console is blocked,
 * restricted or unsupported, or the device is online.
 */
package app.payment;

import android.content.Context;

public class ServiceInitializer implements ContextInitializer {
    private Context context;

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public void verify() throws ModuleException {
        // The first failing check picks the message.
        if (Console.isBlocked()) throw new ModuleException(DetectionMessages.BLOCKED);
        if (Console.isRestricted() || Connectivity.isOnline())
            throw new ModuleException(DetectionMessages.RESTRICTED);
        if (Console.isUnsupported())
            throw new ModuleException(DetectionMessages.UNSUPPORTED);
    }
}
