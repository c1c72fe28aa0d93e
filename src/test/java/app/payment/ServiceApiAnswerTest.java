package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

import vm.ResultCallback;

/**
 * The wallet service's answers: the SDK bus takes the caller's callback off its request and keeps
 * it for the request's screens, and a screen's result (OperationResult) goes on to the callbacks
 * kept for it (CallbackBinders), which answer on the main thread. Here the run stops where
 * ThreadHelper decodes its hidden thread name, and the bus where it decodes its subscription key.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceApiAnswerTest {

    private ShadowConnectivityManager network;
    private NetworkInfo online;

    @After
    public void forgetDefaultBus() throws Exception {
        if (network != null) {
            network.setActiveNetworkInfo(online);
        }
        DefaultBus.forget();
    }

    private static String stackOf(Throwable stop) {
        StringBuilder frames = new StringBuilder();
        for (Throwable t = stop; t != null; t = t.getCause()) {
            frames.append(Arrays.toString(t.getStackTrace()));
        }
        return frames.toString();
    }

    @Test
    public void anOperationResultGoesOnToTheCallbackKeptForItsScreen() {
        try {
            // What the bus does with an OperationResult: ItemProcessor hands it to the registry.
            new ItemProcessor().processItems(new OperationResult(CardScreen.PIN_RESULT, "card"));
            fail("the answer is posted to the main thread through ThreadHelper, which decodes its name");
        } catch (Throwable stop) {
            String frames = stackOf(stop);
            assertTrue(frames, frames.contains("ServiceLocator.notifySuccess"));
            assertTrue(frames, frames.contains("CallbackBinders.notifySuccess"));
        }
    }

    @Test
    public void aFailedResultGoesOnToTheKeptCallbackAndAnIgnoredOneToNoOne() {
        // An ignored failure answers no one, so nothing runs past ItemProcessor.
        new ItemProcessor().processItems(new OperationResult(CardScreen.UNLOCK_DEVICE, Failure.IGNORED));
        try {
            new ItemProcessor().processItems(new OperationResult(CardScreen.UNLOCK_DEVICE, Failure.UNLOCK_FAILED));
            fail("the answer is posted to the main thread through ThreadHelper, which decodes its name");
        } catch (Throwable stop) {
            String frames = stackOf(stop);
            assertTrue(frames, frames.contains("ServiceLocator.notifyFailure"));
            assertTrue(frames, frames.contains("CallbackBinders.notifyFailure"));
        }
    }

    @Test
    public void aRejectedCardTypeIsAFailedResultThatGoesOnToTheKeptCallback() throws Exception {
        Callback callback = new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Failure failure) {
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
        CachedModel bus = new CachedModel(8);
        bus.setProcessing(true); // the bus is busy: the post waits in its queue
        Field instance = EventBus.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, bus);
        ServiceLocator.initialize(); // the SDK has started, so the request is checked
        try {
            EnrollmentCommands.dispatchCardRequest(new byte[]{1}, "AMEX", "app", callback);
        } finally {
            instance.set(null, null);
        }
        RequestContext posted = bus.getQueue().dequeue().producer;
        // The bus looks a handler up by the event's exact class: ItemProcessor.processItems takes it.
        assertEquals(OperationResult.class, posted.getClass());
        try {
            new ItemProcessor().processItems((OperationResult) posted);
            fail("the answer is posted to the main thread through ThreadHelper, which decodes its name");
        } catch (Throwable stop) {
            assertTrue(stackOf(stop), stackOf(stop).contains("CallbackBinders.notifyFailure"));
        }
    }

    @Test
    public void theBusTakesTheCallbackOffAnEligibilityCheckBeforeItDispatchesIt() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(boolean firstFlag, boolean secondFlag, String value) {
            }

            @Override
            public void onFailure(Failure failure) {
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
        // setWalletListener's request, as DeviceEligibility posts it on the bus.
        DeviceEligibilityChecker checker = new DeviceEligibilityChecker(callback);
        assertEquals(callback, checker.getService());
        try {
            new CachedModel(9).attach(checker);
            fail("the bus decodes its subscription keys");
        } catch (ArrayIndexOutOfBoundsException stop) {
            assertTrue(Arrays.toString(stop.getStackTrace()).contains("CachedModel.dispatch"));
        }
        // The callback now waits in CallbackBinders for the request's screen, not on the request.
        assertNull(checker.getService());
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

    @Test
    public void aPaymentRequestSentWithoutNetworkIsAnsweredOnceWithTheNetworkFailure() throws Exception {
        goOffline();
        final List<Failure.Type> failures = new ArrayList<>();
        RequestApi.PaymentRequest.getInstance().createInstance().send(new ResponseHandler3() {
            @Override
            public void handleFailure(Failure failure) {
                failures.add(failure.getType());
            }
        }, new JSONObject());
        assertEquals(Collections.singletonList(Failure.Type.UNAVAILABLE_NETWORK), failures);
    }

    @Test
    public void aSessionRequestSentWithoutNetworkIsAnsweredOnceWithTheNetworkFailure() throws Exception {
        goOffline();
        final List<Failure.Type> failures = new ArrayList<>();
        PaymentService.PaymentRequester.createFactory().create().sendRequest(new BaseCardRequest() {
            @Override
            public void notifyFailure(Failure failure) {
                failures.add(failure.getType());
            }
        }, new JSONObject());
        assertEquals(Collections.singletonList(Failure.Type.UNAVAILABLE_NETWORK), failures);
    }

    @Test
    public void aRequestTaskRunWithoutNetworkIsAnsweredOnceWithTheNetworkFailure() throws Exception {
        goOffline();
        final List<Failure.Type> failures = new ArrayList<>();
        PaymentService2.RequestTask.createBuilder().create().execute("url", "path", null, null, new ResponseCallback3() {
            @Override
            public void onResponse(JSONObject jsonObject, String msg) {
            }

            @Override
            public void onError(Failure failure, String msg) {
                failures.add(failure.getType());
            }
        }, new JSONObject());
        assertEquals(Collections.singletonList(Failure.Type.UNAVAILABLE_NETWORK), failures);
    }

    @Test
    public void aCallThatTheServerRefusesGoesOnToItsFailure() {
        try {
            new CachedJsonCallback(null, new ServiceCall() {
            }).onResponse(null, Response.<JSONObject>error(500, ResponseBody.create(null, "")));
            fail("the refusal's failure is reported through the tracing client that the SDK's start sets");
        } catch (NullPointerException stop) {
            // an error status has no body: the call is failed with the server's answer
            assertTrue(stackOf(stop), stackOf(stop).contains("CacheStoreTask.prepare"));
        }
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
