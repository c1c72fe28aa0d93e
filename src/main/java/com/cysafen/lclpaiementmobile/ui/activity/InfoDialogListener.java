package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

/**
 * Button of HomeActivity's information dialog: each click reaches onDialogDismissClicked with the
 * clicked view.
 */
class InfoDialogListener implements View.OnClickListener {
    private final HomeActivity activity;

    public InfoDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDialogDismissClicked(view);
    }
}
