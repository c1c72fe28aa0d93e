/*
 * Click listener that forwards each click, with the clicked view, to onCloseClicked on the
 * CheckPinActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class CheckPinCloseClickListener implements View.OnClickListener {
    private final CheckPinActivity activity;

    public CheckPinCloseClickListener(CheckPinActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClicked(v);
    }
}
