/*
 * Runnable that, when run, calls showNotice on the owning activity with the button config captured
 * at construction.
 */
package app.payment2;

class DeferredLoadTask implements Runnable {
   private final PaymentBaseActivity owner;
   private final ButtonConfig payload;

   public DeferredLoadTask(PaymentBaseActivity owner, ButtonConfig payload) {
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public void run() {
      this.owner.showNotice(this.payload);
   }
}
