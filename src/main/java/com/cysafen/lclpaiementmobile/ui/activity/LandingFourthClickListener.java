/*
 * Routes each click to the static LandingActivity.onFourthClick, passing the activity stored at
 * construction together with the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingFourthClickListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingFourthClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LandingActivity.onFourthClick(activity, view);
    }
}
