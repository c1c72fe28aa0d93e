/*
 * Click listener that forwards each click, with the clicked view, to onRetryClicked on the
 * PaymentActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class PaymentRetryClickListener implements View.OnClickListener {
    private final PaymentActivity activity;

    public PaymentRetryClickListener(PaymentActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClicked(v);
    }
}
