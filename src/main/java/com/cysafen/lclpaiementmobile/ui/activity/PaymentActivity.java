package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.payment2.ButtonConfig;
import app.payment2.CardManager;
import app.payment2.Item;
import app.payment2.ClickActionRelay;
import app.payment2.PaymentBaseActivity;
import app.payment2.PaymentPresenter;
import app.payment2.PaymentPresenterImpl;
import app.payment2.PaymentScreenView;
import app.payment2.ResourceException;
import app.payment2.ScreenOptions;
import app.payment2.StatusDialog;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.cysafen.lclpaiementmobile.R;
import com.cysafen.lclpaiementmobile.receiver.HceReceiver;
import com.cysafen.lclpaiementmobile.ui.commons.CustomProgressBar;

import vm.PaymentClickListener;

/**
 * The payment screen: the card to hold near the terminal, the timer of the payment window, the
 * cardholder check (PIN dots or biometric animation) and the outcome. PaymentPresenterImpl drives it.
 */
public class PaymentActivity extends PaymentBaseActivity implements PaymentScreenView {

    /** Where the payment stands; each state shows one of the screen's layouts. */
    public enum PaymentState {
        WAITING,
        IDLE,
        DONE,
        ERROR,
        TIMEOUT
    }

    /** Outcome of a payment, shown by showResult. */
    public enum PaymentStep {
        DONE,
        ERROR
    }

    /** A state that showScreen shows on its own: the cardholder check ran out of time. */
    public enum Screen {
        TIMEOUT
    }

    @SuppressWarnings("unchecked")
    private static final PaymentPresenter<PaymentScreenView> presenter = PaymentPresenterImpl.getInstance();

    ImageView cardView;
    TextView panTextView;
    CustomProgressBar paymentTimerProgressBar;
    CustomProgressBar bioTimerProgressBar;
    TextView amountTextView;
    TextView titleTextView;
    View bioLayout;
    View paymentFailureLayout;
    View paymentSuccessLayout;
    View paymentTimerLayout;
    View pinLayout;
    TextView errorTextView;
    ImageView dot0;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    LottieAnimationView animationBio;

