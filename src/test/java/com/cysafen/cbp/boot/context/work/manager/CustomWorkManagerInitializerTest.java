package com.cysafen.cbp.boot.context.work.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.work.WorkManager;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class CustomWorkManagerInitializerTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    @Test
    public void theManifestsProviderInitializesWorkManager() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.getInstance(app);
            fail("WorkManager is ready before its initializer ran");
        } catch (IllegalStateException expected) {
            // nothing initializes WorkManager but the SDK's provider
        }
        Robolectric.setupContentProvider(CustomWorkManagerInitializer.class,
                "com.cysafen.lclpaiementmobile.workmanager-init");
        assertNotNull(WorkManager.getInstance(app));
    }
}
