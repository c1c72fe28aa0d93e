/*
 * Holds a PaymentActivity, a ButtonConfig and a string, so that the static
 * PaymentActivity.savePayment can be invoked with exactly these values later, on whatever thread
 * runs it.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import app.payment2.ButtonConfig;

class PaymentSaveRunnable implements Runnable {
    private final PaymentActivity activity;
    private final ButtonConfig cardData;
    private final String value;

    public PaymentSaveRunnable(PaymentActivity activity, ButtonConfig cardData, String value) {
        this.activity = activity;
        this.cardData = cardData;
        this.value = value;
    }

    @Override
    public void run() {
        PaymentActivity.savePayment(activity, cardData, value);
    }
}
