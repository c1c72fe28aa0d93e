package payment;

import app.payment2.ViewContract;

/**
 * Screen contract of the fingerprint set-up screen, as FingerprintCvmPresenter drives it.
 */
public interface CvmView extends ViewContract {
    void setEnabled(boolean enabled);

    void setTitle(String title);

    void onCvmUnavailable();

    void onError(String message);

    void onFingerprintRejected();

    void onMaxAttemptsReached();

    void onNetworkUnavailable();

    void onNoFingerprintEnrolled();
}
