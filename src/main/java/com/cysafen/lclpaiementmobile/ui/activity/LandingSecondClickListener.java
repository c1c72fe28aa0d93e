/*
 * Routes each click to the static LandingActivity.onSecondClick, passing the activity stored at
 * construction together with the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingSecondClickListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingSecondClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LandingActivity.onSecondClick(activity, view);
    }
}
