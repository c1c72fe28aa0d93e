/*
 * Click listener that, on each click, calls the static SetBioActivity.access$2400 with the
 * activity from construction and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SetBioRetryClickListener implements View.OnClickListener {
    private final SetBioActivity activity;

    public SetBioRetryClickListener(SetBioActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SetBioActivity.access$2400(activity, v);
    }
}
