package vm;

import app.payment2.ButtonConfig;

import com.cysafen.lclpaiementmobile.ui.activity.HomeActivity;

/**
 * Shows a dialog of the home screen on the UI thread: HomeActivity hands it to runOnUiThread with
 * the dialog's buttons and its title, and run() passes them to HomeActivity.dispatch.
 */
public final class DialogRunnable implements Runnable {
    private final HomeActivity activity;
    private final ButtonConfig config;
    private final String title;

    public DialogRunnable(HomeActivity activity, ButtonConfig config, String title) {
        this.activity = activity;
        this.config = config;
        this.title = title;
    }

    @Override
    public void run() {
        HomeActivity.dispatch(activity, config, title);
    }
}
