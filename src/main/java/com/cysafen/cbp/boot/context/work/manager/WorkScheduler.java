package com.cysafen.cbp.boot.context.work.manager;

import app.payment.AppContext;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.cysafen.cbp.usecase.lifecycle.credential.work.manager.CredentialLifetimeWorker;
import com.cysafen.cbp.usecase.lifecycle.credential.work.manager.ReplenishmentWorker;
import com.cysafen.cbp.usecase.lifecycle.state.get.common.work.manager.TracingDumpWorker;
import com.cysafen.cbp.usecase.secure.channel.update.work.manager.RegistrationIdWorker;

import java.util.concurrent.TimeUnit;

public class WorkScheduler {

    private static WorkScheduler instance;

    public static WorkScheduler getInstance() {
        if (instance == null) {
            instance = new WorkScheduler();
        }
        return instance;
    }

    private WorkScheduler() {
    }

    /**
     * Schedules the credential lifetime, replenishment, registration id and tracing dump workers.
     */
    public void scheduleWorkers() {
        CredentialLifetimeWorker.schedule(AppContext.getContext());
        ReplenishmentWorker.schedule(AppContext.getContext());
        RegistrationIdWorker.schedule(AppContext.getContext());
        TracingDumpWorker.schedule(AppContext.getContext());
        CbpWorker.markInitialized();
    }

    /**
     * Cancels the work that the SDK enqueued (the workers above and the tracing workers), at the SDK's stop.
     */
    public void shutdown() {
        WorkManager.getInstance(AppContext.getContext()).cancelAllWork();
    }

    /**
     * One-time request for the worker, run after the delay under the given tag and constraints.
     */
    public static OneTimeWorkRequest buildRequest(long delaySeconds, String tag, Constraints constraints,
                                                  Class<? extends ListenableWorker> workerClass) {
        return new OneTimeWorkRequest.Builder(workerClass)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .addTag(tag)
                .setConstraints(constraints)
                .build();
    }

    /**
     * Enqueues the request as the unique work of that name.
     */
    public static void enqueueUnique(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        WorkManager.getInstance(AppContext.getContext()).enqueueUniqueWork(name, policy, request);
    }

    /**
     * Enqueues the periodic request as the unique periodic work of that name.
     */
    public static void enqueuePeriodic(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        WorkManager.getInstance(AppContext.getContext()).enqueueUniquePeriodicWork(name, policy, request);
    }
}
