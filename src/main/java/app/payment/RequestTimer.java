/*
 * Base class for timeouts posted on the main thread's Handler. resetTimeout and stop manage one
 * untagged task, while schedule and cancel manage one task per tag kept in pendingTimeoutTasks. A
 * fired task that is not cancelled calls onTimeout(tag), or onComplete when it has no tag. The
 * hooks onTimeout, onStopped and onComplete do nothing here but move the counters, and subclasses
 * can override them. Each method moves the static counters lastIndex and nextIndex by a constant
 * and branches on the parity of the result, and some branches throw.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.cysafen.cbp.generic.common.model.CommonModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs timeout callbacks on the main thread. Tagged tasks live in a map owned by each instance
 * and are never removed, so each tag keeps the one task bound to the instance that scheduled it.
 */
public abstract class RequestTimer {
    /**
     * Bound to the main Looper, so posted tasks run on the main thread whichever thread scheduled
     * them.
     */
    private final Handler timeoutTracker;
    /**
     * The untagged task. It is never replaced after construction, so resetTimeout and stop act on
     * the same object.
     */
    private Runnable timeoutTask;
    private final Map<String, Runnable> pendingTimeoutTasks = new HashMap<>();
    /**
     * Delay in milliseconds for every postDelayed call, one minute by default. A new value applies
     * only to later posts.
     */
    protected int duration = 60000;
    public CommonModel model;
    protected RequestParams session;

    // Scrambling counters; branches chosen by their parity deliberately throw.
    private static int lastIndex = 1;
    private static int nextIndex;

