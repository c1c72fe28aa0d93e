/*
 * Click listener that hands each click and its view to openExternalApp on the LandingActivity
 * captured by the constructor.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingOpenExternalAppListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingOpenExternalAppListener(LandingActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openExternalApp(v);
    }
}
