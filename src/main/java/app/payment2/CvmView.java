package app.payment2;

/**
 * Screen contract of the PIN set-up screens, as CvmPresenter drives them. SetPinActivity names the
 * same steps in its own words (showEnterPin for showPinPad, clearPin for showPinBusy, addDigit for
 * resetPin, submitPin for showPinMismatch, setLoading for showProgress, navigateNext for
 * setFingerprintEnabled, showConfirmDialog for showFingerprintUnavailable); a screen that only
 * answers CvmPresenter's names gets them from the defaults.
 */
public interface CvmView extends ViewContract {
    void showPinPad();

    void resetPin();

    void showPinBusy();

    void showProgress(boolean visible);

    void showPinMismatch();

    void setFingerprintEnabled(boolean enabled);

    void showFingerprintUnavailable();

    void onPinRejected();

    void showErrorDialog();

    default void showEnterPin() {
        showPinPad();
    }

    default void clearPin() {
        showPinBusy();
    }

    default void addDigit() {
        resetPin();
    }

    default void submitPin() {
        showPinMismatch();
    }

    default void setLoading(Boolean loading) {
        showProgress(loading);
    }

    default void navigateNext(boolean withBiometrics) {
        setFingerprintEnabled(withBiometrics);
    }

    default void showConfirmDialog() {
        showFingerprintUnavailable();
    }
}
