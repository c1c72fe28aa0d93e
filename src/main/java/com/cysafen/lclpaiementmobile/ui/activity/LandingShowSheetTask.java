/*
 * Runnable that binds a LandingActivity and a ButtonConfig at construction and, when run, passes
 * that same payload reference to showSheet.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class LandingShowSheetTask implements Runnable {
    private final LandingActivity activity;
    private final ButtonConfig payload;

    public LandingShowSheetTask(LandingActivity restoredActivity, ButtonConfig restoredPayload) {
        this.activity = restoredActivity;
        this.payload = restoredPayload;
    }

    @Override
    public void run() {
        activity.showSheet(payload);
    }
}
