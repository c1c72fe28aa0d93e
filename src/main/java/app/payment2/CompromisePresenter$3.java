package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Failure;

import vm.ResultCallback;

class CompromisePresenter$3 implements ResultCallback {
   final CompromisePresenter outer;

   CompromisePresenter$3(CompromisePresenter outer) {
      super();
      this.outer = outer;
   }

   @Override
   public IBinder asBinder() {
      return null;
   }

   @Override
   public void onFailure(Failure failure) {
      // Each failure type maps to a numbered case; types with no case show nothing.
      switch(FailureTypeMap.$SwitchMap$com$cysafen$cbp$application$Failure$Type[failure.type.ordinal()]) {
      case 1:
         // A disabled setting ends early with the request error; markUsed runs only when a retry
         // is offered.
         if(!this.outer.settings.isEnabled()) {
            ((Host)this.outer.getView()).showRequestError();
            break;
         }

         if(CompromisePresenter.getInstance().getFlagC().booleanValue()) {
            ((Host)this.outer.getView()).showBlocked();
            break;
         }

         this.outer.settings.markUsed();
         ((Host)this.outer.getView()).showRetry();
         break;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
         // Same order as case 1, but a disabled setting shows the service error.
         if(!this.outer.settings.isEnabled()) {
            ((Host)this.outer.getView()).showServiceError();
            break;
         }

         if(!CompromisePresenter.getInstance().getFlagC().booleanValue()) {
            this.outer.settings.markUsed();
            ((Host)this.outer.getView()).showRetry();
            break;
         }

         ((Host)this.outer.getView()).showBlocked();
         break;
      case 7:
         ((Host)this.outer.getView()).showUnavailable();
         break;
      default:
         break;
      }
   }

   @Override
   public void onSuccess(boolean shouldConnect, boolean flag, String text) {
      // Text and flag are stored before either branch, so they are kept even when unavailable is
      // shown.
      CompromisePresenter.getInstance().setTextF(text);
      CompromisePresenter.getInstance().setFlagB(Boolean.valueOf(flag));

      if(shouldConnect) {
         CompromisePresenter.ensureServiceConnected(this.outer);
      } else {
         ((Host)this.outer.getView()).showUnavailable();
      }
   }
}
