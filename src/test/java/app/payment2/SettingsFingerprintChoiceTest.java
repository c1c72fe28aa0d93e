package app.payment2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.payment.DefaultBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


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
        DefaultBus.forget();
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
