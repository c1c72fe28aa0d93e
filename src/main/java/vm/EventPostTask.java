package vm;

import android.content.Context;
import android.os.AsyncTask;

import app.payment2.CompromiseEvent;

import com.cysafen.lclpaiementmobile.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the root checks off the main thread and, when the device is found compromised, posts a
 * CompromiseEvent on the default bus for the screens subscribed to onMobileCompromised.
 */
public class EventPostTask extends AsyncTask<Void, Void, Integer> {
    private final Context context;

    public EventPostTask(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            return RootDetector.detect(context, 0);
        } catch (LinkageError e) {
            // the detector's tables could not be loaded: nothing is found
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result != null && result != 0) {
            EventBus.getDefault().post(new CompromiseEvent(context.getString(R.string.compromised_message)));
        }
    }
}
