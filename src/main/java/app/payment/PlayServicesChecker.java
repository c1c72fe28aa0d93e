package app.payment;

import android.content.Context;

import com.cysafen.cbp.application.Failure;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tells whether Google Play services can be used on this device, which decides the messaging
 * implementation.
 */
public final class PlayServicesChecker extends CheckStep<Failure> {

    private static PlayServicesChecker instance;

    private final Context context;

    private PlayServicesChecker(Context context) {
        this.context = context;
    }

    public static synchronized PlayServicesChecker getInstance(Context context) {
        if (instance == null) {
            instance = new PlayServicesChecker(context);
        }
        return instance;
    }

    public boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    @Override
    public boolean process() {
        return isPlayServicesAvailable();
    }

    @Override
    public Failure run() {
        return Failure.MESSAGING_UNAVAILABLE;
    }
}
