package app.payment2;

import android.annotation.TargetApi;

public interface Presenter<V extends ViewContract> {
   void attach(V view);

   void start();

   void stop();

   /**
    * TargetApi only quiets lint for API 21 and adds no runtime version check.
    */
   @TargetApi(21)
   void runEnterTransition();

   @TargetApi(21)
   void runExitTransition();
}
