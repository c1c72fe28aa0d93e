package app.payment2;

/**
 * Screen contract of the CVM set-up screens (PIN and fingerprint), as CvmPresenter and
 * FingerprintCvmPresenter drive them.
 */
public interface CvmView extends ViewContract {
    void showPinPad();

    void resetPin();

    void showPinBusy();

    void showProgress(boolean visible);

    void showPinMismatch();

    void setFingerprintEnabled(boolean enabled);

    void showFingerprintUnavailable();

    void setEnabled(boolean enabled);

    void setTitle(String title);

    void onCvmUnavailable();

    void onError(String message);

    void onFingerprintRejected();

    void onMaxAttemptsReached();

    void onNetworkUnavailable();

    void onNoFingerprintEnrolled();
}
