package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

/**
 * Binds payload at creation; showDialog on HomeActivity receives that reference when run.
 */
class HomeShowNoticeTask implements Runnable {
    private final HomeActivity activity;
    private final ButtonConfig payload;

    public HomeShowNoticeTask(HomeActivity restoredActivity, ButtonConfig restoredPayload) {
        this.activity = restoredActivity;
        this.payload = restoredPayload;
    }

    @Override
    public void run() {
        activity.showDialog(payload);
    }
}
