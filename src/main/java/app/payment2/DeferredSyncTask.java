/*
 * Runnable that, when run, calls updateDialog on the owning activity with the button config
 * captured at construction.
 */
package app.payment2;

class DeferredSyncTask implements Runnable {
   private final PaymentBaseActivity owner;
   private final ButtonConfig payload;

   public DeferredSyncTask(PaymentBaseActivity owner, ButtonConfig payload) {
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public void run() {
      this.owner.updateDialog(this.payload);
   }
}
