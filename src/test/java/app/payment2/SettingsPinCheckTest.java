package app.payment2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;
import com.cysafen.lclpaiementmobile.ui.activity.ChangePinActivity;
import com.cysafen.lclpaiementmobile.ui.activity.CheckPinActivity;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The PIN check of the settings (CheckPinPresenter): what an accepted PIN leads to, and the
 * count of wrong PINs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPinCheckTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).get();
    private CheckPinPresenter presenter;

    @Before
    public void startANewCheck() {
        presenter = CheckPinPresenter.getInstance();
        presenter.reset();
    }

    @After
    public void forgetDefaultBus() throws Exception {
        CardManager.getInstance().close();
        DefaultBus.forget();
    }

    @Test
    public void anAcceptedPinAnswersTheFingerprintSwitchOrOpensTheChangeOfPin() {
        presenter.attach(new PinScreen(host, CheckPinActivity.PinState.VERIFY));
        presenter.handlePinResult();
        assertEquals(1, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());

        Activity changeHost = Robolectric.buildActivity(Activity.class).get();
        presenter.attach(new PinScreen(changeHost, CheckPinActivity.PinState.CHANGE_PIN));
        presenter.pinBytes = new byte[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
        presenter.handlePinResult();
        assertEquals(ChangePinActivity.class.getName(), shadowOf(changeHost).getNextStartedActivity().getComponent().getClassName());
        assertTrue(changeHost.isFinishing());
    }

    @Test
    public void theChangeOfPinSendsTheOldPinWithTheNewOneAndShowsItsRefusal() {
        List<byte[]> sent = new ArrayList<>();
        EnrolmentLandingTest.connectCardService((proxy, method, args) -> {
            switch (method.getName()) {
                case "getRawData":
                    return new byte[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
                case "checkWalletCvm":
                    ((CheckWalletCvmCallback) args[1]).onSuccess(null, null);
                    return null;
                case "processRequest":
                    sent.add((byte[]) args[0]);
                    sent.add((byte[]) args[1]);
                    ((Callback) args[2]).onFailure(new Failure(Failure.Type.WRONG_PIN, null));
                    return null;
                default:
                    return null;
            }
        });
        presenter.attach(new PinScreen(host, CheckPinActivity.PinState.CHANGE_PIN));
        for (String key : "1234".split("")) {
            presenter.showMessage(key);
        }
        // The accepted PIN opened the change screen, which CvmPresenter drives.
        EnrolmentFingerprintTest.PinScreen changeScreen = new EnrolmentFingerprintTest.PinScreen();
        CvmPresenter change = CvmPresenter.getInstance();
        change.attach(changeScreen);
        for (String key : "56785678".split("")) {
            change.onKeyPressed(key);
        }
        change.stop();

        assertArrayEquals(new byte[]{11, 12, 13, 14}, sent.get(0));
        assertArrayEquals(new byte[]{15, 16, 17, 18}, sent.get(1));
        assertEquals(List.of("errorDialog"), changeScreen.calls);
    }

    @Test
    public void aDigitWithoutTheServicesPinDataShowsTheEmptyState() {
        EnrolmentLandingTest.connectCardService((proxy, method, args) -> {
            throw new RemoteException();
        });
        presenter.pinBytes = null; // as in a new process
        PinScreen screen = new PinScreen(host, CheckPinActivity.PinState.VERIFY);
        presenter.attach(screen);
        presenter.showMessage("1");
        assertEquals(List.of("showEmpty"), screen.shown);
    }

    @Test
    public void twoWrongPinsAreShownAndTheThirdLocksTheWallet() {
        PinScreen screen = new PinScreen(host, CheckPinActivity.PinState.VERIFY);
        presenter.attach(screen);

        presenter.finishPinStep();
        presenter.finishPinStep();
        presenter.finishPinStep();

        assertEquals(List.of("showPinError", "showPinError", "showPinLocked"), screen.shown);
    }

    /** Records what the presenter shows on the PIN screen. */
    static final class PinScreen implements PinView {
        final List<String> shown = new ArrayList<>();
        private final Activity activity;
        private final CheckPinActivity.PinState state;

        PinScreen(Activity activity, CheckPinActivity.PinState state) {
            this.activity = activity;
            this.state = state;
        }

        @Override public CheckPinActivity.PinState getPinState() { return state; }
        @Override public Activity getActivity() { return activity; }
        @Override public void showPinError() { shown.add("showPinError"); }
        @Override public void showPinLocked() { shown.add("showPinLocked"); }
        @Override public void hideProgress() { }
        @Override public void setLoading(boolean loading) { }
        @Override public void showKeypad() { }
        @Override public void showInvalidPinFormat() { }
        @Override public void showRetry() { }
        @Override public void clearPin() { }
        @Override public void resetPinEntry() { }
        @Override public void hideLoading() { }
        @Override public void showContent() { }
        @Override public void showEmpty() { shown.add("showEmpty"); }
        @Override public void showError() { }
        @Override public void showLoading() { }
        @Override public void showProgress() { }
        @Override public void showMessage(String message) { }
    }
}
