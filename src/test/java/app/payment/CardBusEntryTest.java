package app.payment;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The entries that EntryStore hands on from the wallet's bus to a card's bus (a key to drop, a
 * labelled listing, a key pair to store) are taken there by DatabaseStore, a provider of every
 * card's bus. Here the bus stops where it decodes the subscription key of the first handler it
 * files. The bootstrap's registration (HandlerRegistry) posts its events on the SDK bus.
 */
@RunWith(RobolectricTestRunner.class)
public class CardBusEntryTest {

    @After
    public void forgetDefaultBus() throws Exception {
        // App.onCreate installs the default bus once a process; Robolectric runs it once a test.
        Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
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
}
