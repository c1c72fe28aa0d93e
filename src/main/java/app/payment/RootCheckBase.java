package app.payment;

import android.content.Context;

import vm.RootDetector;

/**
 * Base of the device checks that look at the device itself (EnvironmentCheck): the device is safe
 * when the root detection finds nothing.
 */
public abstract class RootCheckBase {

    protected RootCheckBase() {
    }

    protected static boolean checkDevice(Context context) {
        return RootDetector.detect(context, 0) == 0;
    }
}
