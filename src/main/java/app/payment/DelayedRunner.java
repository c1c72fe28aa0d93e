package app.payment;

import android.os.Handler;
import android.os.Looper;

public class DelayedRunner {
	// Once set, schedule and cancel no longer touch the handler.
	private static boolean enabled;
	private Runnable task = new Runnable() {
		@Override
		public void run() {
			DelayedRunner.this.listener.postEvent(new DefaultEvent());
		}
	};
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CachedModel listener;
	public DelayedRunner(CachedModel listener) {
		this.listener = listener;
	}

	public static void enable() {
		enabled = true;
	}

	public void cancel() {
		if (!enabled) {
			this.handler.removeCallbacks(this.task);
		}
	}

	public void schedule(long delay) {
		if (!enabled) {
			this.handler.removeCallbacks(this.task);
			this.handler.postDelayed(this.task, delay);
		}
	}
}
