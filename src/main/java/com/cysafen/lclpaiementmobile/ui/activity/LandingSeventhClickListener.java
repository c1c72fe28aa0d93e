/*
 * Routes each click to the static LandingActivity.onSeventhClick, passing the activity stored at
 * construction together with the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingSeventhClickListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingSeventhClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LandingActivity.onSeventhClick(activity, view);
    }
}
