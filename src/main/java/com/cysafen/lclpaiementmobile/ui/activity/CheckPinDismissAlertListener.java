/*
 * Click listener that forwards each click, with the clicked view, to dismissAlert on the
 * CheckPinActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class CheckPinDismissAlertListener implements View.OnClickListener {
    private final CheckPinActivity activity;

    public CheckPinDismissAlertListener(CheckPinActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissAlert(v);
    }
}
