/*
 * Forwards each click to the static HomeActivity.onSecondClick, passing the activity held since
 * construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class HomeSecondClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeSecondClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.onSecondClick(activity, view);
    }
}
