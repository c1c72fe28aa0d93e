/*
 * Click listener that, on each click, calls the static SetBioActivity.access$2100 with the
 * activity from construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SetBioDismissAlertListener implements View.OnClickListener {
    private final SetBioActivity activity;

    public SetBioDismissAlertListener(SetBioActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SetBioActivity.access$2100(activity, v);
    }
}
