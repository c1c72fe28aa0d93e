/*
 * Forwards each click to the static SetPinActivity.access$2200, passing the activity held since
 * construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SetPinClickListener implements View.OnClickListener {
    private final SetPinActivity activity;

    public SetPinClickListener(SetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SetPinActivity.access$2200(activity, view);
    }
}
