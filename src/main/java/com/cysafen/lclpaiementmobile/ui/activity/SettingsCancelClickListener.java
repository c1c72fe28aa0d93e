package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

/**
 * Forwards clicks, through access$2200, to onClickCancel on SettingsActivity with the clicked view.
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
