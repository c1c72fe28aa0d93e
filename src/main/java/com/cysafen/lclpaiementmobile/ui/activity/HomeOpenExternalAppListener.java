package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

/**
 * Routes clicks to openLinkAndFinish on HomeActivity, passing the clicked view.
 */
class HomeOpenExternalAppListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeOpenExternalAppListener(HomeActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openLinkAndFinish(v);
    }
}
