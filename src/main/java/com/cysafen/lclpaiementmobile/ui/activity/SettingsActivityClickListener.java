/*
 * Routes each click to the static SettingsActivity.access$2500, passing the activity stored at
 * construction together with the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SettingsActivityClickListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsActivityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.access$2500(activity, view);
    }
}
