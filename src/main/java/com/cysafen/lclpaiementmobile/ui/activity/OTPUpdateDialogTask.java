/*
 * Runnable that binds an OTPActivity and a ButtonConfig at construction; run passes that same
 * payload reference to updateDialog, on whichever thread runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class OTPUpdateDialogTask implements Runnable {
    private final OTPActivity activity;
    private final ButtonConfig payload;

    public OTPUpdateDialogTask(OTPActivity restoredActivity, ButtonConfig restoredPayload) {
        this.activity = restoredActivity;
        this.payload = restoredPayload;
    }

    @Override
    public void run() {
        activity.updateDialog(payload);
    }
}
