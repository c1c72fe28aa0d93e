/*
 * Runs one shared timeout on the main thread; each schedule call replaces the listener and
 * restarts the countdown.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public final class TimeoutScheduler {

    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * TimeoutRunnable reads this when the delay expires, not when it is scheduled.
     */
    TimeoutListener listener;
    private final Runnable timeoutRunnable = new TimeoutRunnable(this);

    public void schedule(long timeoutMs, TimeoutListener callback) {
        listener = callback;
        // Cancelling first means only the latest schedule fires.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, timeoutMs);
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}
