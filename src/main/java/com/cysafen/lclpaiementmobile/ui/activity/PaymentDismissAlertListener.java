/*
 * Click listener that forwards each click, with the clicked view, to dismissAlert on the
 * PaymentActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class PaymentDismissAlertListener implements View.OnClickListener {
    private final PaymentActivity activity;

    public PaymentDismissAlertListener(PaymentActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissAlert(v);
    }
}
