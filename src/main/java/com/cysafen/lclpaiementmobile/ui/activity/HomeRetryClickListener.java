/*
 * Click listener that forwards each click, with the clicked view, to onRetryClicked on the
 * HomeActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeRetryClickListener(HomeActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClicked(v);
    }
}
