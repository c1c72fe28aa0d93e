/*
 * Runnable that binds a CheckPinActivity and a ButtonConfig at construction; run passes that same
 * payload reference to showNotice, so edits made to it beforehand are seen.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class CheckPinShowNoticeTask implements Runnable {
    private final CheckPinActivity activity;
    private final ButtonConfig payload;

    public CheckPinShowNoticeTask(CheckPinActivity restoredActivity, ButtonConfig restoredPayload) {
        this.activity = restoredActivity;
        this.payload = restoredPayload;
    }

    @Override
    public void run() {
        activity.showNotice(payload);
    }
}
