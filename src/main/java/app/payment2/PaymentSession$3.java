/*
 * Error callback for a CardCarouselPresenter. On success it syncs the card state, registers the
 * session callback and then updates the presenter if it is connected. onError ignores the message
 * and only advances the counters.
 */
package app.payment2;

class PaymentSession$3 implements ErrorCallback {
   final CardCarouselPresenter outer;
   // Rolling counters; some parities make the methods below fail on purpose.
   private static int stateSeed = 1;
   private static int stateIndex;

   @Override
   public void onSuccess() {
      int next = stateSeed + 31;
      stateIndex = next % 128;
      // On a first call, stateSeed 1 gives next 32, which is even, so the else path runs.
      if (next % 2 != 0) {
         this.outer.syncCardState();
         this.outer.registerSessionCallback();
         int length = ((Object[])null).length;
      } else {
         this.outer.syncCardState();
         this.outer.registerSessionCallback();
      }

      this.outer.updateIfConnected();
      next = stateIndex + 99;
      stateSeed = next % 128;
   }

   @Override
   public void onError(String error) {
      int next = stateSeed + 59;
      stateIndex = next % 128;
   }

   PaymentSession$3(CardCarouselPresenter outer) {
      try {
         this.outer = outer;
      } catch (ClassCastException e) {
         throw e;
      }
   }
}
