package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cysafen.cbp.application.Failure;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push message path after the receiver: the scheduler's checks, the kinds that route a message
 * at once or into the queue, and the parser's answer to a body it cannot use.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    private ShadowConnectivityManager network;
    private NetworkInfo online;

    @After
    public void forgetDefaultBus() throws Exception {
        if (network != null) {
            network.setActiveNetworkInfo(online);
        }
        // App.onCreate installs the default bus once a process; Robolectric runs it once a test.
        Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void theSchedulerIgnoresANullMessageRejectsMalformedTextAndQueuesNothingWithoutTheTypeFields()
            throws JSONException {
        RequestScheduler scheduler = RequestScheduler.getInstance();
        scheduler.onMessage(null);
        try {
            scheduler.onMessage("not a message");
            fail("malformed text reached the queue");
        } catch (JSONException expected) {
            // the caller (the push receiver) drops it
        }
        scheduler.onMessage(new JSONObject().put("unrelated", 1).toString());
        assertTrue(RequestScheduler.getPending().isEmpty());
    }

    @Test
    public void onlinePaymentsAndPendingTransactionsAreHandledAtOnceAndOtherKindsWaitInTheQueue() {
        assertTrue(HandlerRegistry.forType("ONLINE_PAYMENT").isImmediate());
        assertTrue(HandlerRegistry.forCommand("PENDING_TRANSACTION").isImmediate());

        HandlerRegistry other = HandlerRegistry.forType("SOME_OTHER_KIND");
        assertFalse(other.isImmediate());
        assertSame(other, HandlerRegistry.of("SOME_OTHER_KIND"));
        assertEquals(CardAction.class, other.getActionClass());
    }

    @Test
    public void aBodyWithoutItsDataFieldIsParsedIntoADisabledAction() throws JSONException {
        MessageAction action = ResponseParser.getInstance().parse("SOME_OTHER_KIND",
                new JSONObject().put("unrelated", "value"));
        assertTrue(action instanceof NoOpAction);
        assertFalse(action.isActive());
    }

    @Test
    public void aRegistrationSentWithoutNetworkIsAnsweredOnceWithTheNetworkFailure() throws Exception {
        goOffline();
        final List<Failure.Type> failures = new ArrayList<>();
        JsonApi.RequestHandler.newBuilder().build().sendRequest(new SyncListener() {
            public void onResponse(JSONObject response) {
            }

            public void onFailure(Failure failure) {
                failures.add(failure.getType());
            }

            public void onComplete() {
            }
        }, new JSONObject());
        assertEquals(Collections.singletonList(Failure.Type.UNAVAILABLE_NETWORK), failures);
    }

    /** No active network: the service lookup throws ServiceNotFoundException, an ApiException. */
    private void goOffline() throws Exception {
        try {
            AppContext.init(RuntimeEnvironment.getApplication());
        } catch (RuntimeException hiddenStrings) {
            // the SDK's start keeps the context, then stops where it decodes its hidden strings
        }
        Field checker = NetworkChecker.class.getDeclaredField("instance");
        checker.setAccessible(true);
        checker.set(null, null); // a new checker takes the context that the start keeps
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        online = manager.getActiveNetworkInfo();
        network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
    }
}
