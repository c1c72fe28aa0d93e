/*
 * Forwards each click to the static LandingActivity.onThirdClick, passing the activity held since
 * construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingThirdClickListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingThirdClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LandingActivity.onThirdClick(activity, view);
    }
}
