/*
 * Runnable that binds an OTPActivity and a ButtonConfig at construction; run passes that payload
 * reference to presentDialogOnce, so edits made to it beforehand are seen.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class OTPPresentDialogOnceTask implements Runnable {
    private final OTPActivity activity;
    private final ButtonConfig payload;

    public OTPPresentDialogOnceTask(OTPActivity restoredActivity, ButtonConfig restoredPayload) {
        this.activity = restoredActivity;
        this.payload = restoredPayload;
    }

    @Override
    public void run() {
        activity.presentDialogOnce(payload);
    }
}
