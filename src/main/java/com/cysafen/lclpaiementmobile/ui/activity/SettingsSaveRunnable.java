/*
 * Captures a SettingsActivity and a ButtonConfig, so that the static SettingsActivity.access$2600
 * can be invoked with them later, on whichever thread runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class SettingsSaveRunnable implements Runnable {
    private final SettingsActivity activity;
    private final ButtonConfig cardData;

    public SettingsSaveRunnable(SettingsActivity activity, ButtonConfig cardData) {
        this.activity = activity;
        this.cardData = cardData;
    }

    @Override
    public void run() {
        SettingsActivity.access$2600(activity, cardData);
    }
}
