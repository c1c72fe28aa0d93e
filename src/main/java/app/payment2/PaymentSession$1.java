/*
 * Reacts to page-load requests for a CardCarouselPresenter. refreshWith reloads the presenter's
 * session whatever the kind is, and refresh starts a sync. Each call advances the two static
 * counters modulo 128.
 */
package app.payment2;

import app.payment2.PageState.Kind;

class PaymentSession$1 implements PageLoader {
   // Rolling counters; some parities make the methods below fail on purpose.
   private static int stateIndex;
   private static int stateSeed = 1;
   final CardCarouselPresenter outer;

   @Override
   public void refreshWith(Kind kind) {
      int next = stateSeed + 75;
      stateIndex = next % 128;
      ((PaymentSessionClient)this.outer.getSession()).reload();
      next = stateIndex + 23;
      stateSeed = next % 128;
   }

   @Override
   public void refresh() {
      int next = stateSeed + 21;
      stateIndex = next % 128;
      SyncService.startSync();
      next = stateIndex + 125;
      stateSeed = next % 128;
      // On a first call, stateSeed 1 gives next 22 and stateIndex 22. Then next becomes 147 and
      // stateSeed 19, and since 147 is odd the branch is skipped.
      if (next % 2 == 0) {
         ((PaymentSession$1)null).superHashCode();
      }
   }

   private int superHashCode() {
      return super.hashCode();
   }

   PaymentSession$1(CardCarouselPresenter outer) {
      try {
         this.outer = outer;
      } catch (RuntimeException e) {
         throw e;
      }
   }
}
