package com.cysafen.lclpaiementmobile.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventParameter;

import app.payment2.CvmSettingRequiredEvent;
import app.payment2.EventBusHolder;
import app.payment2.SharedPrefsStore;

import org.greenrobot.eventbus.Subscribe;
import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The card service's request for a CVM, which the PIN set on SetPinActivity answers: the card it
 * names is kept for CvmPresenter and the presenter is told on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentCvmTest {

    private final Listener listener = new Listener();

    @After
    public void forgetDefaultBus() throws Exception {
        if (EventBusHolder.eventBus.isRegistered(listener)) {
            EventBusHolder.eventBus.unregister(listener);
        }
        DefaultBus.forget();
    }

    @Test
    public void aCvmSettingRequestKeepsItsCardAndTellsThePinPresenter() {
        Application app = RuntimeEnvironment.getApplication();
        EventBusHolder.eventBus.register(listener);
        assertNull(SharedPrefsStore.getInstance().getPendingRequest());

        Intent request = new Intent()
                .putExtra(EventParameter.TYPE.name(), (Parcelable) Event.CVM_SETTING_REQUIRED)
                .putExtra(EventParameter.DC_ID.name(), "dc-7");
        new HceReceiver().onReceive(app, request);

        assertEquals("dc-7", SharedPrefsStore.getInstance().getPendingRequest());
        assertEquals(1, listener.received.size());
    }

    public static class Listener {
        final List<CvmSettingRequiredEvent> received = new ArrayList<>();

        @Subscribe
        public void onEvent(CvmSettingRequiredEvent event) {
            received.add(event);
        }
    }
}
