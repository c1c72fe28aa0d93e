package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.payment2.ButtonConfig;
import app.payment2.CheckPinPresenter;
import app.payment2.PaymentBaseActivity;
import app.payment2.PinView;
import app.payment2.ShakeAnimator;
import app.payment2.StatusDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysafen.lclpaiementmobile.R;

/**
 * Asks for the wallet PIN. The caller names what the PIN is for with one PinAction name in the
 * intent extras: VERIFY when settings change the PIN (the accepted PIN leads on to
 * ChangePinActivity), VERIFY_FOR_RESULT when settings switch the fingerprint (the accepted PIN is
 * reported back as the result). Keypad digits go to CheckPinPresenter, which verifies the PIN and
 * then calls back into this screen.
 */
public class CheckPinActivity extends PaymentBaseActivity implements PinView {

    /** What the caller asked the PIN for. */
    public enum PinAction {
        VERIFY,
        VERIFY_FOR_RESULT
    }

    /** What the presenter does once the PIN is accepted. */
    public enum PinState {
        VERIFY,
        CHANGE_PIN
    }

    @SuppressWarnings("unchecked")
    private static final CheckPinPresenter<PinView> pinPresenter = CheckPinPresenter.getInstance();

    @BindView(R.id.progress_bar)
    ProgressBar buttonLoadingProgressBar;
    @BindView(R.id.check_pin_linear_layout)
    LinearLayout dotsLinearLayout;
    @BindView(R.id.dot0)
    ImageView dot0;
    @BindView(R.id.dot1)
    ImageView dot1;
    @BindView(R.id.dot2)
    ImageView dot2;
    @BindView(R.id.dot3)
    ImageView dot3;
    @BindView(R.id.message_textview)
    TextView wrongPinMessage;

    private ShakeAnimator dotsController;
    private PinAction action = PinAction.VERIFY_FOR_RESULT;
    private final StatusDialog statusDialog = StatusDialog.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_pin);
        ButterKnife.bind(this);
        pinPresenter.attach(this);
        initViews();
    }

    @Override
    public void initViews() {
        dotsController = new ShakeAnimator(this, new ImageView[]{dot0, dot1, dot2, dot3});
        action = readAction(getIntent());
        wrongPinMessage.setVisibility(View.INVISIBLE);
        setLoading(false);
    }

    @Override
    public void onDestroy() {
        pinPresenter.reset();
        super.onDestroy();
    }

    /**
     * The sender stores the action under its own extra key, so the first extra that names a
     * PinAction is taken. Without one the PIN is only verified.
     */
    private static PinAction readAction(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    for (PinAction candidate : PinAction.values()) {
                        if (candidate.name().equals(value)) {
                            return candidate;
                        }
                    }
                }
            }
        }
        return PinAction.VERIFY_FOR_RESULT;
    }

    /** Keypad keys carry their text (a digit, or anything else to erase) in their tag. */
    public void onClickPadKey(View view) {
        pinPresenter.showMessage(String.valueOf(view.getTag()));
    }

    @Override
    public PinState getPinState() {
        // Only the check started for a result answers with it; the other one changes the PIN.
        return action == PinAction.VERIFY ? PinState.CHANGE_PIN : PinState.VERIFY;
    }

    @Override
    public void hideProgress() {
        buttonLoadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        buttonLoadingProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        dotsLinearLayout.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    /** One more digit was taken: one more dot is filled. */
    @Override
    public void showKeypad() {
        wrongPinMessage.setVisibility(View.INVISIBLE);
        dotsController.postAnimation();
    }

    @Override
    public void showPinError() {
        wrongPinMessage.setText(R.string.check_pin_wrong);
        wrongPinMessage.setVisibility(View.VISIBLE);
        dotsController.refreshViews();
    }

    @Override
    public void showInvalidPinFormat() {
        wrongPinMessage.setText(R.string.check_pin_invalid_format);
        wrongPinMessage.setVisibility(View.VISIBLE);
        dotsController.refreshViews();
    }

    @Override
    public void showRetry() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_error, R.string.check_pin_error_title,
                R.string.check_pin_retry_message, R.string.check_pin_retry, R.string.check_pin_close,
                new CheckPinRetryClickListener(this), new CheckPinCloseClickListener(this));
        runOnUiThread(new CheckPinShowNoticeTask(this, config));
    }

    /** The last digit was erased. */
    @Override
    public void clearPin() {
        dotsController.startAnimations();
    }

    @Override
    public void resetPinEntry() {
        wrongPinMessage.setVisibility(View.INVISIBLE);
        dotsController.stopAnimations();
    }

    @Override
    public void showPinLocked() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_error, R.string.check_pin_error_title,
                R.string.check_pin_locked_message, R.string.check_pin_close, null,
                new CheckPinOpenExternalAppListener(this), null);
        runOnUiThread(new CheckPinShowNoticeTask(this, config));
    }

    void showNotice(ButtonConfig config) {
        statusDialog.buildView(config, this);
    }

    void onRetryClicked(View view) {
        statusDialog.getDialog().dismiss();
        resetPinEntry();
        setLoading(false);
    }

    void onCloseClicked(View view) {
        statusDialog.getDialog().dismiss();
        setResult(RESULT_CANCELED);
        finish();
    }

    void dismissAlert(View view) {
        statusDialog.getDialog().dismiss();
    }

    /** The PIN is locked: the wallet cannot be used any more, so it goes back to its start. */
    void openExternalApp(View view) {
        statusDialog.getDialog().dismiss();
        hideLoading();
    }
}
