/*
 * Captures an activity and a ButtonConfig, so that the static LandingActivity.runSixth can be
 * invoked with them later, on whichever thread runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class LandingSixthRunnable implements Runnable {
    private final ButtonConfig cardData;
    private final LandingActivity activity;

    public LandingSixthRunnable(LandingActivity activity, ButtonConfig cardData) {
        this.activity = activity;
        this.cardData = cardData;
    }

    @Override
    public void run() {
        LandingActivity.runSixth(activity, cardData);
    }
}
