package app.payment2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import presenter.SettingsPresenter;

/**
 * The settings' fingerprint switch shows the user's choice, which the eligibility's approval of
 * the alternative CVM (the wallet listener's answer, read by the enrolment's PIN step) leaves as
 * it is.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFingerprintChoiceTest {

    @After
    public void forgetSingletons() throws Exception {
        CardManager.getInstance().close();
        // App.onCreate installs the default bus once a process; Robolectric runs it once a test.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void anApprovalOfTheEligibilityLeavesTheSwitchedOffFingerprintOff() {
        CompromisePresenter landing = CompromisePresenter.getInstance();
        landing.attach(new EnrolmentLandingTest.RecordingHost());
        CompromisePresenter.WalletListener walletListener = new CompromisePresenter.WalletListener(landing);

        // The SDK has deactivated the fingerprint that the user switched off (confirmCvm).
        new FailureCallback(SettingsPresenter.getInstance()).onSuccess();
        walletListener.onSuccess(false, true, "hce-42");

        assertFalse(CardManager.getInstance().isFingerprintAvailable());
        assertTrue(SharedPrefsStore.getInstance().isFingerprintEnabled());
    }
}
