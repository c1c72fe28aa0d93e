package com.cysafen.cbp.wallet.common.model;

import app.payment.AppContext;

import com.cysafen.cbp.library.R;

/**
 * Whether a newly added card activates by itself, and whether its activation is allowed, read
 * from the SDK's settings (res/values/cbp_bools.xml).
 */
public final class ActivationSettings {

    private ActivationSettings() {
    }

    public static boolean isAutoActivation() {
        return AppContext.getContext().getResources().getBoolean(R.bool.cbp_auto_activation);
    }

    public static boolean isActivationAllowed() {
        return AppContext.getContext().getResources().getBoolean(R.bool.cbp_activation_allowed);
    }
}
