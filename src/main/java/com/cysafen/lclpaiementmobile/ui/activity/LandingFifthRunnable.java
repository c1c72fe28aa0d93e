/*
 * Holds an activity, a ButtonConfig and a string, so that the static LandingActivity.runFifth can
 * be invoked with exactly these values later, on whatever thread runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class LandingFifthRunnable implements Runnable {
    private final LandingActivity activity;
    private final ButtonConfig cardData;
    private final String value;

    public LandingFifthRunnable(LandingActivity activity, ButtonConfig cardData, String value) {
        this.activity = activity;
        this.cardData = cardData;
        this.value = value;
    }

    @Override
    public void run() {
        LandingActivity.runFifth(activity, cardData, value);
    }
}
