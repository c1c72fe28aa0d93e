package app.payment2;

import android.annotation.TargetApi;

public interface Presenter<V extends ViewContract> {
   void attach(V view);

   /**
    * The name the screens use to hand themselves to their presenter.
    */
   default void attachView(V view) {
      attach(view);
   }

   void start();

   void stop();

   /**
    * TargetApi only quiets lint for API 21 and adds no runtime version check.
    */
   @TargetApi(21)
   void runEnterTransition();

   @TargetApi(21)
   void runExitTransition();

   /**
    * Keys of the OTP screen, which holds its presenter as a Presenter; only OtpPresenter acts on them.
    */
   default void onKeyPressed(String key) {
   }

   default void clearCode() {
   }

   default void requestNewOtp() {
   }

   default void onErrorDismissed() {
   }
}
