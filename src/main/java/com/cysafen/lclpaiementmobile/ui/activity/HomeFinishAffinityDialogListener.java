/*
 * Click listener that hands each click and its view to finishAffinityDialog on the HomeActivity
 * captured by the constructor.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class HomeFinishAffinityDialogListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeFinishAffinityDialogListener(HomeActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinityDialog(v);
    }
}
