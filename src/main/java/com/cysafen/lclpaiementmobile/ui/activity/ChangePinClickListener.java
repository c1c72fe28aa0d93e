/*
 * Routes each click to the static ChangePinActivity.onChangePinClick, passing the activity stored
 * at construction together with the clicked view.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class ChangePinClickListener implements View.OnClickListener {
    private final ChangePinActivity activity;

    public ChangePinClickListener(ChangePinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChangePinActivity.onChangePinClick(activity, view);
    }
}
