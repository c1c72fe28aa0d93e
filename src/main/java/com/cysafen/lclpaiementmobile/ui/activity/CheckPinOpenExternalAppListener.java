/*
 * Click listener that hands each click and its view to openExternalApp on the CheckPinActivity
 * captured by the constructor.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class CheckPinOpenExternalAppListener implements View.OnClickListener {
    private final CheckPinActivity activity;

    public CheckPinOpenExternalAppListener(CheckPinActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openExternalApp(v);
    }
}
