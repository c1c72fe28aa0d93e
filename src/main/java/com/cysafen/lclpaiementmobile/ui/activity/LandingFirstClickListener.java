/*
 * Forwards each click to the static LandingActivity.onFirstClick, passing the activity held since
 * construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingFirstClickListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingFirstClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LandingActivity.onFirstClick(activity, view);
    }
}
