/*
 * Click listener that forwards each click, with the clicked view, to dismissAlert on the
 * HomeActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class HomeDismissAlertListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeDismissAlertListener(HomeActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissAlert(v);
    }
}
