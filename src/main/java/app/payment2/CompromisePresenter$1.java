package app.payment2;

import android.app.Activity;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class CompromisePresenter$1 implements PermissionListener {
   final CompromisePresenter outer;
   final Activity activity;

   CompromisePresenter$1(CompromisePresenter outer, Activity activity) {
      super();
      this.outer = outer;
      this.activity = activity;
   }

   @Override
   public void onPermissionGranted(PermissionGrantedResponse response) {
      CompromisePresenter.connectService(this.outer);
   }

   @Override
   public void onPermissionDenied(PermissionDeniedResponse response) {
      if(response.isPermanentlyDenied()) {
         ((Host)this.outer.getView()).showPermissionDenied();
      } else {
         // A non-permanent denial restarts the request through bindActivity, so the prompt can
         // appear again until the user denies permanently.
         this.outer.bindActivity(this.activity);
      }
   }

   @Override
   public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
      ((Host)this.outer.getView()).showPermissionRationale(token);
   }
}
