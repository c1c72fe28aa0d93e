/*
 * Click listener that forwards each click, with the clicked view, to onCloseClicked on the
 * HomeActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class HomeCloseClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeCloseClickListener(HomeActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClicked(v);
    }
}
