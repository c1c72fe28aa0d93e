package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

/**
 * Forwards clicks, through access$3200, to closeAndGoBack on SettingsActivity with the clicked view.
 */
class SettingsCloseClickListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsCloseClickListener(SettingsActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.access$3200(activity, v);
    }
}
