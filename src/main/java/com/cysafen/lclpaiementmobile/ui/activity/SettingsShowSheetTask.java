package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

/**
 * Captures activity and payload so that access$2400 (openExternalApp, which shows the payload)
 * can run later on whichever thread executes the task.
 */
class SettingsShowSheetTask implements Runnable {
    private final SettingsActivity activity;
    private final ButtonConfig payload;

    public SettingsShowSheetTask(SettingsActivity restoredActivity, ButtonConfig restoredPayload) {
        this.activity = restoredActivity;
        this.payload = restoredPayload;
    }

    @Override
    public void run() {
        SettingsActivity.access$2400(activity, payload);
    }
}
