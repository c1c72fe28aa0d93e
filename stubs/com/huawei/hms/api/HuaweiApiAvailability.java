/*
 * Stand-in for Huawei Mobile Services' HuaweiApiAvailability (HMS is not served by Maven Central):
 * tells whether HMS Core can be used on the device. HMS Core is an installed app; this stand-in
 * looks for its package and answers 0 (available) only when it is installed and enabled, and
 * SERVICE_MISSING otherwise. Only the members that the project's code calls.
 */
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class HuaweiApiAvailability {
    /** Result code: HMS Core is installed and enabled. */
    public static final int SUCCESS = 0;
    /** Result code: HMS Core is not installed (or disabled). */
    public static final int SERVICE_MISSING = 1;

    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(HMS_CORE_PACKAGE, 0);
            return info.enabled ? SUCCESS : SERVICE_MISSING;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
