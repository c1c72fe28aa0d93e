/*
 * Captures an activity and a ButtonConfig, so that the static LandingActivity.runFirst can be
 * invoked with them later, on whichever thread runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class LandingFirstRunnable implements Runnable {
    private final LandingActivity activity;
    private final ButtonConfig cardData;

    public LandingFirstRunnable(LandingActivity activity, ButtonConfig cardData) {
        this.activity = activity;
        this.cardData = cardData;
    }

    @Override
    public void run() {
        LandingActivity.runFirst(activity, cardData);
    }
}
