package app.payment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cysafen.cbp.generic.common.model.CardScreen;

import payment.CardContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * The entries that EntryStore hands on from the wallet's bus to a card's bus (a key to drop, a
 * labelled listing, a key pair to store) are taken there by DatabaseStore, a provider of every
 * card's bus. Here the bus stops where it decodes the subscription key of the first handler it
 * files. The bootstrap's registration (HandlerRegistry) posts its events on the SDK bus. A card's
 * PIN and fingerprint outcomes (CardActivator) go on the card's bus as the events that the handlers
 * of the card's scheme take (the bus finds a handler by the event's class and its card's scheme).
 */
@RunWith(RobolectricTestRunner.class)
public class CardBusEntryTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    @Test
    public void aCardBusFilesTheDatabaseStoresHandlers() {
        try {
            new CachedModel(9, "card").register(new DatabaseStore());
            fail("the bus decodes the subscription key of each handler it files");
        } catch (ArrayIndexOutOfBoundsException stop) {
            assertTrue(Arrays.toString(stop.getStackTrace()).contains("CachedModel.addSubscriber"));
        }
    }

    @Test
    public void theBootstrapsRegistrationPostsItsThreeEventsOnTheSdkBus() throws Exception {
        CachedModel bus = new CachedModel(8);
        bus.setProcessing(true); // the bus is busy: the posts wait in its queue
        Field instance = EventBus.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, bus);
        try {
            new HandlerRegistry().registerHandlers(new DataModel());
        } finally {
            instance.set(null, null);
        }
        assertTrue(bus.getQueue().dequeue().producer instanceof Marker);
        assertTrue(bus.getQueue().dequeue().producer instanceof SessionHandler);
        assertTrue(bus.getQueue().dequeue().producer instanceof RequestParams);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, CachedModel> cardBuses() throws Exception {
        Field field = EventBus.class.getDeclaredField("cache");
        field.setAccessible(true);
        return (Map<String, CachedModel>) field.get(null);
    }

    @Test
    public void aCardsPinGoesToTheHandlerOfItsSchemeWhichVerifiesItForThatCard() throws Exception {
        CardContext card = new CardContext(); // a Mastercard card
        card.setTitle("c1");
        byte[] entry = {1};
        ServiceLocator.cardCache().getEntriesByKey().put(entry, card);
        cardBuses().put("c1", new CachedModel(5, "c1")); // the card's bus, not read from its store
        // What CardActivator.activate posts on each card's bus with the PIN that submitCvmData sent.
        CvmPinMethod pin = new CvmPinMethod(new byte[]{1, 2, 3, 4}, card);
        Method handler = CvmPinHandler.class.getMethod("verifyMobilePin", pin.getClass());
        assertEquals(handler.getAnnotation(LookupAnnotation.class).status(), pin.getStatus());
        try {
            handler.invoke(new CvmPinHandler(), pin);
        } catch (InvocationTargetException stop) {
            // past the check, the card's bus moves, which is reported: a report needs the SDK's
            // tracing client and decodes a hidden key
        } finally {
            ServiceLocator.cardCache().getEntriesByKey().remove(entry);
            cardBuses().remove("c1");
        }
        try {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, SessionVault.getKeyBytes());
        } finally {
            SessionVault.clear();
            SessionHolder2.setSession(null);
        }
    }

    @Test
    public void aBlockedPinCheckLeavesNoSessionForThePayment() throws Exception {
        CardContext card = new CardContext();
        card.setTitle("c1");
        byte[] entry = {1};
        ServiceLocator.cardCache().getEntriesByKey().put(entry, card);
        cardBuses().put("c1", new CachedModel(5, "c1"));
        try {
            new CvmPinHandler().verifyMobilePin(new CvmPinMethod(null, card)); // no PIN data: blocked
        } catch (ArrayIndexOutOfBoundsException stop) {
            // the failure goes on the card's bus, which decodes a hidden key here
        } finally {
            ServiceLocator.cardCache().getEntriesByKey().remove(entry);
            cardBuses().remove("c1");
        }
        assertFalse(SessionHolder2.hasSession());
    }

    @Test
    public void aCardsFingerprintSuccessBuildsTheEventThatItsSchemesHandlersTake() throws Exception {
        CardContext card = new CardContext();
        card.setTitle("c1");
        CachedModel bus = new CachedModel(5, "c1");
        bus.setProcessing(true); // a post waits in the queue
        cardBuses().put("c1", bus);
        // authenticateFingerprint's success callback, made as it makes it (after it decodes a hidden title)
        CardActivator.Callback2 success = (CardActivator.Callback2) Class.forName("app.payment.CardActivator$1")
                .getDeclaredConstructors()[0].newInstance(new CardActivator(), Collections.singletonList(card), false, CardScreen.CARD_LIST);
        try {
            success.onSuccess();
            fail("the event is reported when it is made: a report needs the SDK's tracing client and decodes a hidden key");
        } catch (RuntimeException stop) {
            String frames = Arrays.toString(stop.getStackTrace());
            assertTrue(frames, frames.contains("FingerprintCvm.<init>"));
        } finally {
            cardBuses().remove("c1");
        }
    }

    @Test
    public void aPinRequestWithoutItsSessionLeavesTheCardNotPending() throws Exception {
        new PinSessionController(); // no PIN session is stored for the card
        CachedModel bus = new CachedModel(8);
        bus.setProcessing(true); // the failure waits in the queue
        Field instance = EventBus.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, bus);
        SingletonToken token = new SingletonToken();
        token.setName("c1");
        try {
            new CardPinHandler().processRequest(token);
        } finally {
            instance.set(null, null);
        }
        Field pending = CardOperationTracker.class.getDeclaredField("pending");
        pending.setAccessible(true);
        assertFalse(((java.util.Set<?>) pending.get(ServiceLocator.getOperationTracker())).contains("c1"));
    }
}
