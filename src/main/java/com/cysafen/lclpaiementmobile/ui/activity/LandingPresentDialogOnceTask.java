/*
 * Runnable that binds a LandingActivity and a ButtonConfig at construction; run passes that
 * payload reference to presentDialogOnce, so edits made to it beforehand are seen.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class LandingPresentDialogOnceTask implements Runnable {
    private final LandingActivity activity;
    private final ButtonConfig payload;

    public LandingPresentDialogOnceTask(LandingActivity restoredActivity, ButtonConfig restoredPayload) {
        this.activity = restoredActivity;
        this.payload = restoredPayload;
    }

    @Override
    public void run() {
        activity.presentDialogOnce(payload);
    }
}
