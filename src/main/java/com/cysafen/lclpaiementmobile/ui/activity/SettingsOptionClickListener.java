/*
 * Routes each click to the static SettingsActivity.access$3000, passing the activity stored at
 * construction together with the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SettingsOptionClickListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsOptionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.access$3000(activity, view);
    }
}
