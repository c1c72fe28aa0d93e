package app.payment2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.lclpaiementmobile.ui.activity.PaymentActivity.PaymentState;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The payment screen's presenter, its timers and its CVM callbacks, with the card service bound to
 * a recording entry point and the screen replaced by a recording view (PaymentActivity itself
 * stops at the hidden default colour of its progress bars).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPresenterTest {

    private final List<String> shown = new ArrayList<>();
    private final List<Object[]> serviceCalls = new ArrayList<>();
    private List<CvmType> cvmTypes = Collections.singletonList(CvmType.FINGERPRINT);
    private PaymentPresenterImpl presenter;
    private boolean padFails;

    @Before
    public void bindScreenAndService() {
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IServiceEntryPoint.class, IBinder.class}, (proxy, method, args) -> {
                    serviceCalls.add(new Object[]{method.getName(), args});
                    switch (method.getName()) {
                        case "getRawData":
                            if (padFails) {
                                throw new RemoteException();
                            }
                            return new byte[]{40, 41, 42, 43, 44, 45, 46, 47, 48, 49};
                        case "getCvmTypes":
                            return cvmTypes;
                        case "isReady":
                        case "hasCard":
                            return false;
                        default:
                            return null;
                    }
                });
        CardManager.getInstance().onServiceConnected(null, (IBinder) service);
        PaymentScreenView view = (PaymentScreenView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PaymentScreenView.class}, (proxy, method, args) -> {
                    shown.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        presenter = PaymentPresenterImpl.getInstance();
        presenter.attach(view);
    }

    @After
    public void release() throws Exception {
        presenter.cancelTimers();
        PaymentPresenterImpl.access$2500(presenter, false);
        CardManager.getInstance().close();
        DefaultBus.forget();
    }

    private Object[] lastCall(String name) {
        for (int i = serviceCalls.size() - 1; i >= 0; i--) {
            if (serviceCalls.get(i)[0].equals(name)) {
                return (Object[]) serviceCalls.get(i)[1];
            }
        }
        throw new AssertionError(name + " was not called");
    }

    private String last() {
        return shown.get(shown.size() - 1);
    }

    @Test
    public void theWindowOpensWithTheFingerprintCheckWhenTheWalletHasIt() {
        presenter.refresh();
        assertTrue(shown.contains("showConfirmation"));
        assertTrue(lastCall("release")[0] instanceof PaymentPresenterImpl$7);
    }

    @Test
    public void theFourthPinDigitSendsTheMappedBytesAndAVerifiedPinShowsSuccess() throws Exception {
        cvmTypes = Collections.singletonList(CvmType.MOBILE_PIN);
        presenter.onStart();
        presenter.refresh();
        assertTrue(shown.contains("showCardForm"));

        presenter.onPinKey("1");
        presenter.onPinKey("9");
        presenter.onPinKey("del");
        assertEquals("showStep[1]", last());
        presenter.onPinKey("3");
        presenter.onPinKey("0");
        presenter.onPinKey("7");
        Object[] args = lastCall("submitCvmData");
        assertArrayEquals(new byte[]{41, 43, 40, 47}, (byte[]) args[0]);

        ((Callback) args[1]).onSuccess();
        assertEquals("showResult[DONE, null, true]", last());
        presenter.onDestroy();
    }

    @Test
    public void aDigitWithoutTheServicesPinPadShowsTheFailure() {
        padFails = true;
        PaymentPresenterImpl.access$2100(presenter, null); // as in a new process
        presenter.onStart();
        presenter.onPinKey("1");
        assertTrue(last().startsWith("showResult[ERROR, "));
    }

    @Test
    public void aPinRejectedForTheFormClearsItWithoutEndingThePayment() {
        PaymentPresenterImpl$8 callback = new PaymentPresenterImpl$8(presenter);
        callback.onFailure(new Failure(Failure.Type.TAP_AND_PAY_NEEDED, "test"));
        assertEquals(Collections.singletonList("clearForm"), shown);
    }

    @Test
    public void theEndOfThePaymentWindowAndAnUnusableCvmShowTheFailure() {
        new PaymentPresenterImpl$5(presenter, 30_000L, 100L).onFinish();
        assertTrue(last().startsWith("showResult[ERROR, "));

        for (Failure.Type type : new Failure.Type[]{Failure.Type.NFC_FEATURE_OFF,
                Failure.Type.CVM_NOT_AVAILABLE_FOR_THIS_CARD, Failure.Type.FINGERPRINT_ERROR_NO_USER_ENROLLED}) {
            shown.clear();
            new PaymentPresenterImpl$7(presenter).onFailure(new Failure(type, "test"));
            assertTrue(type.name(), last().startsWith("showResult[ERROR, "));
        }

        shown.clear();
        new PaymentPresenterImpl$7(presenter).onSuccess();
        assertEquals("showResult[DONE, null, true]", last());
    }

    @Test
    public void anUnrecognisedFingerprintHidesTheCheckTimerAndTooManyTriesEndInFailure() {
        new PaymentPresenterImpl$7(presenter).onFailure(new Failure(Failure.Type.FINGERPRINT_ERROR_INVALID_USER, "test"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Collections.singletonList("hideTimeout"), shown);

        shown.clear();
        new PaymentPresenterImpl$7(presenter).onFailure(new Failure(Failure.Type.FINGERPRINT_ERROR_MAX_FAILED_ATTEMPTS, "test"));
        assertTrue(last().startsWith("showResult[ERROR, "));
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(1, shown.size());
    }

    @Test
    public void theTimersShowTheElapsedShareOfTheirWindowAndTheCheckTimesOut() {
        new PaymentPresenterImpl$5(presenter, 30_000L, 100L).onTick(15_000L);
        assertEquals("updateProgress[50]", last());
        PaymentPresenterImpl$6 checkTimer = new PaymentPresenterImpl$6(presenter, 30_000L, 100L);
        checkTimer.onTick(6_000L);
        assertEquals("showStatus[80]", last());
        checkTimer.onFinish();
        assertTrue(last().startsWith("showScreen[TIMEOUT, "));
    }

    @Test
    public void theTerminalsAnswerIsShownOnThePaymentScreen() {
        presenter.onPaymentResult(Boolean.TRUE);
        assertEquals("showResult[DONE, null, true]", last());
        presenter.onPaymentResult(Boolean.FALSE);
        assertTrue(last().startsWith("showResult[ERROR, "));
        assertFalse(shown.contains("showResult[ERROR, null, false]"));
    }
}
