package app.payment2;

/**
 * Screen contract of the settings screen (PIN change, fingerprint toggle, unsubscription).
 */
public interface SettingsView extends ViewContract {
    void startCheckPinForResult(String action, int requestCode);

    void startCheckPin(String action);

    void setBioToggleChecked(Boolean checked);

    void showDefaultCardSetting();

    void dismissDialog();

    void enableBioToggle();

    void disableBioToggle();

    void showBioErrorDialog();

    void showBioSetupDialog();

    void playDialogAnimation();

    void showRetryDialog();

    void showErrorDialog();

    void showInfoDialog();
}
