package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

/**
 * Forwards clicks, through access$2800, to onClickDismissDialog on SettingsActivity with the clicked view.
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
