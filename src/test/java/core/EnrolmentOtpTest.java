package core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.payment2.OtpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The OTP pad's keys as OtpPresenter takes them (the OTP screen itself stops in its view binding,
 * so a recording view stands in for it): a digit fills the next dot, any other key takes the last
 * digit back, and a dismissed error starts the code again.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentOtpTest {

    @Test
    public void digitsFillTheDotsAndTheEraseKeyTakesOnlyTypedDigitsBack() {
        RecordingOtpView view = new RecordingOtpView();
        OtpPresenter presenter = OtpPresenter.getInstance();
        presenter.attachView(view);
        presenter.clearCode();

        presenter.onKeyPressed("4");
        presenter.onKeyPressed("2");
        presenter.onKeyPressed("del");
        presenter.onErrorDismissed();
        presenter.onKeyPressed("del");

        assertEquals(List.of("dot", "dot", "erase", "timeout"), view.calls);
    }

    /** Records what the presenter asks the OTP screen to show. */
    static final class RecordingOtpView implements OtpView {
        final List<String> calls = new ArrayList<>();

        @Override public void showLoading(Boolean loading) { calls.add("loading " + loading); }
        @Override public void openSelectCardActivity() { calls.add("cards"); }
        @Override public void resetDots() { calls.add("dot"); }
        @Override public void clearDots() { calls.add("erase"); }
        @Override public void onOtpTimeout() { calls.add("timeout"); }
        @Override public void showFailureDialog() { calls.add("failure"); }
        @Override public void onRetryCleared() { calls.add("retry"); }
        @Override public void onCloseClickedOrDone() { calls.add("done"); }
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
