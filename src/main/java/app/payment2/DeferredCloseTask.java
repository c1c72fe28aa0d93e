/*
 * Runnable that, when run, calls dismissDialog on the owning activity with the button config
 * captured at construction.
 */
package app.payment2;

class DeferredCloseTask implements Runnable {
   private final PaymentBaseActivity owner;
   private final ButtonConfig payload;

   public DeferredCloseTask(PaymentBaseActivity owner, ButtonConfig payload) {
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public void run() {
      this.owner.dismissDialog(this.payload);
   }
}
