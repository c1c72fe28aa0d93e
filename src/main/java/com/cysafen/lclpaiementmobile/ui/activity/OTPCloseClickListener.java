/*
 * Click listener that forwards each click, with the clicked view, to onCloseClicked on the
 * OTPActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class OTPCloseClickListener implements View.OnClickListener {
    private final OTPActivity activity;

    public OTPCloseClickListener(OTPActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClicked(v);
    }
}
