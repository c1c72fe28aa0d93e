/*
 * Click listener that hands each clicked view to its owning payment activity's openExternalApp.
 */
package app.payment2;

import android.view.View;

public class ClickActionRelay implements View.OnClickListener {
   private final PaymentBaseActivity owner;

   public ClickActionRelay(PaymentBaseActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // The clicked view is passed on unchanged, so openExternalApp can tell which view fired.
      this.owner.openExternalApp(view);
   }
}
