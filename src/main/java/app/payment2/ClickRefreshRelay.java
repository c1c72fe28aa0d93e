/*
 * Click listener that forwards each click, with its clicked view, to the owning activity's
 * onRetryClicked.
 */
package app.payment2;

import android.view.View;

class ClickRefreshRelay implements View.OnClickListener {
   private final PaymentBaseActivity owner;

   public ClickRefreshRelay(PaymentBaseActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.onRetryClicked(view);
   }
}
