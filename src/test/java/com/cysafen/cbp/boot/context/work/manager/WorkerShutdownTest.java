package com.cysafen.cbp.boot.context.work.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.payment.AppContext;
import app.payment.LookupAnnotation;
import app.payment.RequestContext;
import app.payment.ServiceLocator;
import app.payment.ShutdownCoordinator;

import com.cysafen.cbp.usecase.lifecycle.credential.work.manager.ReplenishmentWorker;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's stop (ShutdownCoordinator) shuts its worker pool down: the work that the SDK enqueued
 * through WorkScheduler is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerShutdownTest {

    @After
    public void forgetDefaultBusAndWorkManager() throws Exception {
        DefaultBus.forget();
        // WorkManager keeps the instance its initializer made for the next test of this process.
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field workManager = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            workManager.setAccessible(true);
            workManager.set(null, null);
        }
    }

    @Test
    public void theWorkerPoolsShutdownCancelsTheEnqueuedSdkWork() throws Exception {
        // The stop is filed for the SDK bus's move to id 9 (type 0), which calls it with the
        // previous id, the bus id and the event.
        assertEquals(0, ShutdownCoordinator.class.getMethod("shutdownServices", int.class, int.class,
                RequestContext.class).getAnnotation(LookupAnnotation.class).type());
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CustomWorkManagerInitializer.class,
                "com.cysafen.lclpaiementmobile.workmanager-init");
        try {
            AppContext.init(app);
        } catch (RuntimeException hiddenStrings) {
            // the SDK's start keeps the context, then stops where it decodes its hidden strings
        }
        OneTimeWorkRequest request = WorkScheduler.buildRequest(3600L, "replenishment", Constraints.NONE,
                ReplenishmentWorker.class);
        WorkScheduler.enqueueUnique("replenishment", ExistingWorkPolicy.REPLACE, request);
        WorkManager workManager = WorkManager.getInstance(app);
        assertEquals(WorkInfo.State.ENQUEUED,
                workManager.getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS).getState());

        ServiceLocator.loadWorkerPool().shutdown();

        assertEquals(WorkInfo.State.CANCELLED,
                workManager.getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS).getState());
    }
}
