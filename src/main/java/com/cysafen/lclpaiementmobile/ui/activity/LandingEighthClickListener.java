/*
 * Routes each click to the static LandingActivity.onEighthClick, passing the activity stored at
 * construction together with the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingEighthClickListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingEighthClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LandingActivity.onEighthClick(activity, view);
    }
}
