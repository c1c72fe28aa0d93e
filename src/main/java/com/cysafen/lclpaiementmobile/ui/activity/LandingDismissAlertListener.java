/*
 * Click listener that forwards each click, with the clicked view, to dismissAlert on the
 * LandingActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingDismissAlertListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingDismissAlertListener(LandingActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissAlert(v);
    }
}
