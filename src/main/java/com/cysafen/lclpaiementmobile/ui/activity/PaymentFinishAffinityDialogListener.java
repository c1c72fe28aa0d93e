/*
 * Click listener that hands each click and its view to finishAffinityDialog on the PaymentActivity
 * captured by the constructor.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.view.View;

class PaymentFinishAffinityDialogListener implements View.OnClickListener {
    private final PaymentActivity activity;

    public PaymentFinishAffinityDialogListener(PaymentActivity restoredActivity) {
        this.activity = restoredActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinityDialog(v);
    }
}
