/*
 * Click listener that, on each click, calls the static SetPinActivity.access$2100 with the
 * activity from construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SetPinOpenExternalAppListener implements View.OnClickListener {
    private final SetPinActivity activity;

    public SetPinOpenExternalAppListener(SetPinActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SetPinActivity.access$2100(activity, v);
    }
}
