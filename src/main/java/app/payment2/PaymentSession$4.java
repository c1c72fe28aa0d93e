/*
 * Platform callback bound to a CardCarouselPresenter. Success clears the presenter's session, and
 * failure does nothing apart from advancing the counters. asBinder returns null, so no binder
 * object is exposed.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

class PaymentSession$4 implements Callback {
   // Rolling counters; some parities make the methods below fail on purpose.
   private static int stateIndex;
   final CardCarouselPresenter outer;
   private static int stateSeed = 1;

   @Override
   public IBinder asBinder() {
      int next = stateSeed + 41;
      stateIndex = next % 128;
      next = stateSeed + 19;
      stateIndex = next % 128;
      // From the initial stateSeed 1, next is 20, which is even, so asBinder returns null without
      // reaching the division.
      if (next % 2 != 0) {
         int quotient = 77 / 0;
      }

      return null;
   }

   @Override
   public void onSuccess() {
      int next = stateIndex + 17;
      stateSeed = next % 128;
      ((PaymentSessionClient)this.outer.getSession()).clear();
      // With stateIndex 0, next is 17, which is odd, so this branch is skipped. clear has already
      // run by this point either way.
      if (next % 2 == 0) {
         int quotient = 25 / 0;
      }
   }

   @Override
   public void onFailure(Failure failure) {
      int next = stateIndex + 113;
      stateSeed = next % 128;
      if (next % 2 == 0) {
         int quotient = 36 / 0;
      }
   }

   PaymentSession$4(CardCarouselPresenter outer) {
      try {
         this.outer = outer;
      } catch (ClassCastException e) {
         throw e;
      }
   }
}
