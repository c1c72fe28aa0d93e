/*
 * Forwards each click to the static HomeActivity.onThirdClick, passing the activity held since
 * construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class HomeThirdClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeThirdClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.onThirdClick(activity, view);
    }
}
