/*
 * Base screen for drawer navigation that turns each drawer menu selection into a new activity. One
 * fixed item id opens help, a second opens settings, and any other id opens the home screen.
 */
package app.payment2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.cysafen.lclpaiementmobile.ui.activity.HelpActivity;
import com.cysafen.lclpaiementmobile.ui.activity.HomeActivity;
import com.cysafen.lclpaiementmobile.ui.activity.SettingsActivity;

import vm.DrawerHost;

public abstract class BaseDrawerActivity extends PaymentBaseActivity implements DrawerHost.OnItemSelectedListener {
   private static final String TAG = LogHelper.tagFor(BaseDrawerActivity.class);
   /**
    * Set to this instance in onCreate and used to build and start every navigation intent, so a
    * selection must come after onCreate.
    */
   private Activity activity;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.activity = this;
   }

   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      Intent intent;
      if (itemId == 2131361842) {
         intent = new Intent(this.activity, HelpActivity.class);
      } else if (itemId == 2131361850) {
         intent = new Intent(this.activity, SettingsActivity.class);
      } else {
         // Any other drawer entry leads back home
         intent = new Intent(this.activity, HomeActivity.class);
      }

      this.activity.startActivity(intent);
      // Always returns false, after the chosen activity has been started.
      return false;
   }
}
