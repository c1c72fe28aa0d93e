/*
 * Click listener that forwards each click, with the clicked view, to dismissAlert on the
 * OTPActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class OTPDismissAlertListener implements View.OnClickListener {
    private final OTPActivity activity;

    public OTPDismissAlertListener(OTPActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissAlert(v);
    }
}
