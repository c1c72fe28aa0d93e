package com.cysafen.lclpaiementmobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    public static class NoSubscriberWatcher {
        final List<NoSubscriberEvent> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(NoSubscriberEvent event) {
            seen.add(event);
        }
    }

    @After
    public void forgetDefaultBus() throws Exception {
        // A device runs Application.onCreate once a process; Robolectric runs it once a test in one class loader.
        DefaultBus.forget();
    }

    @Test
    public void appStartsFromTheManifestWithItsEventBus() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app.getApplicationContext(), App.getAppContext());

        NoSubscriberWatcher watcher = new NoSubscriberWatcher();
        EventBus.getDefault().register(watcher);
        EventBus.getDefault().post("nobody listens");
        assertEquals(0, watcher.seen.size());
    }
}