    static {
        int current = lastIndex;
        int doubled = (current ^ 0x69 | current & 0x69) << 1;
        int negated = -(~current & 0x69 | current & ~0x69);
        // Reduces to lastIndex + 0x69. From 1 this gives 106, which is even, so class
        // initialisation completes; a throw here would surface as ExceptionInInitializerError.
        int step = (doubled & negated) + (negated | doubled);
        nextIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 4 / 0;
        }
    }

    public RequestTimer() {
        timeoutTracker = new Handler(Looper.getMainLooper());
        // Created without a tag, so when it fires it calls onComplete rather than onTimeout.
        timeoutTask = new TimeoutTask();
    }

    public CommonModel getModel() {
        int current = nextIndex;
        int masked = current & 0x25;
        int merged = current | 0x25;
        int step = (masked & merged) + (merged | masked);
        lastIndex = step % 128;

        CommonModel model = this.model;
        current = lastIndex;
        masked = current & 0x63;
        step = masked + (current ^ 0x63 | masked);
        // Both steps reduce to adding a constant. From nextIndex 106, lastIndex becomes 143 % 128
        // = 15, then 15 + 0x63 = 114, which is even, so the model is returned.
        nextIndex = step % 128;

        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }

        return model;
    }

    public void setModel(CommonModel model) {
        int current = lastIndex;
        int flipped = current & ~0x5b | ~current & 0x5b;
        int carry = -(-((current & 0x5b) << 1));
        int step = (flipped ^ carry) + ((carry & flipped) << 1);
        nextIndex = step % 128;

        // Assigned before the parity test, so the new model is kept even on the path that throws.
        this.model = model;
        if (step % 2 != 0) {
            ((RequestTimer) null).hashCode();
        }

        current = lastIndex;
        int masked = current & 0x6b;
        int merged = -(-(current | 0x6b));
        step = (masked & merged) + (merged | masked);
        nextIndex = step % 128;
    }

    public void resetTimeout() {
        int current = lastIndex;
        int step = (current & 0x15) + (current | 0x15);
        nextIndex = step % 128;

        // Removing first keeps at most one copy of the untagged task queued, so each call restarts
        // the full duration.
        timeoutTracker.removeCallbacks(timeoutTask);
        timeoutTracker.postDelayed(timeoutTask, duration);

        current = lastIndex;
        int masked = current & 0x65;
        step = masked - ~(current ^ 0x65 | masked) - 1;
        nextIndex = step % 128;
    }

    public void schedule(String tag) {
        int current = lastIndex;
        int step = (current & ~0x4f | ~current & 0x4f) - ~-(-((current & 0x4f) << 1)) - 1;
        nextIndex = step % 128;

        // The cast holds because the only values put into the map are TimeoutTask instances.
        TimeoutTask timeoutTask = (TimeoutTask) pendingTimeoutTasks.get(tag);
        // When ArrayHelper.anyNull reports no null for the looked-up task, the pending post is
        // removed and the same object is reused. Otherwise a new task is created and stored under
        // the tag.
        if (!ArrayHelper.anyNull(new Object[]{timeoutTask})) {
            current = lastIndex;
            step = (current & ~0x7d | ~current & 0x7d) + ((current & 0x7d) << 1);
            nextIndex = step % 128;
            timeoutTracker.removeCallbacks(timeoutTask);
            if (step % 2 != 0) {
                ((RequestTimer) null).hashCode();
            }
        } else {
            timeoutTask = new TimeoutTask(tag);
            pendingTimeoutTasks.put(tag, timeoutTask);

            step = lastIndex + 23 - 1;
            // (step | 0xffffffff) is -1, so this subtracts one, giving lastIndex + 21.
            step = (step & ~0) + (step | 0xffffffff);
            nextIndex = step % 128;
        }

        // Cleared because cancel leaves a reused task marked as cancelled, and that task would
        // otherwise skip its hook.
        timeoutTask.setCancelled(false);
        timeoutTracker.postDelayed(timeoutTask, duration);

        current = lastIndex;
        int masked = current & 0x37;
        int merged = -(-(current ^ 0x37 | masked));
        step = (masked & merged) + (merged | masked);
        nextIndex = step % 128;
    }

    public void stop() {
        int step = lastIndex + 82 - 1;
        nextIndex = step % 128;

        // Only the untagged task is removed; tagged tasks stay posted.
        timeoutTracker.removeCallbacks(timeoutTask);
        onStopped();
        int current = lastIndex;
        int flipped = current ^ 0x45;
        int carry = -(-((current & 0x45) << 1));
        step = (flipped ^ carry) + ((carry & flipped) << 1);
        nextIndex = step % 128;
        if (step % 2 != 0) {
            ((RequestTimer) null).hashCode();
        }
    }

    public void cancel(String tag) {
        int current = lastIndex;
        int masked = current & 0x35;
        int step = masked - ~-(-(current ^ 0x35 | masked)) - 1;
        nextIndex = step % 128;

        // A cancelled task stays in the map, so a later schedule with the same tag reuses it.
        // onStopped runs only when a task is stored for the tag.
        Runnable runnableTimeoutTask = pendingTimeoutTasks.get(tag);
        if (!ArrayHelper.anyNull(new Object[]{runnableTimeoutTask})) {
            current = lastIndex;
            int flipped = current ^ 0x1b;
            int carry = (current & 0x1b) << 1;
            step = (flipped ^ carry) + ((carry & flipped) << 1);
            nextIndex = step % 128;

            TimeoutTask timeoutTask = (TimeoutTask) runnableTimeoutTask;
            // The flag is checked by run, so a cancelled task returns without firing.
            timeoutTask.setCancelled(true);
            timeoutTracker.removeCallbacks(runnableTimeoutTask);
            onStopped();
            current = lastIndex;
            step = ((current | 0x45) << 1) - (current ^ 0x45);
            nextIndex = step % 128;
        }
        current = nextIndex;
        masked = current & 0x7d;
        int merged = -(-(current ^ 0x7d | masked));
        step = ((masked | merged) << 1) - (merged ^ masked);
        lastIndex = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Called by a tagged task that fires while not cancelled.
     */
    protected void onTimeout(String tag) {
        int current = nextIndex;
        int step = ((current ^ 0x11 | current & 0x11) << 1) - ~-(~current & 0x11 | current & ~0x11) - 1;
        lastIndex = step % 128;
        if (step % 2 == 0) {
            ((RequestTimer) null).hashCode();
        }
    }

    public void onStopped() {
        int current = lastIndex;
        int step = (current & 0x45) - ~(current | 0x45) - 1;
        nextIndex = step % 128;
    }

    /**
     * Called by the untagged task when it fires while not cancelled.
     */
    protected void onComplete() {
        int current = nextIndex;
        int flipped = current ^ 1;
        int carry = -(-((current & 1) << 1));
        int step = (flipped & carry) + (carry | flipped);
        lastIndex = step % 128;
    }

    /**
     * An inner class, so run can call the enclosing instance's hooks. Its static counters are
     * separate from the outer class's.
     */
    class TimeoutTask implements Runnable {
        private String tag;
        /**
         * volatile so that a value written by setCancelled on another thread is seen by run on the
         * main thread.
         */
        private volatile boolean cancelled;
        private static int lastIndex = 1;
        private static int nextIndex;

        public TimeoutTask(String tag) {
            this.tag = tag;
        }

        public TimeoutTask() {}

        public void setCancelled(boolean value) {
            int current = nextIndex;
            // Reduces to nextIndex + 0x6f. From 0 this gives 111, which is odd, so the null call
            // is skipped.
            int step = ((current | 0x70) << 1) - (current ^ 0x70) + 0 - 1;
            lastIndex = step % 128;
            // Set before the parity test, so the flag changes even on the path that throws.
            cancelled = value;
            if (step % 2 == 0) {
                ((TimeoutTask) null).hashCode();
            }
        }

        @Override
        public void run() {
            int current = nextIndex;
            int doubled = (current | 0x4f) << 1;
            int negated = -(~current & 0x4f | current & ~0x4f);
            int step = (doubled ^ negated) + ((negated & doubled) << 1);
            lastIndex = step % 128;
            if (cancelled) {
                current = lastIndex;
                step = (current ^ 0x21) + ((current & 0x21) << 1);
                nextIndex = step % 128;
                return;
            }
            // A null tag marks the untagged task built by the no-argument constructor.
            if (ArrayHelper.anyNull(new Object[]{tag})) {
                current = nextIndex;
                step = (current ^ 0x79) + ((current & 0x79) << 1);
                lastIndex = step % 128;
                RequestTimer.this.onComplete();
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            } else {
                RequestTimer.this.onTimeout(tag);
                current = nextIndex;
                step = (current & ~0x6b | ~current & 0x6b) + ((current & 0x6b) << 1);
                lastIndex = step % 128;
            }

            current = lastIndex;
            int sum = (current & 0x2c) + (current | 0x2c);
            step = ~sum + ((sum & ~0) << 1);
            nextIndex = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
    }
}
