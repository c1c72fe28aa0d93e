package com.cysafen.cbp.boot.context.work.manager;

import app.payment.AppBootstrap;

import com.cysafen.cbp.usecase.lifecycle.credential.work.manager.CredentialLifetimeWorker;
import com.cysafen.cbp.usecase.lifecycle.credential.work.manager.ReplenishmentWorker;
import com.cysafen.cbp.usecase.lifecycle.state.get.common.work.manager.TracingDumpWorker;
import com.cysafen.cbp.usecase.secure.channel.update.work.manager.RegistrationIdWorker;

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
        CredentialLifetimeWorker.schedule(AppBootstrap.getContext());
        ReplenishmentWorker.schedule(AppBootstrap.getContext());
        RegistrationIdWorker.schedule(AppBootstrap.getContext());
        TracingDumpWorker.schedule(AppBootstrap.getContext());
        CbpWorker.markInitialized();
    }
}
