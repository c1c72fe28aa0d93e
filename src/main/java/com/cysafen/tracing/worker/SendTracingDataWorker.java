/*
 * Uploads the spans that SaveTracingDataWorker stored in the cache through the HttpSender, then
 * empties the store. Sends come from a periodic job (schedulePeriodicSend) and from one-shot jobs
 * (schedule, scheduleSend), both registered under the unique name "SendTracingDataWorker" and both
 * needing a connected network and a battery that isn't low. Every run goes through sendSpans,
 * which holds SharedLock3.lock, shared with the saving worker's saveSpans, so loading, sending and
 * clearing are never interleaved with a save. A static failures counter gates both scheduling
 * methods the same way it does in the saving worker.
 */
package com.cysafen.tracing.worker;

import app.payment.ApiConfig;
import app.payment.RequestKeys;
import app.payment.SharedLock3;
import app.payment.StorageBackend;
import app.payment.StoredItem;
import app.payment.TracingLog;
import app.payment.TracingEventBuilder;
import app.payment.StoreApi;
import app.payment.TracingUtils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import exporter.HttpSendException;
import exporter.HttpSender;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.cysafen.cbp.boot.context.work.manager.WorkScheduler;

public class SendTracingDataWorker extends Worker {

    /**
     * Counts consecutive failures of schedulePeriodicSend and scheduleSend together. At 2, both
     * return before trying, and since only a successful enqueue resets it, they stay stopped.
     */
    private static int failures = 0;

    public SendTracingDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return sendSpans();
    }

    /**
     * Force device to periodically send data to backend every x minutes
     */
    public static void schedulePeriodicSend() {
        if(failures > 1) return;
        try {
            TracingLog.debug("[SendTracingDataWorker] in configure");
            // getTimeout gives minutes, which are converted to milliseconds below; for example, 30
            // becomes 1,800,000 ms. WorkManager raises periodic intervals below 15 minutes to 15.
            long interval = StorageBackend.getTimeout();

            PeriodicWorkRequest saveWorkRequest =
                    new PeriodicWorkRequest.Builder(SendTracingDataWorker.class, TimeUnit.MINUTES.toMillis(interval), TimeUnit.MILLISECONDS)
                            .addTag("SendTracingDataWorker")
                            .setConstraints(networkConstraints())
                            .build();

            // KEEP leaves any existing periodic work with this name and its interval unchanged, so
            // a new timeout applies only when no such work exists.
            WorkScheduler.enqueuePeriodic("SendTracingDataWorker", ExistingPeriodicWorkPolicy.KEEP, saveWorkRequest);

            TracingLog.debug("[SendTracingDataWorker] out configure");
            SendTracingDataWorker.resetFailures();
        } catch (Exception e) {
            SendTracingDataWorker.incrementFailures();
            TracingEventBuilder wrapper = TracingUtils.createApiCall(ApiConfig.DEFAULT);
            wrapper.putString(RequestKeys.ACTION, "configure");
            wrapper.putString(RequestKeys.SOURCE, "SendTracingDataWorker");
            wrapper.putInt(RequestKeys.FAILURES, failures);
            TracingUtils.reportError(wrapper, e);
        }
    }

    /** Schedules sending the spans of a saved event (scheduleSend). */
    public static void schedule(long seconds) {
        scheduleSend(seconds);
    }

    /**
     * Schedule sending data to backend after the given delay, replacing any pending request
     * @param seconds delay
     */
    public static void scheduleSend(long seconds) {
        if (failures > 1) return;
        try {
            // With REPLACE, a pending one-shot send is cancelled, so the delay from the latest
            // call wins.
            OneTimeWorkRequest worker = WorkScheduler.buildRequest(seconds, "SendTracingDataWorker", networkConstraints(), SendTracingDataWorker.class);
            WorkScheduler.enqueueUnique("SendTracingDataWorker", ExistingWorkPolicy.REPLACE, worker);
            TracingLog.debug("[SendTracingDataWorker] sending spans in " + seconds + "s");
            SendTracingDataWorker.resetFailures();
        } catch (Exception e) {
            SendTracingDataWorker.incrementFailures();
            TracingEventBuilder wrapper = TracingUtils.createApiCall(ApiConfig.DEFAULT);
            wrapper.putString(RequestKeys.ACTION, "sendDelayed");
            wrapper.putString(RequestKeys.SOURCE, "SendTracingDataWorker");
            wrapper.putInt(RequestKeys.FAILURES, failures);
            TracingUtils.reportError(wrapper, e);
        }
    }

    private static void resetFailures() {
        SendTracingDataWorker.failures = 0;
    }

    private static void incrementFailures() {
        SendTracingDataWorker.failures = failures + 1;
    }

    /**
     * Uploads wait for a connected network and a battery that is not low.
     */
    private static Constraints networkConstraints() {
        return new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();
    }


    /**
     * Process spans send
     * @return Work Result (success or fail)
     */
    public static Result sendSpans() {
        // Holding the save worker's monitor means no save can append spans between loadAll and
        // clear, which would otherwise delete spans that were never sent.
        synchronized (SharedLock3.lock) {
            TracingLog.debug("[SendTracingDataWorker] Locking latch : " + SharedLock3.lock);
            TracingLog.debug("[SendTracingDataWorker] do work");
            StoreApi storage = StorageBackend.getCache();
            if(storage != null) {
                List<StoredItem> spans = storage.loadAll();
                try {
                    sendBatch(spans);
                    TracingLog.debug("[SendTracingDataWorker] " + spans.size() + " spans sent");
                    // The store is cleared only after every span is sent and the sender is
                    // flushed. Any exception skips the clear, so the whole batch stays stored and
                    // a later run sends it again.
                    storage.clear();
                    TracingLog.debug("[SendTracingDataWorker] cleaning db : " + spans.size() + " spans removed");
                    TracingLog.debug("[SendTracingDataWorker] Unlocking latch : " + SharedLock3.lock);
                    return Result.success();
                } catch (Exception e) {
                    TracingLog.debug("[SendTracingDataWorker] error during do work : " + e.getMessage());
                    TracingLog.debug("[SendTracingDataWorker] Unlocking latch : " + SharedLock3.lock);
                    return Result.failure();
                }
            }
            // With no cache there is nothing to send, and the run still counts as success.
            TracingLog.debug("[SendTracingDataWorker] Unlocking latch : " + SharedLock3.lock);
            return Result.success();
        }
    }

    /**
     * Sends each span, then flushes once after the loop; an empty list only flushes.
     */
    private static void sendBatch(List<StoredItem> objects) throws HttpSendException {
        HttpSender tracker = StorageBackend.getTracker();
        // If the sender is not available yet, this throws HttpSendException with code 0, which
        // sendSpans turns into a failure with the store untouched.
        if(tracker == null) throw new HttpSendException("Http sender not ready yet", 0);

        for (StoredItem span : objects) {
            tracker.send(span);
        }
        tracker.flush();
    }
}
