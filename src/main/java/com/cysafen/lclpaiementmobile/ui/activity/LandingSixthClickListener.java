/*
 * Forwards each click to the static LandingActivity.onSixthClick, passing the activity held since
 * construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class LandingSixthClickListener implements View.OnClickListener {
    private final LandingActivity activity;

    public LandingSixthClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LandingActivity.onSixthClick(activity, view);
    }
}
