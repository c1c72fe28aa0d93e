package app.payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.cbp.application.ServiceEntryPoint;
import com.karumi.dexter.PermissionToken;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's presenter as its callbacks drive it: the first bind, the permission, the wallet
 * listener's answers. The launcher screen itself stops in its view binding (hidden view
 * descriptions), so a recording host stands in for it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentLandingTest {

    @After
    public void forgetSingletons() throws Exception {
        CardManager.getInstance().close();
        DefaultBus.forget();
    }

    private static CompromisePresenter presenterOn(RecordingHost host) {
        CompromisePresenter presenter = CompromisePresenter.getInstance();
        presenter.attach(host);
        return presenter;
    }

    /**
     * The host's part: the card service's binder is a stand-in whose calls the answers take
     * (Object's own members aside), and the card service is bound.
     */
    static void connectCardService(InvocationHandler answers) {
        Application app = RuntimeEnvironment.getApplication();
        Object binder = Proxy.newProxyInstance(IServiceEntryPoint.class.getClassLoader(),
                new Class<?>[]{IServiceEntryPoint.class, IBinder.class}, (proxy, method, args) ->
                        method.getDeclaringClass() == Object.class
                                ? (method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy))
                                : answers.invoke(proxy, method, args));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceEntryPoint.class), (IBinder) binder);
        CardManager.getInstance().runWhenBound(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstBindRegistersTheWalletListenerBeforeTheIntroOrHomeChoice() {
        List<Object> listeners = new ArrayList<>();
        connectCardService((proxy, method, args) -> {
            if (method.getName().equals("setWalletListener")) {
                listeners.add(args[0]);
                // The run stops here, before the intro or home choice decodes its hidden key.
                throw new IllegalStateException("stop");
            }
            return null;
        });
        RecordingHost host = new RecordingHost();
        CompromisePresenter.FirstBindCallback firstBind = new CompromisePresenter.FirstBindCallback(presenterOn(host));

        assertThrows(IllegalStateException.class, firstBind::onSuccess);
        assertEquals(1, listeners.size());
        assertTrue(listeners.get(0) instanceof CompromisePresenter.WalletListener);
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void aGrantedPermissionBindsTheCardServiceBeforeTheWalletStarts() {
        Application app = RuntimeEnvironment.getApplication();
        RecordingHost host = new RecordingHost();
        new CompromisePresenter.PermissionRequestListener(presenterOn(host), new Activity()).onPermissionGranted(null);

        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertTrue(CardManager.getInstance().isPending());
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void theWalletListenerKeepsTheTechnicalIdThatTheEnrolmentSends() {
        RecordingHost host = new RecordingHost();
        new CompromisePresenter.WalletListener(presenterOn(host)).onSuccess(false, true, "hce-42");

        assertEquals(List.of("unavailable"), host.calls);
        assertEquals("hce-42", SharedPrefsStore.getInstance().getTextI());
    }

    @Test
    public void anUnreachableServerOffersOneRetryThenReportsTheRequestError() {
        RecordingHost host = new RecordingHost();
        CompromisePresenter.WalletListener listener = new CompromisePresenter.WalletListener(presenterOn(host));
        Failure failure = new Failure(Failure.Type.UNREACHABLE_SERVER, "down");

        listener.onFailure(failure);
        listener.onFailure(failure);
        listener.onFailure(new Failure(Failure.Type.MOBILE_COMPROMISED, "rooted"));

        assertEquals(List.of("retry", "requestError", "unavailable"), host.calls);
    }

    /** Records what the presenter asks the launcher screen to show. */
    static final class RecordingHost implements Host {
        final List<String> calls = new ArrayList<>();

        @Override public void requestPermission() { calls.add("permission"); }
        @Override public void showIntro() { calls.add("intro"); }
        @Override public void showHome() { calls.add("home"); }
        @Override public void showActivated() { calls.add("activated"); }
        @Override public void showRetry() { calls.add("retry"); }
        @Override public void showCompromised(String message) { calls.add("compromised"); }
        @Override public void showRequestError() { calls.add("requestError"); }
        @Override public void showBlocked() { calls.add("blocked"); }
        @Override public void showServiceError() { calls.add("serviceError"); }
        @Override public void showUnavailable() { calls.add("unavailable"); }
        @Override public void showPermissionDenied() { calls.add("permissionDenied"); }
        @Override public void showPermissionRationale(PermissionToken token) { calls.add("rationale"); }
        @Override public Activity getActivity() { return null; }
        @Override public void hideLoading() { }
        @Override public void showContent() { }
        @Override public void showEmpty() { }
        @Override public void showError() { }
        @Override public void showLoading() { calls.add("loading"); }
        @Override public void showProgress() { }
        @Override public void showMessage(String message) { }
    }
}
