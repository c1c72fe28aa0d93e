/*
 * Forwards each click to the static HomeActivity.onFirstClick, passing the activity held since
 * construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class HomeFirstClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeFirstClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.onFirstClick(activity, view);
    }
}
