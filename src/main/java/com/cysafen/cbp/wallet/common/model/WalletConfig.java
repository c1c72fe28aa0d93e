package com.cysafen.cbp.wallet.common.model;

import app.payment.AppContext;

import com.cysafen.cbp.library.R;

/**
 * The wallet's CVM setting, read from the SDK's settings (res/values/cbp_bools.xml): whether the
 * device's own screen lock is the CVM.
 */
public final class WalletConfig {

    private WalletConfig() {
    }

    public static boolean isDeviceCvmMode() {
        return AppContext.getContext().getResources().getBoolean(R.bool.cbp_device_cvm_mode);
    }
}
