package app.payment2;

/**
 * Screen contract of the PIN set-up screens, as CvmPresenter drives them.
 */
public interface CvmView extends ViewContract {
    void showPinPad();

    void resetPin();

    void showPinBusy();

    void showProgress(boolean visible);

    void showPinMismatch();

    void setFingerprintEnabled(boolean enabled);

    void showFingerprintUnavailable();
}
