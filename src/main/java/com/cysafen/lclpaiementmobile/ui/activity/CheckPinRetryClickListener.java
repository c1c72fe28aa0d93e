/*
 * Click listener that forwards each click, with the clicked view, to onRetryClicked on the
 * CheckPinActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class CheckPinRetryClickListener implements View.OnClickListener {
    private final CheckPinActivity activity;

    public CheckPinRetryClickListener(CheckPinActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClicked(v);
    }
}
