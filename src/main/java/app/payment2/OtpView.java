/*
 * Lists what the OTP screen must do: loading, PIN dots, timeout and failure dialogs, and opening
 * card selection.
 */
package app.payment2;

/**
 * Screen contract of the OTP screen.
 */
public interface OtpView extends ViewContract {
    void showLoading(Boolean loading);

    void openSelectCardActivity();

    void resetDots();

    void clearDots();

    void onOtpTimeout();

    void showFailureDialog();

    void onRetryCleared();

    void onCloseClickedOrDone();
}
