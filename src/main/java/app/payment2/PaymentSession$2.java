/*
 * Refreshes the carousel for one Item. refresh asks the static cardManager whether the item's dc
 * id is supported; if so, the presenter connects the item. If not, the session is closed when no
 * network is available, and otherwise the spinner is hidden and pending cards are synced.
 * refreshWith sets the session flag and reloads only for the kind mapped to case 1. The counters
 * are static, so every instance shares them.
 */
package app.payment2;

import app.payment2.PageState.Kind;

class PaymentSession$2 implements PageLoader {
   final Item item;
   final CardCarouselPresenter outer;
   // Rolling counters; some parities make the methods below fail on purpose.
   private static int stateSeed = 1;
   private static int stateIndex;

   PaymentSession$2(CardCarouselPresenter outer, Item item) {
      try {
         this.outer = outer;
      } catch (ClassCastException e) {
         throw e;
      }

      try {
         this.item = item;
      } catch (UnsupportedOperationException e) {
         throw e;
      }
   }

   @Override
   public void refresh() {
      int next = stateIndex + 93;
      stateSeed = next % 128;
      boolean supported;
      if (next % 2 == 0) {
         supported = CardCarouselPresenter.cardManager.isSupported(this.item.getDcId());
         ((PaymentSession$2)null).superHashCode();
      } else {
         supported = CardCarouselPresenter.cardManager.isSupported(this.item.getDcId());
      }

      // From the initial counters, stateSeed is 93 at this point. So next is 196, stateIndex
      // becomes 68 and setFlag gets true.
      if (supported) {
         this.outer.connectEntryPoint(this.item);
         ViewContract connection = this.outer.getSession();
         next = stateSeed + 103;
         stateIndex = next % 128;
         ((PaymentSessionClient)connection).setFlag(next % 2 == 0);
      } else if (!CardCarouselPresenter.sessionGuard.isNetworkAvailable()) {
         PaymentSessionClient client = (PaymentSessionClient)this.outer.getSession();
         next = stateSeed + 13;
         stateIndex = next % 128;
         client.setFlag(true);
         PaymentSessionClient other = (PaymentSessionClient)this.outer.getSession();
         if (next % 2 != 0) {
            int length = ((Object[])null).length;
         }

         next = stateIndex + 43;
         stateSeed = next % 128;
         other.close();
         if (next % 2 == 0) {
            int length = ((Object[])null).length;
         }
      } else {
         next = stateIndex + 63;
         stateSeed = next % 128;
         PaymentSessionClient client = (PaymentSessionClient)this.outer.getSession();
         // On a first call with stateIndex 0, next is 63, which is odd, so the flag is set true
         // here as well.
         client.setFlag(next % 2 != 0);
         ((PaymentSessionClient)this.outer.getSession()).hideSpinner();
         // This is the same static manager that answered the support check, so the pending sync
         // acts on that shared instance.
         CardManager cardManager = CardCarouselPresenter.cardManager;
         next = stateSeed + 13;
         stateIndex = next % 128;
         cardManager.syncPending();
         next = stateSeed + 77;
         stateIndex = next % 128;
      }

      next = stateIndex + 25;
      stateSeed = next % 128;
      if (next % 2 == 0) {
         ((PaymentSession$2)null).superHashCode();
      }
   }

   @Override
   public void refreshWith(Kind kind) {
      int next = stateIndex + 1;
      stateSeed = next % 128;
      PaymentSessionClient client = (PaymentSessionClient)this.outer.getSession();
      next = stateIndex + 77;
      stateSeed = next % 128;
      client.setFlag(true);
      // The KindSwitchMap table translates the ordinal. Only a kind mapped to 1 reloads the
      // session, and any other kind leaves just the flag set.
      int mapped = KindSwitchMap.$SwitchMap$app$payment2$PageState$Kind[kind.ordinal()];
      if (next % 2 == 0) {
         ((PaymentSession$2)null).superHashCode();
      }

      switch(mapped) {
      case 1:
         ((PaymentSessionClient)this.outer.getSession()).reload();
         next = stateSeed + 53;
         stateIndex = next % 128;
         break;
      default:
         break;
      }

      next = stateSeed + 19;
      stateIndex = next % 128;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
