/*
 * Contract a screen implements so its presenter can reach its activity and switch among loading,
 * content, empty, error, progress and message states.
 */
package app.payment2;

import android.app.Activity;

public interface ViewContract {
   Activity getActivity();

   void hideLoading();

   void showContent();

   void showEmpty();

   void showError();

   void showLoading();

   void showProgress();

   void showMessage(String message);
}
