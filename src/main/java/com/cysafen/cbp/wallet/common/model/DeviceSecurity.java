package com.cysafen.cbp.wallet.common.model;

import android.app.KeyguardManager;
import android.content.Context;

import app.payment.AppContext;

/**
 * Whether the device is protected by a screen lock (PIN, pattern, password or biometric), so that
 * unlocking it can verify the cardholder.
 */
public final class DeviceSecurity {

    private DeviceSecurity() {
    }

    public static boolean isDeviceSecure() {
        KeyguardManager keyguard = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isDeviceSecure();
    }
}
