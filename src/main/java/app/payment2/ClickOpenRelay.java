/*
 * Click listener that forwards each click, with its view, to the owning activity's
 * finishAffinityDialog.
 */
package app.payment2;

import android.view.View;

class ClickOpenRelay implements View.OnClickListener {
   private final PaymentBaseActivity owner;

   public ClickOpenRelay(PaymentBaseActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.finishAffinityDialog(view);
   }
}
