/*
 * Click listener that forwards each click, with its clicked view, to the owning activity's
 * dismissAlert.
 */
package app.payment2;

import android.view.View;

class ClickHandlerRelay implements View.OnClickListener {
   private final PaymentBaseActivity owner;

   public ClickHandlerRelay(PaymentBaseActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.dismissAlert(view);
   }
}
