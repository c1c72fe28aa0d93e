package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.cysafen.cbp.generic.broadcast.EventParameter;
import com.cysafen.lclpaiementmobile.receiver.HceReceiver;

import app.payment2.CardManager;
import app.payment2.CardValidator;
import app.payment2.ConfirmPresenter;
import app.payment2.SettingsView;
import app.payment2.EventBusHolder;
import app.payment2.FailureCallback;
import app.payment2.SharedPrefsStore;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings presenter (SettingsPresenter) and the answers of the card service to the fingerprint
 * switch: selectCvm (switch on) and confirmCvm (switch off).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFingerprintTest {

    private final SettingsScreen screen = new SettingsScreen();
    private SettingsPresenter presenter;

    @Before
    public void attachTheSettingsScreen() {
        presenter = SettingsPresenter.getInstance();
        // As SettingsActivity.onCreate calls it: through the screen's presenter contract.
        ConfirmPresenter<SettingsView> settings = presenter;
        settings.attach(screen);
    }

    @After
    public void forgetDefaultBus() throws Exception {
        presenter.stop();
        DefaultBus.forget();
    }

    @Test
    public void switchingOnRecordsFingerprintAndShowsTheSwitchOn() {
        // The enrolment has succeeded (InitSuccessActivity), so the settings show the switch.
        SharedPrefsStore.getInstance().setFlagA(true);

        new SelectCvmCallback(presenter).onSuccess();

        assertTrue(CardManager.getInstance().isFingerprintAvailable());
        assertEquals(List.of("enableBioToggle", "setBioToggleChecked true"), screen.calls);
    }

    @Test
    public void theEndOfTheActivationPlaysTheSetupAnimationUnlessItFailed() {
        Application app = RuntimeEnvironment.getApplication();
        Intent failed = new Intent()
                .putExtra(EventParameter.TYPE.name(), (Parcelable) Event.ACTIVATE_CVM_TERMINATED)
                .putExtra(EventParameter.FAILURE.name(), new Failure(Failure.Type.CVM_NOT_AVAILABLE_FOR_THIS_CARD, null));
        new HceReceiver().onReceive(app, failed);
        assertFalse(screen.calls.contains("playDialogAnimation"));

        Intent ended = new Intent().putExtra(EventParameter.TYPE.name(), (Parcelable) Event.ACTIVATE_CVM_TERMINATED);
        new HceReceiver().onReceive(app, ended);
        assertEquals(List.of("playDialogAnimation"), screen.calls);
        assertNull(EventBusHolder.eventBus.getStickyEvent(CardValidator.class));
    }

    @Test
    public void switchingOffClearsTheFingerprintAndShowsTheSwitchOff() {
        SharedPrefsStore.getInstance().setFlagA(true);
        SharedPrefsStore.getInstance().setFingerprintEnabled(true);

        new FailureCallback(presenter).onSuccess();

        assertFalse(CardManager.getInstance().isFingerprintAvailable());
        assertEquals(List.of("setBioToggleChecked false"), screen.calls);
    }

    @Test
    public void refusedSwitchesShowTheirErrorsAndAnAlreadyDeactivatedFingerprintShowsNone() {
        new SelectCvmCallback(presenter).onFailure(new Failure(Failure.Type.FINGERPRINT_ERROR_NO_USER_ENROLLED, null));
        new FailureCallback(presenter).onFailure(new Failure(Failure.Type.CVM_ALREADY_DEACTIVATED, null));
        assertEquals(List.of("disableBioToggle"), screen.calls);

        new FailureCallback(presenter).onFailure(new Failure(Failure.Type.UNAUTHORIZED_OPERATION, null));
        assertEquals(List.of("disableBioToggle", "showErrorDialog"), screen.calls);
    }

    @Test
    public void beforeTheEnrolmentNoSwitchShowsAndTheDefaultCardSettingOnlyWithTwoCardsOrMore() {
        SharedPrefsStore.getInstance().setStatus(1);
        presenter.checkCvmState();
        assertTrue(screen.calls.isEmpty());

        SharedPrefsStore.getInstance().setStatus(2);
        presenter.checkCvmState();
        assertTrue(screen.calls.contains("showDefaultCardSetting"));
    }

    /** Records what the presenter asks of the settings screen. */
    static final class SettingsScreen implements SettingsView {
        final List<String> calls = new ArrayList<>();

        @Override public void startCheckPinForResult(String action, int requestCode) { calls.add("startCheckPinForResult " + action); }
        @Override public void startCheckPin(String action) { calls.add("startCheckPin " + action); }
        @Override public void setBioToggleChecked(Boolean checked) { calls.add("setBioToggleChecked " + checked); }
        @Override public void showDefaultCardSetting() { calls.add("showDefaultCardSetting"); }
        @Override public void dismissDialog() { calls.add("dismissDialog"); }
        @Override public void enableBioToggle() { calls.add("enableBioToggle"); }
        @Override public void disableBioToggle() { calls.add("disableBioToggle"); }
        @Override public void showBioErrorDialog() { calls.add("showBioErrorDialog"); }
        @Override public void showBioSetupDialog() { calls.add("showBioSetupDialog"); }
        @Override public void playDialogAnimation() { calls.add("playDialogAnimation"); }
        @Override public void showRetryDialog() { calls.add("showRetryDialog"); }
        @Override public void showErrorDialog() { calls.add("showErrorDialog"); }
        @Override public void showInfoDialog() { calls.add("showInfoDialog"); }
        @Override public Activity getActivity() { return null; }
        @Override public void hideLoading() { }
        @Override public void showContent() { }
        @Override public void showEmpty() { }
        @Override public void showError() { }
        @Override public void showLoading() { }
        @Override public void showProgress() { }
        @Override public void showMessage(String message) { }
    }
}
