/*
 * Runnable that keeps a SettingsActivity and a ButtonConfig from construction and, when run,
 * passes both to the static SettingsActivity.access$2900, on whichever thread runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class SettingsShowNoticeTask implements Runnable {
    private final SettingsActivity activity;
    private final ButtonConfig payload;

    public SettingsShowNoticeTask(SettingsActivity restoredActivity, ButtonConfig restoredPayload) {
        this.activity = restoredActivity;
        this.payload = restoredPayload;
    }

    @Override
    public void run() {
        SettingsActivity.access$2900(activity, payload);
    }
}
