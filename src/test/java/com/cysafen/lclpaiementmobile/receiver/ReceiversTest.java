package com.cysafen.lclpaiementmobile.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.lclpaiementmobile.ui.activity.LandingActivity;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;


import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    private static Intent nextStarted(Application app) {
        ShadowApplication shadow = shadowOf(app);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void lclReceiverOpensTheLauncherInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        new LclReceiver().onReceive(app, new Intent());

        Intent started = nextStarted(app);
        assertEquals(LandingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void hceReceiverSendsACompromisedDeviceBackToTheLauncherAndIgnoresOtherIntents() {
        Application app = RuntimeEnvironment.getApplication();
        new HceReceiver().onReceive(app, new Intent());
        assertNull(nextStarted(app));

        Intent status = new Intent().putExtra(EventParameter.TYPE.name(), (android.os.Parcelable) Event.CARD_STATE_CHANGED);
        new HceReceiver().onReceive(app, status);
        assertNull(nextStarted(app));

        Intent compromised = new Intent().putExtra(EventParameter.TYPE.name(), (android.os.Parcelable) Event.MOBILE_COMPROMISED);
        new HceReceiver().onReceive(app, compromised);
        Intent started = nextStarted(app);
        assertEquals(LandingActivity.class.getName(), started.getComponent().getClassName());
    }
}
