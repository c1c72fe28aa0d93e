package app.payment2;

import com.karumi.dexter.PermissionToken;

/**
 * The screen that CompromisePresenter drives while it checks the device, asks for the phone
 * permission and activates the wallet.
 */
public interface Host extends ViewContract {
    void requestPermission();

    void showIntro();

    void showHome();

    void showActivated();

    void showRetry();

    void showCompromised(String message);

    void showRequestError();

    void showBlocked();

    void showServiceError();

    void showUnavailable();

    void showPermissionDenied();

    void showPermissionRationale(PermissionToken token);
}
