package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onCancelClicked, a handler separate from the close and back ones on
 * SettingsActivity.
 */
class SettingsCancelClickListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsCancelClickListener(SettingsActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.access$2200(activity, v);
    }
}
