/*
 * Click listener that forwards each click, with the clicked view, to finishAffinityDialog on the
 * ChangePinActivity given to its constructor.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class ChangePinFinishAffinityDialogListener implements View.OnClickListener {
    private final ChangePinActivity activity;

    public ChangePinFinishAffinityDialogListener(ChangePinActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinityDialog(v);
    }
}
