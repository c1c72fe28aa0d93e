package app.payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.RemoteException;

import app.payment.DefaultBus;

import store.PinBytesHeadStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The fingerprint step of the enrolment: once the PIN is set, CvmPresenter offers the fingerprint
 * screen only when the wallet listener's eligibility answer approved the alternative CVM. The PIN
 * screen itself stops in its view binding (hidden view descriptions), so a recording view stands in
 * for it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentFingerprintTest {

    private final PinScreen screen = new PinScreen();
    private final CvmPresenter presenter = CvmPresenter.getInstance();

    @After
    public void forgetSingletons() throws Exception {
        presenter.stop();
        CardManager.getInstance().close();
        DefaultBus.forget();
    }

    @Test
    public void theEligibilitysFingerprintApprovalDecidesWhetherThePinStepLooksForTheFingerprint() {
        presenter.attach(screen);
        CompromisePresenter landing = CompromisePresenter.getInstance();
        landing.attach(new EnrolmentLandingTest.RecordingHost());
        CompromisePresenter.WalletListener walletListener = new CompromisePresenter.WalletListener(landing);

        walletListener.onSuccess(false, false, "hce-42");
        presenter.checkFingerprint();
        assertEquals(List.of("fingerprint false"), screen.calls);

        screen.calls.clear();
        walletListener.onSuccess(false, true, "hce-42");
        // Approved: the presenter looks the device's fingerprint service up by its name, one of the
        // hidden strings, where a run stops; the screen is not sent on to the initialisation.
        assertThrows(ArrayIndexOutOfBoundsException.class, presenter::checkFingerprint);
        assertTrue(screen.calls.isEmpty());
    }

    @Test
    public void aDigitWithoutTheServicesPinPadShowsTheEmptyState() {
        PinBytesHeadStore.getInstance().put(null);
        EnrolmentLandingTest.connectCardService((proxy, method, args) -> {
            throw new RemoteException();
        });
        presenter.attach(screen);
        presenter.onKeyPressed("1");
        assertEquals(List.of("empty"), screen.calls);
    }

    /** Records where the presenter sends the PIN screen. */
    static final class PinScreen implements CvmView {
        final List<String> calls = new ArrayList<>();

        @Override public void showPinPad() { }
        @Override public void resetPin() { }
        @Override public void showPinBusy() { }
        @Override public void showProgress(boolean visible) { }
        @Override public void showPinMismatch() { }
        @Override public void setFingerprintEnabled(boolean enabled) { calls.add("fingerprint " + enabled); }
        @Override public void showFingerprintUnavailable() { calls.add("fingerprintUnavailable"); }
        @Override public void onPinRejected() { }
        @Override public void showErrorDialog() { calls.add("errorDialog"); }
        @Override public Activity getActivity() { return null; }
        @Override public void hideLoading() { }
        @Override public void showContent() { }
        @Override public void showEmpty() { calls.add("empty"); }
        @Override public void showError() { }
        @Override public void showLoading() { }
        @Override public void showProgress() { }
        @Override public void showMessage(String message) { }
    }
}
