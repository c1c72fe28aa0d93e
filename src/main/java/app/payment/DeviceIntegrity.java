package app.payment;

import android.content.Context;

/**
 * Whether the device is compromised: one of the device checks that the card enrollment runs
 * (ResponseParser) is positive.
 */
public final class DeviceIntegrity {

    private DeviceIntegrity() {
    }

    public static boolean isCompromised(Context context) {
        return DeviceProbeUtil.isSupported(context)
                || FeatureGate.isEnabled()
                || CapabilityCheck.isAvailable(context)
                || ConnectivityChecker.isReady(context)
                || NetworkChecker.isEnvironmentValid(context)
                || IntegrityChecker.checkContext(context) != 0;
    }
}
