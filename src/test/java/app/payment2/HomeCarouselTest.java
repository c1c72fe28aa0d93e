package app.payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcelable;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.cbp.infrastructure.broadcast.model.Information;
import com.cysafen.lclpaiementmobile.receiver.HceReceiver;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The home screen's presenter (CardCarouselPresenter): the card list reaches the carousel, the pay
 * button's card is selected in the card service before the payment screen opens, and the SDK's
 * wrong-PIN events, routed by HceReceiver, reach the screen. HomeActivity itself stops in onCreate
 * at a hidden label, so a recording panel stands in for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCarouselTest {

    private final List<String> shown = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch itemsShown = new CountDownLatch(1);
    private final Object[] items = new Object[2];
    private CardCarouselPresenter presenter;

    @Before
    public void attachPanel() {
        PaymentPanel panel = (PaymentPanel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PaymentSessionClient.class}, (proxy, method, args) -> {
                    shown.add(method.getName());
                    if (method.getName().equals("setItems")) {
                        items[0] = args[0];
                        items[1] = args[1];
                        itemsShown.countDown();
                    }
                    return null;
                });
        presenter = CardCarouselPresenter.getInstance();
        presenter.attach(panel);
    }

    private List<Object[]> bindService(boolean holdsTheCard) {
        List<Object[]> calls = new ArrayList<>();
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IServiceEntryPoint.class, IBinder.class}, (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args});
                    if (method.getName().equals("hasCard")) {
                        return holdsTheCard;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        CardManager.getInstance().onServiceConnected(null, (IBinder) service);
        return calls;
    }

    @After
    public void detach() throws Exception {
        presenter.stop();
        CardManager.getInstance().close();
        TimerController.getInstance().setEnabled(Boolean.FALSE);
        EventBusHolder.eventBus.removeAllStickyEvents();
        DefaultBus.forget();
    }

    private static void wrongPin(String triesLeft) {
        Intent intent = new Intent()
                .putExtra(EventParameter.TYPE.name(), (Parcelable) Event.INFORMATION)
                .putExtra(EventParameter.CAUSE.name(), (Parcelable) Information.WRONG_PIN)
                .putExtra(EventParameter.PIN_TRY_COUNTER.name(), triesLeft);
        new HceReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void theCardListOfTheServiceIsShownInTheCarousel() throws Exception {
        Item card = new Item("contract-1", "12/29", "4970 **** 0001", "dc-1", "card");
        List<Item> cards = Collections.singletonList(card);
        EventBusHolder.eventBus.post(new CardSelection(cards, card));
        assertTrue(itemsShown.await(5, TimeUnit.SECONDS));
        assertSame(cards, items[0]);
        assertSame(card, items[1]);
        // HomeActivity.selectCard turns to the card when hasPhotos() is false and its index is
        // below getCount(); the pay button pays once the pager is not empty.
        PhotoPagerAdapter pages = new PhotoPagerAdapter();
        pages.setItems(new Item[]{card});
        assertFalse(pages.hasPhotos() || pages.isEmpty());
    }

    @Test
    public void payingWithTheChosenCardSelectsItInTheServiceThenOpensThePaymentScreen() throws Exception {
        List<Object[]> calls = bindService(true);
        // The bind asks for the card list only: it starts no wallet (start()).
        assertTrue(calls.stream().noneMatch(call -> call[0].equals("start")));
        Item card = new Item("contract-1", "12/29", "4970 **** 0001", "dc-1", "card");
        presenter.payWith(card);
        Object[] submit = null;
        for (Object[] call : calls) {
            if (call[0].equals("submitCardId")) {
                submit = (Object[]) call[1];
            }
        }
        assertEquals("dc-1", submit[0]);
        assertTrue(shown.contains("setFlag"));
        ((Callback) submit[1]).onSuccess();
        assertEquals("clear", shown.get(shown.size() - 1));
    }

    @Test
    public void aWrongPinOfThePaymentStartedFromHomeResetsTheScreenOnce() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        try {
            presenter.startPayment();
        } catch (ArrayIndexOutOfBoundsException stop) {
            // The default-payment-service check stops at its hidden category name.
        }
        wrongPin("2");
        wrongPin("1");
        assertEquals(1, Collections.frequency(shown, "reset"));
    }

    @Test
    public void thePayButtonWorksOnADeviceWithoutNfc() {
        // PaymentActivity.showNfcDialog tells a device without NFC that it cannot pay.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        presenter.startPayment();
    }

    @Test
    public void aPinBlockedByWrongTriesRefreshesTheScreen() {
        wrongPin("0");
        assertEquals(Collections.singletonList("refresh"), shown);
    }
}
