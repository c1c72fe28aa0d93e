/*
 * Click listener that forwards each click, with the clicked view, to onCloseClicked on the
 * PaymentActivity it was built with.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class PaymentCloseClickListener implements View.OnClickListener {
    private final PaymentActivity activity;

    public PaymentCloseClickListener(PaymentActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClicked(v);
    }
}
