/*
 * Forwards each click to the static LandingActivity.onFifthClick, passing the activity held since
 * construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingFifthClickListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingFifthClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LandingActivity.onFifthClick(activity, view);
    }
}
