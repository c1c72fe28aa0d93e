package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.payment2.ButtonConfig;
import app.payment2.CompromisePresenter;
import app.payment2.Host;
import app.payment2.PaymentBaseActivity;
import app.payment2.StatusDialog;

import butterknife.ButterKnife;

import com.cysafen.lclpaiementmobile.R;
import com.karumi.dexter.PermissionToken;

/**
 * The launcher. It binds the payment service through CompromisePresenter, which checks the
 * permission, the device and the wallet, and then sends the user either to HomeActivity (a card is
 * enrolled) or to the enrolment, which starts from the activate button. Every error dialog of the
 * app leads back here.
 */
public class LandingActivity extends PaymentBaseActivity implements Host {

    @SuppressWarnings("unchecked")
    private static final CompromisePresenter<Host> compromisePresenter = CompromisePresenter.getInstance();

    ProgressBar buttonLoadingProgressBar;
    Button buttonActivate;

    private final StatusDialog statusDialog = StatusDialog.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        ButterKnife.bind(this);
        initViews();
        compromisePresenter.attachCompromiseView(this);
    }

    @Override
    public void initViews() {
        buttonActivate.setVisibility(View.INVISIBLE);
        buttonLoadingProgressBar.setVisibility(View.VISIBLE);
        buttonActivate.setOnClickListener(this::onClickActivate);
    }

    /** Enrolment starts with the one-time password. */
    private void onClickActivate(View view) {
        startActivity(new Intent(this, OTPActivity.class));
    }

    @Override
    public void requestPermission() {
        compromisePresenter.bindActivity(this);
    }

    /** No card yet: the activate button is offered. */
    @Override
    public void showIntro() {
        buttonLoadingProgressBar.setVisibility(View.GONE);
        buttonActivate.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /** The wallet has started and its session is activated: home. */
    @Override
    public void showActivated() {
        showHome();
    }

    @Override
    public void showRetry() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_error, R.string.landing_error_title,
                R.string.landing_retry_message, R.string.check_pin_retry, R.string.check_pin_close,
                new LandingFirstClickListener(this), new LandingDismissAlertListener(this));
        runOnUiThread(new LandingFirstRunnable(this, config));
    }

    @Override
    public void showCompromised(String message) {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_error, R.string.landing_compromised_title,
                null, R.string.check_pin_close, null, new LandingSecondClickListener(this), null);
        runOnUiThread(new LandingFifthRunnable(this, config, message));
    }

    @Override
    public void showRequestError() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_error, R.string.landing_error_title,
                R.string.landing_request_error_message, R.string.check_pin_retry, null,
                new LandingThirdClickListener(this), null);
        runOnUiThread(new LandingSecondRunnable(this, config));
    }

    @Override
    public void showBlocked() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_error, R.string.landing_error_title,
                R.string.landing_blocked_message, R.string.check_pin_close, null,
                new LandingFourthClickListener(this), null);
        runOnUiThread(new LandingThirdRunnable(this, config));
    }

    @Override
    public void showServiceError() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_error, R.string.landing_error_title,
                R.string.landing_service_error_message, R.string.check_pin_retry, null,
                new LandingFifthClickListener(this), null);
        runOnUiThread(new LandingFourthRunnable(this, config));
    }

    @Override
    public void showUnavailable() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_info, R.string.landing_error_title,
                R.string.landing_unavailable_message, R.string.check_pin_close, null,
                new LandingSixthClickListener(this), null);
        runOnUiThread(new LandingSixthRunnable(this, config));
    }

    @Override
    public void showPermissionDenied() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_info, R.string.landing_permission_title,
                R.string.landing_permission_denied_message, R.string.landing_open_settings, R.string.check_pin_close,
                new LandingOpenExternalAppListener(this), new LandingEighthClickListener(this));
        runOnUiThread(new LandingPresentDialogOnceTask(this, config));
    }

    @Override
    public void showPermissionRationale(PermissionToken token) {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_info, R.string.landing_permission_title,
                R.string.landing_permission_rationale_message, R.string.landing_continue, R.string.check_pin_close,
                new LandingContinuePermissionListener(this, token), new LandingCloseClickListener(this));
        runOnUiThread(new LandingShowSheetTask(this, config));
    }

    private void showConfig(ButtonConfig config) {
        statusDialog.buildView(config, this);
    }

    static void runFirst(LandingActivity activity, ButtonConfig config) {
        activity.showConfig(config);
    }

    static void runSecond(LandingActivity activity, ButtonConfig config) {
        activity.showConfig(config);
    }

    static void runThird(LandingActivity activity, ButtonConfig config) {
        activity.showConfig(config);
    }

    static void runFourth(LandingActivity activity, ButtonConfig config) {
        activity.showConfig(config);
    }

    /** The compromise dialog shows the message sent with the event. */
    static void runFifth(LandingActivity activity, ButtonConfig config, String message) {
        activity.statusDialog.show(config, activity, message);
    }

    static void runSixth(LandingActivity activity, ButtonConfig config) {
        activity.showConfig(config);
    }

    void presentDialogOnce(ButtonConfig config) {
        if (statusDialog.getDialog() == null || !statusDialog.getDialog().isShowing()) {
            showConfig(config);
        }
    }

    void showSheet(ButtonConfig config) {
        showConfig(config);
    }

    /** Binds the service again and runs the checks from the start. */
    private void retry() {
        statusDialog.getDialog().dismiss();
        buttonLoadingProgressBar.setVisibility(View.VISIBLE);
        compromisePresenter.attachCompromiseView(this);
    }

    /** The wallet cannot be used on this device: the app closes. */
    private void close() {
        statusDialog.getDialog().dismiss();
        finishAffinity();
    }

    static void onFirstClick(LandingActivity activity, View view) {
        activity.retry();
    }

    static void onSecondClick(LandingActivity activity, View view) {
        activity.close();
    }

    static void onThirdClick(LandingActivity activity, View view) {
        activity.retry();
    }

    static void onFourthClick(LandingActivity activity, View view) {
        activity.close();
    }

    static void onFifthClick(LandingActivity activity, View view) {
        activity.retry();
    }

    static void onSixthClick(LandingActivity activity, View view) {
        activity.close();
    }

    static void onSeventhClick(LandingActivity activity, View view) {
        activity.retry();
    }

    static void onEighthClick(LandingActivity activity, View view) {
        activity.close();
    }

    void continuePermission(PermissionToken token, View view) {
        statusDialog.getDialog().dismiss();
        token.continuePermissionRequest();
    }

    void onCloseClicked(View view) {
        close();
    }

    void dismissAlert(View view) {
        statusDialog.getDialog().dismiss();
        buttonLoadingProgressBar.setVisibility(View.GONE);
    }

    /** The permission was refused for good: its switch is in the app's system settings. */
    void openExternalApp(View view) {
        statusDialog.getDialog().dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
