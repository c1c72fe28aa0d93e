package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

/**
 * Forwards clicks, through access$2700, to onClickDismiss on SettingsActivity with the clicked view.
 */
class SettingsBackClickListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsBackClickListener(SettingsActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.access$2700(activity, v);
    }
}
