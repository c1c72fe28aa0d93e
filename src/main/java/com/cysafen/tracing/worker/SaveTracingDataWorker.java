/*
 * Moves spans held in memory by TracingHub into the cache store as a one-shot WorkManager job,
 * merging them with the spans already stored and keeping only the newest 250. saveNow, schedule,
 * scheduleSave and rescheduleSave all enqueue unique work named "SaveTracingDataWorker", and each
 * run ends in saveSpans. scheduleSave keeps a pending request, while rescheduleSave replaces it so
 * the delay restarts. Both scheduling methods share the static failures counter. saveSpans holds
 * SharedLock3.lock, the same monitor the sending worker holds while it reads and clears the store,
 * so a save and a send never interleave within one process.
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
import androidx.work.ExistingWorkPolicy;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import exporter.TracingHub;

import java.util.LinkedList;
import java.util.List;

import com.cysafen.cbp.boot.context.work.manager.WorkScheduler;

public class SaveTracingDataWorker extends Worker {

    /**
     * Counts consecutive enqueue failures across both scheduling methods. Once it reaches 2, both
     * methods return before trying. Only a successful enqueue resets it, so scheduling then stays
     * off while this static value lives.
     */
    private static int failures = 0;

    public SaveTracingDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return saveSpans();
    }

    /**
     * Immediately flush spans in memory to physical store
     */
    public static void saveNow() {
        // A zero delay with REPLACE cancels any pending delayed save, so the save runs as soon as
        // WorkManager and the storage constraint allow.
        SaveTracingDataWorker.rescheduleSave(0);
    }

    /** Schedules storing the spans of a saved event (scheduleSave). */
    public static void schedule(long seconds) {
        scheduleSave(seconds);
    }

    /**
     * Schedule storing spans after the given delay, keeping an already pending request
     * @param seconds delay
     */
    public static void scheduleSave(long seconds) {
        if(failures > 1) return;
        try {
            // KEEP leaves an already queued save and its delay in place, so repeated calls never
            // push the save further back.
            WorkScheduler.enqueueUnique("SaveTracingDataWorker", ExistingWorkPolicy.KEEP, WorkScheduler.buildRequest(seconds, "SaveTracingDataWorker", storageNotLowConstraints(), SaveTracingDataWorker.class));
            SaveTracingDataWorker.resetFailures();
        } catch (Exception e) {
            SaveTracingDataWorker.incrementFailures();
            // The report carries the action name and the updated count, so it shows how many
            // failures happened in a row.
            TracingEventBuilder wrapper = TracingUtils.createApiCall(ApiConfig.DEFAULT);
            wrapper.putString(RequestKeys.ACTION, "set");
            wrapper.putString(RequestKeys.SOURCE, "SaveTracingDataWorker");
            wrapper.putInt(RequestKeys.FAILURES, failures);
            TracingUtils.reportError(wrapper, e);
        }
    }

    /**
     * Postpone storing spans by the given delay, replacing any pending request
     * @param seconds delay before trigger
     */
    public static void rescheduleSave(long seconds) {
        if(failures > 1) return;
        try {
            // REPLACE cancels the queued save and restarts the delay from now. For example, calls
            // at t=0 and t=20 with 30 seconds each run the save near t=50, not t=30.
            WorkScheduler.enqueueUnique("SaveTracingDataWorker", ExistingWorkPolicy.REPLACE, WorkScheduler.buildRequest(seconds, "SaveTracingDataWorker", storageNotLowConstraints(), SaveTracingDataWorker.class));
            SaveTracingDataWorker.resetFailures();
        } catch (Exception e) {
            SaveTracingDataWorker.incrementFailures();
            TracingEventBuilder wrapper = TracingUtils.createApiCall(ApiConfig.DEFAULT);
            wrapper.putString(RequestKeys.ACTION, "saveDelayed");
            wrapper.putString(RequestKeys.SOURCE, "SaveTracingDataWorker");
            wrapper.putInt(RequestKeys.FAILURES, failures);
            TracingUtils.reportError(wrapper, e);
        }
    }

    private static void incrementFailures() {
        SaveTracingDataWorker.failures = failures + 1;
    }

    /**
     * The work waits while device storage is low, since the job writes to the store.
     */
    private static Constraints storageNotLowConstraints() {
        return new Constraints.Builder()
                .setRequiresStorageNotLow(true)
                .build();
    }


    private static void resetFailures() {
        SaveTracingDataWorker.failures = 0;
    }


    /**
     * Process spans save
     * @return Work Result (success or fail)
     */
    public static Result saveSpans() {
        // This is the same monitor as SendTracingDataWorker.sendSpans, so a send cannot clear the
        // store between this load and the write-back below.
        synchronized (SharedLock3.lock) {
            TracingLog.debug("[SaveTracingDataWorker] Locking latch : " + SharedLock3.lock);
            try {
                StoreApi storage = StorageBackend.getCache();
                // With no cache available, nothing is written and the work still reports success.
                if(storage != null) {
                    List<StoredItem> current = TracingHub.getInstance().getSpans();
                    List<StoredItem> persisted = storage.loadAll();

                    // Stored spans come first and new ones are appended after them, so the trim
                    // below drops the oldest stored spans first.
                    persisted.addAll(current);
                    // drop the first entries beyond 250 spans
                    if(persisted.size() > 250) {
                        // For example, 240 stored plus 20 new gives 260, so size is 10, the first
                        // 10 entries are dropped, and 250 are written back.
                        int size = persisted.size() - 250;
                        List<StoredItem> objects = new LinkedList<>(persisted).subList(0, size);
                        TracingLog.debug("[SaveTracingDataWorker] too much spans in db. Loosing " + objects.size() + " spans");
                        persisted.removeAll(objects);
                    }
                    // The whole merged and trimmed list is written back in one call.
                    storage.storeAll(persisted);
                    TracingLog.debug("[SaveTracingDataWorker] " + current.size() + " new spans saved");
                    TracingLog.debug("[SaveTracingDataWorker] currently " + persisted.size() + " spans in db");
                }
                TracingLog.debug("[SaveTracingDataWorker] Unlocking latch : " + SharedLock3.lock);
                return Result.success();
            } catch (Exception e) {
                TracingLog.error("[SaveTracingDataWorker] error during do work : " + e.getMessage());
                TracingLog.debug("[SaveTracingDataWorker] Unlocking latch : " + SharedLock3.lock);
                return Result.failure();
            }
        }
    }
}
