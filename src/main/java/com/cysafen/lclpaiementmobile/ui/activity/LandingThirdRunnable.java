/*
 * Captures an activity and a ButtonConfig, so that the static LandingActivity.runThird can be
 * invoked with them later, on whichever thread runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class LandingThirdRunnable implements Runnable {
    private final LandingActivity activity;
    private final ButtonConfig cardData;

    public LandingThirdRunnable(LandingActivity activity, ButtonConfig cardData) {
        this.activity = activity;
        this.cardData = cardData;
    }

    @Override
    public void run() {
        LandingActivity.runThird(activity, cardData);
    }
}
