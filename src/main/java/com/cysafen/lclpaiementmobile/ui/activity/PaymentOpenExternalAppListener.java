/*
 * Click listener that hands each click and its view to openExternalApp on the PaymentActivity
 * captured by the constructor.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class PaymentOpenExternalAppListener implements View.OnClickListener {
    private final PaymentActivity activity;

    public PaymentOpenExternalAppListener(PaymentActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openExternalApp(v);
    }
}
