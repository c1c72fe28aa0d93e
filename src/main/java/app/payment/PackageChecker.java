package app.payment;

import android.content.Context;

import vm.RootDetector;

/**
 * The module start's package check: refuses to start when an installed package matches the root
 * detector's rules (its installed-package scan, flag 0x200).
 */
public class PackageChecker implements ContextInitializer {
    private static final int SCAN_INSTALLED_PACKAGES = 0x200;

    private Context context;

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public void verify() throws ModuleException {
        if (RootDetector.detect(context, 0, SCAN_INSTALLED_PACKAGES) != 0) {
            throw new ModuleException(DetectionMessages.BLOCKED);
        }
    }
}
