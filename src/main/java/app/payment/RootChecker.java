package app.payment;

import android.content.Context;

import vm.RootDetector;

/**
 * The module start's root check: refuses to start on a device where the root detector finds
 * a sign of root.
 */
public class RootChecker implements ContextInitializer {
    private Context context;

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public void verify() throws ModuleException {
        if (RootDetector.detect(context, 0) != 0) {
            throw new ModuleException(DetectionMessages.BLOCKED);
        }
    }
}
