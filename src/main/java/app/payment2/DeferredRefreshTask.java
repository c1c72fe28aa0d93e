/*
 * Runnable that, when run, calls showSheet on the owning activity with the button config captured
 * at construction.
 */
package app.payment2;

class DeferredRefreshTask implements Runnable {
   private final PaymentBaseActivity owner;
   private final ButtonConfig payload;

   public DeferredRefreshTask(PaymentBaseActivity owner, ButtonConfig payload) {
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public void run() {
      this.owner.showSheet(this.payload);
   }
}
