package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.payment2.ButtonConfig;
import app.payment2.CvmPresenter;
import app.payment2.CvmView;
import app.payment2.ErrorView;
import app.payment2.PaymentBaseActivity;
import app.payment2.ShakeAnimator;
import app.payment2.StatusDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysafen.lclpaiementmobile.R;

/**
 * Entry of a new wallet PIN once CheckPinActivity has accepted the old one. It is the same
 * keypad screen as SetPinActivity and is driven by the same CVM presenter: digits go to the
 * presenter, which asks for the PIN, its confirmation, and then hands it to the wallet.
 */
public class ChangePinActivity extends PaymentBaseActivity implements CvmView {

    @SuppressWarnings("unchecked")
    private static final ErrorView<CvmView> presenterHolder = CvmPresenter.getInstance();

    @BindView(R.id.progress_bar)
    ProgressBar buttonLoadingProgressBar;
    @BindView(R.id.check_pin_linear_layout)
    LinearLayout dotsLinearLayout;
    @BindView(R.id.message_textview)
    TextView pinSubMessageTextView;
    @BindView(R.id.pin_message)
    TextView pinMessageTextView;
    @BindView(R.id.dot0)
    ImageView dot0;
    @BindView(R.id.dot1)
    ImageView dot1;
    @BindView(R.id.dot2)
    ImageView dot2;
    @BindView(R.id.dot3)
    ImageView dot3;

    private ShakeAnimator dotsController;
    private final StatusDialog statusDialog = StatusDialog.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        ButterKnife.bind(this);
        presenterHolder.attachView(this);
        initViews();
    }

    @Override
    public void initViews() {
        dotsController = new ShakeAnimator(this, new ImageView[]{dot0, dot1, dot2, dot3});
        pinMessageTextView.setText(R.string.change_pin_new);
    }

    public void onClickPadKey(View view) {
        presenterHolder.onKeyPressed(String.valueOf(view.getTag()));
    }

    /** The new PIN is stored: back to the settings screen, which is still below this one. */
    @Override
    public void setFingerprintEnabled(boolean withBiometrics) {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showProgress(boolean loading) {
        buttonLoadingProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        dotsLinearLayout.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    /** The confirmation did not match: the new PIN is asked again. */
    @Override
    public void showPinPad() {
        pinMessageTextView.setText(R.string.change_pin_new);
        pinSubMessageTextView.setText(R.string.change_pin_mismatch);
        onPinRejected();
    }

    @Override
    public void showPinBusy() {
        dotsController.startAnimations();
    }

    @Override
    public void resetPin() {
        dotsController.postAnimation();
    }

    public void onPinRejected() {
        dotsController.stopAnimations();
    }

    @Override
    public void showPinMismatch() {
        pinMessageTextView.setText(R.string.change_pin_confirm);
        dotsController.refreshViews();
    }

    public void showErrorDialog() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_error, R.string.check_pin_error_title,
                R.string.change_pin_failed, R.string.check_pin_close, null,
                new ChangePinClickListener(this), null);
        statusDialog.buildView(config, this);
    }

    @Override
    public void showFingerprintUnavailable() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_info, R.string.change_pin_done_title,
                R.string.change_pin_done, R.string.check_pin_close, null,
                new ChangePinFinishAffinityDialogListener(this), null);
        statusDialog.buildView(config, this);
    }

    /** Error dialog button: the old PIN stays, the user is taken back to the settings. */
    static void onChangePinClick(ChangePinActivity activity, View view) {
        activity.statusDialog.getDialog().dismiss();
        activity.finish();
    }

    /** Confirmation dialog button. */
    void finishAffinityDialog(View view) {
        statusDialog.getDialog().dismiss();
        setFingerprintEnabled(false);
    }

    /** The wallet connection was lost: the presenter connects again. */
    void openExternalApp(View view) {
        statusDialog.getDialog().dismiss();
        presenterHolder.refresh();
    }
}
