/*
 * Click listener that keeps a Dexter PermissionToken from construction and, on each click, passes
 * that token and the clicked view to continuePermission on LandingActivity.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

import com.karumi.dexter.PermissionToken;

class LandingContinuePermissionListener implements View.OnClickListener {
    private final LandingActivity activity;
    /**
     * The same token is handed over on every click, so repeated clicks reuse one token.
     */
    private final PermissionToken token;

    public LandingContinuePermissionListener(LandingActivity restoredActivity, PermissionToken restoredToken) {
        this.activity = restoredActivity;
        this.token = restoredToken;
    }

    @Override
    public void onClick(View v) {
        activity.continuePermission(token, v);
    }
}
