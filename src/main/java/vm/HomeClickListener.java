/*
 * Passes every click to HomeActivity's static handleClick, together with the activity captured at
 * construction.
 */
package vm;

import android.view.View;

import com.cysafen.lclpaiementmobile.ui.activity.HomeActivity;

public class HomeClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    public HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity.handleClick(activity, view);
    }
}
