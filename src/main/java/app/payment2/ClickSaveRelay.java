/*
 * Click listener that forwards each click, with its clicked view, to the owning activity's
 * onSaveClicked.
 */
package app.payment2;

import android.view.View;

class ClickSaveRelay implements View.OnClickListener {
   private final PaymentBaseActivity owner;

   public ClickSaveRelay(PaymentBaseActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.onSaveClicked(view);
   }
}
