/*
 * Holds a PaymentActivity and forwards each click, together with the clicked view, to the static
 * PaymentActivity.handleClick.
 */
package vm;

import android.view.View;

import com.cysafen.lclpaiementmobile.ui.activity.PaymentActivity;

public class PaymentClickListener implements View.OnClickListener {
    private final PaymentActivity mActivity;

    public PaymentClickListener(PaymentActivity paymentActivity) {
        mActivity = paymentActivity;
    }

    @Override
    public void onClick(View view) {
        PaymentActivity.handleClick(mActivity, view);
    }
}
