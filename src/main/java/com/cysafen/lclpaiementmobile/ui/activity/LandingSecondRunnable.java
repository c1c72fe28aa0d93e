/*
 * Captures an activity and a ButtonConfig, so that the static LandingActivity.runSecond can be
 * invoked with them later, on whichever thread runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class LandingSecondRunnable implements Runnable {
    private final ButtonConfig cardData;
    private final LandingActivity activity;

    public LandingSecondRunnable(LandingActivity activity, ButtonConfig cardData) {
        this.cardData = cardData;
        this.activity = activity;
    }

    @Override
    public void run() {
        LandingActivity.runSecond(activity, cardData);
    }
}
