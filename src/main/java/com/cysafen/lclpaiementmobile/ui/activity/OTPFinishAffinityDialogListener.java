/*
 * Relays clicks on a view to the OTP activity's finishAffinityDialog handler, passing along the
 * clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class OTPFinishAffinityDialogListener implements View.OnClickListener {
    /**
     * Set once at construction, so every click goes to this same activity instance.
     */
    private final OTPActivity activity;

    public OTPFinishAffinityDialogListener(OTPActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinityDialog(v);
    }
}