    private final StatusDialog statusDialog = StatusDialog.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        presenter.attach(this);
        initViews();
    }

    @Override
    public void initViews() {
        animationBio.addAnimatorListener(new PaymentActivity$4(this));
        cardView.setOnClickListener(new PaymentClickListener(this));
        showState(PaymentState.IDLE);
        amountTextView.setText(getIntent().getStringExtra(HceReceiver.HceEvent.a.name()));
        titleTextView.setText(getIntent().getStringExtra(HceReceiver.HceEvent.b.name()));
        presenter.loadCards();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        showNfcDialog(NfcAdapter.getDefaultAdapter(this));
    }

    /**
     * A device without NFC cannot pay: the dialog closes the app. With NFC off, the dialog opens
     * the NFC settings or is dismissed.
     */
    void showNfcDialog(NfcAdapter adapter) {
        if (adapter == null) {
            statusDialog.buildView(new ButtonConfig(R.drawable.ic_dialog_error, R.string.payment_nfc_title,
                    R.string.payment_nfc_missing, R.string.check_pin_close, null,
                    new PaymentFinishAffinityDialogListener(this), null), this);
        } else if (!adapter.isEnabled()) {
            statusDialog.buildView(new ButtonConfig(R.drawable.ic_dialog_error, R.string.payment_nfc_title,
                    R.string.payment_nfc_off, R.string.payment_nfc_settings, R.string.check_pin_close,
                    new PaymentOpenExternalAppListener(this), new PaymentDismissAlertListener(this)), this);
        }
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    private void showState(PaymentState state) {
        switch (PaymentActivity$5.$SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[state.ordinal()]) {
            case 1:
                showOnly(paymentTimerLayout);
                break;
            case 2:
                showOnly(pinLayout);
                break;
            case 3:
                showOnly(paymentSuccessLayout);
                break;
            case 4:
                showOnly(paymentFailureLayout);
                break;
            default:
                showOnly(paymentFailureLayout);
                errorTextView.setText(R.string.payment_timeout);
                break;
        }
    }

    private void showOnly(View layout) {
        for (View view : new View[]{bioLayout, paymentFailureLayout, paymentSuccessLayout, paymentTimerLayout, pinLayout}) {
            view.setVisibility(view == layout ? View.VISIBLE : View.GONE);
        }
    }

    /** The cardholder types the mobile PIN on the pad. */
    @Override
    public void showCardForm() {
        showStep(0);
        showState(PaymentState.IDLE);
    }

    /** A key of the PIN pad (android:onClick of activity_payment); its tag is the digit. */
    public void onClickPadKey(View view) {
        PaymentPresenterImpl.getInstance().onPinKey(String.valueOf(view.getTag()));
    }

    /** The cardholder is checked with the biometric sensor. */
    @Override
    public void showConfirmation() {
        showOnly(bioLayout);
        bioTimerProgressBar.setVisibility(View.VISIBLE);
        animationBio.playAnimation();
    }

    @Override
    public void showRequest(Item item) {
        panTextView.setText(item.getPan());
        showState(PaymentState.WAITING);
    }

    @Override
    public void showResult(PaymentStep step, ResourceException resource, Boolean validation) {
        showState(step == PaymentStep.DONE ? PaymentState.DONE : PaymentState.ERROR);
        if (resource != null) {
            errorTextView.setText(resource.getMessage());
        }
    }

    @Override
    public void hideProgress() {
        paymentTimerProgressBar.setVisibility(View.GONE);
        bioTimerProgressBar.setVisibility(View.GONE);
    }

    /** Part of the payment window that has passed, in percent. */
    @Override
    public void updateProgress(int progress) {
        paymentTimerProgressBar.setProgress(progress);
    }

    /** Part of the cardholder check's time that has passed, in percent. */
    @Override
    public void showStatus(int status) {
        bioTimerProgressBar.setProgress(status);
    }

    /** Number of PIN digits typed so far: that many dots are filled. */
    @Override
    public void showStep(int step) {
        ImageView[] dots = {dot0, dot1, dot2, dot3};
        for (int i = 0; i < dots.length; i++) {
            dots[i].setSelected(i < step);
        }
    }

    @Override
    public void showScreen(Screen screen, ScreenOptions options, ResourceException resource) {
        showTimeout();
    }

    @Override
    public void hideTimeout() {
        bioTimerProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage2(String message) {
        amountTextView.setText(message);
    }

    @Override
    public void clearForm() {
        showStep(0);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void showTimeout() {
        ButtonConfig config = new ButtonConfig(R.drawable.ic_dialog_error, R.string.check_pin_error_title,
                R.string.payment_timeout, R.string.check_pin_retry, R.string.check_pin_close,
                new PaymentRetryClickListener(this), new PaymentCloseClickListener(this));
        runOnUiThread(new PaymentSaveRunnable(this, config, null));
        showState(PaymentState.TIMEOUT);
    }

    static void savePayment(PaymentActivity activity, ButtonConfig config, String message) {
        if (message == null) {
            activity.statusDialog.buildView(config, activity);
        } else {
            activity.statusDialog.show(config, activity, message);
        }
    }

    /** A tap on the card (vm.PaymentClickListener): the payment window opens again. */
    public static void handleClick(PaymentActivity activity, View view) {
        presenter.refresh();
    }

    static PaymentPresenter access$2200() {
        return presenter;
    }

    /**
     * Opens the payment screen for an SDK event, once the payment service is bound; the amount
     * and the merchant travel as the HceEvent extras.
     */
    public static void start(Context context, String amount, String merchant) {
        CardManager.getInstance().bind(new PaymentActivity$2(context, amount, merchant));
    }

    /** The screen is started: the binding made for it is released. */
    static void access$2100() {
        CardManager.getInstance().release();
    }

    void onRetryClicked(View view) {
        statusDialog.getDialog().dismiss();
        presenter.refresh();
    }

    void onCloseClicked(View view) {
        statusDialog.getDialog().dismiss();
        finish();
    }

    void dismissAlert(View view) {
        statusDialog.getDialog().dismiss();
    }

    void finishAffinityDialog(View view) {
        statusDialog.getDialog().dismiss();
        finishAffinity();
    }

    /** The NFC dialog's settings button: the base screen opens its (hidden) settings action. */
    void openExternalApp(View view) {
        new ClickActionRelay(this).onClick(view);
    }
}
