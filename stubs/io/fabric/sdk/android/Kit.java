/*
 * Stand-in for Fabric's Kit (Fabric and Crashlytics are not served): a crash-reporting kit that Fabric.with
 * starts. Reporting is a remote service and is not rebuilt; a kit here only records that it was started.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected void onStart(Context context) {
    }
}
