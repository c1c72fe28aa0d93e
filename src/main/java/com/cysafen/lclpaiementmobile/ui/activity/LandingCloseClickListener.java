/*
 * Click listener that forwards each click, with the clicked view, to onCloseClicked on the
 * LandingActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingCloseClickListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingCloseClickListener(LandingActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClicked(v);
    }
}
