package com.cysafen.lclpaiementmobile.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.payment2.CardManager;
import app.payment2.CardValidator;
import app.payment2.EventBusHolder;
import app.payment2.PaymentPresenterImpl;
import app.payment2.PaymentScreenView;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.cbp.generic.broadcast.RiskParameterError;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import payment.WalletManager$4;

/**
 * HceReceiver hands each SDK event that HceReceiver.SwitchMaps maps to the part of the app that acts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentHceReceiverTest {

    @After
    public void forgetBusAndService() throws Exception {
        CardManager.getInstance().close();
        EventBusHolder.eventBus.removeAllStickyEvents();
        DefaultBus.forget();
    }

    private static void receive(Event event, Failure failure) {
        Intent intent = new Intent().putExtra(EventParameter.TYPE.name(), (Parcelable) event);
        if (failure != null) {
            intent.putExtra(EventParameter.FAILURE.name(), (Parcelable) failure);
        }
        new HceReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void aCardStateChangeHasTheCardListReadAgain() {
        List<Object> listeners = new ArrayList<>();
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IServiceEntryPoint.class, IBinder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setEventListener")) {
                        listeners.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        CardManager.getInstance().onServiceConnected(null, (IBinder) service);
        listeners.clear();

        receive(Event.CARD_STATE_CHANGED, null);
        assertEquals(1, listeners.size());
        assertTrue(listeners.get(0) instanceof WalletManager$4);
    }

    @Test
    public void theTerminalsAnswerReachesThePaymentScreen() {
        List<String> shown = new ArrayList<>();
        PaymentScreenView view = (PaymentScreenView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PaymentScreenView.class}, (proxy, method, args) -> {
                    shown.add(method.getName() + (args == null ? "" : String.valueOf(args[0])));
                    return null;
                });
        PaymentPresenterImpl.getInstance().attach(view);
        receive(Event.PAY_OK, null);
        assertEquals("showResultDONE", shown.get(shown.size() - 1));
        receive(Event.PAY_KO, null);
        assertEquals("showResultERROR", shown.get(shown.size() - 1));
    }

    @Test
    public void anActivatedCvmReachesTheCvmScreenUnlessItFailed() {
        receive(Event.ACTIVATE_CVM_TERMINATED, new Failure(Failure.Type.CVM_NOT_AVAILABLE_FOR_THIS_CARD, "test"));
        assertNull(EventBusHolder.eventBus.getStickyEvent(CardValidator.class));
        receive(Event.ACTIVATE_CVM_TERMINATED, new Failure(Failure.Type.CVM_ALREADY_ACTIVATED, "test"));
        assertNotNull(EventBusHolder.eventBus.removeStickyEvent(CardValidator.class));
        receive(Event.ACTIVATE_CVM_TERMINATED, null);
        assertNotNull(EventBusHolder.eventBus.getStickyEvent(CardValidator.class));
    }

    /** The system hands a broadcast's extras over in a Parcel. */
    private static Intent throughTheBroadcastsParcel(Intent sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return received;
    }

    @Test
    public void theRiskParameterOfAnAuthenticationRequestCrossesTheBroadcastsParcel() {
        // EventBroadcaster's AUTHENTICATION_REQUIRED extras.
        Intent received = throughTheBroadcastsParcel(new Intent()
                .putExtra(EventParameter.TYPE.name(), (Parcelable) Event.AUTHENTICATION_REQUIRED)
                .putExtra(EventParameter.RISK_PARAMETER.name(), (Parcelable) RiskParameterError.CURRENCY_CODE_ERROR));
        assertEquals(RiskParameterError.CURRENCY_CODE_ERROR,
                received.getParcelableExtra(EventParameter.RISK_PARAMETER.name()));
    }

    @Test
    public void theStatusOfAnMpaStateChangeCrossesTheBroadcastsParcel() {
        // EventBroadcaster's MPA_STATE_CHANGE extras, as the SDK's stop sends them.
        Intent received = throughTheBroadcastsParcel(new Intent()
                .putExtra(EventParameter.TYPE.name(), (Parcelable) Event.MPA_STATE_CHANGE)
                .putExtra(EventParameter.CAUSE.name(), (Parcelable) MpaStatus.STOPPED));
        assertEquals(MpaStatus.STOPPED, received.getParcelableExtra(EventParameter.CAUSE.name()));
    }
}
