package payment;

import app.payment2.ViewContract;

/**
 * Screen contract of the fingerprint set-up screen. FingerprintCvmPresenter names its failures in
 * its own words, which the screen's steps answer: hide for no fingerprint enrolled, show for a
 * rejected or timed-out reading (the animation plays again), reset for no network, dismiss2 for
 * the other failures.
 */
public interface CvmView extends ViewContract {
    void setEnabled(boolean enabled);

    void setTitle(String title);

    void hide();

    void show();

    void reset();

    void dismiss2();

    default void onNoFingerprintEnrolled() {
        hide();
    }

    default void onFingerprintRejected() {
        show();
    }

    default void onNetworkUnavailable() {
        reset();
    }

    default void onCvmUnavailable() {
        dismiss2();
    }

    default void onMaxAttemptsReached() {
        dismiss2();
    }

    default void onError(String message) {
        dismiss2();
    }
}
