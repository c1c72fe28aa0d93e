/*
 * Click listener that, on each click, calls the static SetBioActivity.access$2300, passing the
 * activity given to its constructor and the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class SetBioFinishAffinityDialogListener implements View.OnClickListener {
    private final SetBioActivity activity;

    public SetBioFinishAffinityDialogListener(SetBioActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        SetBioActivity.access$2300(activity, v);
    }
}
