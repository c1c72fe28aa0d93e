/*
 * Click listener that, on each click, calls the static SettingsActivity.access$2300 with the
 * activity from construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SettingsDismissAlertListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsDismissAlertListener(SettingsActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.access$2300(activity, v);
    }
}
