/*
 * Click listener that, on each click, calls the static SettingsActivity.access$3100 with the
 * activity from construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SettingsRetryClickListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsRetryClickListener(SettingsActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.access$3100(activity, v);
    }
}
