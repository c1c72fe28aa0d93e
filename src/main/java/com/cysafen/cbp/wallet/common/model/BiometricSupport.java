package com.cysafen.cbp.wallet.common.model;

import androidx.biometric.BiometricManager;

import app.payment.AppContext;

/**
 * Whether the device can authenticate its user with a strong biometric (an enrolled fingerprint).
 */
public final class BiometricSupport {

    private BiometricSupport() {
    }

    public static boolean isAvailable() {
        return BiometricManager.from(AppContext.getContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
