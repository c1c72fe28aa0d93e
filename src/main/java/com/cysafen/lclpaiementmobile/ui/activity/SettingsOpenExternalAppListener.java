package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

/**
 * Routes clicks to openExternalApp on SettingsActivity, passing the clicked view.
 */
class SettingsOpenExternalAppListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsOpenExternalAppListener(SettingsActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.access$2800(activity, v);
    }
}
