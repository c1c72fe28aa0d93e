package app.payment2;

import android.os.Handler;
import android.os.Looper;

/**
 * Bounds the enrolment in time: start (re)arms it, and when ConfigConstants.longTimeoutMillis
 * have passed an EnrolmentTimeoutEvent is posted for the screens.
 */
public final class EnrolmentTimer {

    private static EnrolmentTimer instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> EventBusHolder.eventBus.postSticky(new EnrolmentTimeoutEvent());

    private EnrolmentTimer() {
    }

    public static synchronized EnrolmentTimer getInstance() {
        if (instance == null) {
            instance = new EnrolmentTimer();
        }
        return instance;
    }

    public void start() {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, ConfigConstants.longTimeoutMillis);
    }
}
