package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import vm.ResultCallback;

/**
 * The wallet service's answers: the SDK bus takes the caller's callback off its request and keeps
 * it for the request's screens, and a screen's result (OperationResult) goes on to the callbacks
 * kept for it (CallbackBinders), which answer on the main thread. Here the run stops where
 * ThreadHelper decodes its hidden thread name, and the bus where it decodes its subscription key.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceApiAnswerTest {

    @After
    public void forgetDefaultBus() throws Exception {
        Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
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
}
