/*
 * Checks under Robolectric that WorkManager cannot be obtained until the
 * CustomWorkManagerInitializer content provider is set up, and can be afterwards; an @After step
 * clears EventBus's default instance.
 */
package com.cysafen.cbp.boot.context.work.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.work.WorkManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CustomWorkManagerInitializerTest {

    @After
    public void forgetDefaultBus() throws Exception {
        // App.onCreate installs the default bus once a process; Robolectric runs it once a test.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        // Reflection must lift access checks before the static field can be cleared.
        field.setAccessible(true);
        // A null receiver addresses the static field; the next getDefault() then builds a new bus.
        field.set(null, null);
    }

    @Test
    public void theManifestsProviderInitializesWorkManager() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // getInstance throws IllegalStateException while WorkManager is uninitialized, which
            // the catch takes as success.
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
