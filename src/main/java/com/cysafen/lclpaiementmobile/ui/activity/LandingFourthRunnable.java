/*
 * Captures an activity and a ButtonConfig, so that the static LandingActivity.runFourth can be
 * invoked with them later, on whichever thread runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class LandingFourthRunnable implements Runnable {
    private final LandingActivity activity;
    private final ButtonConfig cardData;

    public LandingFourthRunnable(LandingActivity activity, ButtonConfig cardData) {
        this.activity = activity;
        this.cardData = cardData;
    }

    @Override
    public void run() {
        LandingActivity.runFourth(activity, cardData);
    }
}
