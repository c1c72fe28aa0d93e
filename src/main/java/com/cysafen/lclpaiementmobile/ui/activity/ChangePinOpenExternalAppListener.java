/*
 * Click listener that hands each click and its view to openExternalApp on the ChangePinActivity
 * captured by the constructor.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class ChangePinOpenExternalAppListener implements View.OnClickListener {
    private final ChangePinActivity activity;

    public ChangePinOpenExternalAppListener(ChangePinActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openExternalApp(v);
    }
}
