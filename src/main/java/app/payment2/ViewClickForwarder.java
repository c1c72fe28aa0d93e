/*
 * Click listener that forwards each click, with its clicked view, to the owning activity's
 * onCloseClicked.
 */
package app.payment2;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {
   private final PaymentBaseActivity owner;

   public ViewClickForwarder(PaymentBaseActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.onCloseClicked(view);
   }
}
