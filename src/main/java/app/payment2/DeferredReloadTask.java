/*
 * Runnable that, when run, calls presentDialogOnce on the owning activity, passing the button
 * config captured at construction.
 */
package app.payment2;

class DeferredReloadTask implements Runnable {
   private final PaymentBaseActivity owner;
   private final ButtonConfig payload;

   public DeferredReloadTask(PaymentBaseActivity owner, ButtonConfig payload) {
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public void run() {
      this.owner.presentDialogOnce(this.payload);
   }
}
