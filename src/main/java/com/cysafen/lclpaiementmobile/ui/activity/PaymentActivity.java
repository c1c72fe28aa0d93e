package com.cysafen.lclpaiementmobile.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.payment2.ButtonConfig;
import app.payment2.CardManager;
import app.payment2.ErrorCallback;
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
        animationBio.addAnimatorListener(new BioAnimationListener(this));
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
        switch (PaymentStateSwitchMap.$SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[state.ordinal()]) {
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
        CardManager.getInstance().bind(new StartOnBindCallback(context, amount, merchant));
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

    static final class StartOnBindCallback implements ErrorCallback {
        // Counters for control-flow obfuscation
        private static int predicateState = 1;
        private static int branchState = 0;
        private static long cipherKey = -6518186796413718844L;
        final Context context;
        final String valueA;
        final String valueB;

        StartOnBindCallback(Context context, String valueA, String valueB) {
            try {
                try {
                    this.context = context;
                    this.valueA = valueA;
                    this.valueB = valueB;
                } catch (Exception e) {
                    throw e;
                }
            } catch (NullPointerException e2) {
                throw e2;
            }
        }

        @Override // app.payment2.ErrorCallback
        public void onSuccess() {
            Intent intent = new Intent(context, PaymentActivity.class);
            int i = branchState;
            int i2 = i & 79;
            int i3 = i2 + ((i ^ 79) | i2);
            predicateState = i3 % 128;
            int i4 = i3 % 2;
            intent.addFlags(268435456);
            String name = HceReceiver.HceEvent.a.name();
            int i5 = predicateState;
            int i6 = i5 ^ 81;
            int i7 = -(-((i5 & 81) << 1));
            int i8 = (i6 & i7) + (i7 | i6);
            branchState = i8 % 128;
            String name2;
            if (i8 % 2 == 0) {
                intent.putExtra(name, this.valueA);
                name2 = HceReceiver.HceEvent.b.name();
            } else {
                intent.putExtra(name, this.valueA);
                name2 = HceReceiver.HceEvent.b.name();
                Object[] objArr = null;
                int length = objArr.length;
            }
            int i9 = branchState + 96 - 1;
            predicateState = i9 % 128;
            int i10 = i9 % 2;
            intent.putExtra(name2, this.valueB);
            String extraKey = decode(new char[]{});
            int i11 = predicateState;
            int i12 = i11 & 31;
            int i13 = ((i11 | 31) & (~i12)) - (~(-(-(i12 << 1)))) - 1;
            branchState = i13 % 128;
            int i14 = i13 % 2;
            intent.putExtra(extraKey.intern(), true);
            this.context.startActivity(intent);
            int i15 = branchState;
            int i16 = i15 & 65;
            int i17 = i16 + ((i15 ^ 65) | i16);
            predicateState = i17 % 128;
            if (i17 % 2 != 0) {
                PaymentActivity.access$2100();
            } else {
                PaymentActivity.access$2100();
                Object[] objArr = null;
                int length = objArr.length;
            }
            int i18 = branchState;
            int i19 = (i18 & 61) + (i18 | 61);
            predicateState = i19 % 128;
            int i20 = i19 % 2;
        }

        private static String decode(char[] s) {
            int i = predicateState + 47;
            branchState = i % 128;
            int i2 = i % 2;
            char c2 = s[0];
            char[] cArr = new char[s.length - 1];
            for (int i3 = 1; i3 < s.length; i3++) {
                try {
                    cArr[i3 - 1] = (char) (((i3 * c2) ^ s[i3]) ^ cipherKey);
                    int i4 = predicateState + 119;
                    branchState = i4 % 128;
                    int i5 = i4 % 2;
                } catch (Exception e) {
                    throw e;
                }
            }
            return new String(cArr);
        }

        @Override // app.payment2.ErrorCallback
        public void onError(String str) {
            int i = predicateState;
            int i2 = i | 31;
            int i3 = i2 << 1;
            int i4 = -((~(i & 31)) & i2);
            int i5 = (i3 & i4) + (i4 | i3);
            branchState = i5 % 128;
            if (i5 % 2 == 0) {
                return;
            }
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    static class BioAnimationListener implements Animator.AnimatorListener {
        // Counters for control-flow obfuscation
        private static int predicateState = 1;
        private static int branchState = 0;
        final PaymentActivity paymentActivity;

        BioAnimationListener(PaymentActivity paymentActivity) {
            try {
                this.paymentActivity = paymentActivity;
            } catch (IndexOutOfBoundsException e) {
                throw e;
            }
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationEnd(Animator animator) {
            int i = predicateState;
            int i2 = (i ^ 67) - (~((i & 67) << 1)) - 1;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            LottieAnimationView animationBio = paymentActivity.animationBio;
            Resources resources = paymentActivity.getResources();
            int i4 = branchState + 62 - 1;
            predicateState = i4 % 128;
            PaymentPresenter presenter;
            boolean z;
            if (i4 % 2 == 0) {
                String string = resources.getString(R.string.free_image_file);
                animationBio.setAnimation(string);
                presenter = PaymentActivity.access$2200();
                z = true;
            } else {
                animationBio.setAnimation(resources.getString(R.string.free_image_file));
                presenter = PaymentActivity.access$2200();
                z = false;
            }
            int i5 = predicateState;
            int i6 = i5 ^ 65;
            int i7 = (i5 & 65) << 1;
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            branchState = i8 % 128;
            int i9 = i8 % 2;
            presenter.showLoading(z);
            int i10 = predicateState;
            int i11 = i10 & 57;
            int i12 = ((i10 | 57) & (~i11)) - (~(i11 << 1)) - 1;
            branchState = i12 % 128;
            if (i12 % 2 == 0) {
                return;
            }
            Object[] objArr = null;
            int length = objArr.length;
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationCancel(Animator animator) {
            int i = predicateState;
            int i2 = (i & 94) + (i | 94);
            int i3 = (i2 & (~0)) + (i2 | (-1));
            branchState = i3 % 128;
            if (i3 % 2 == 0) {
                return;
            }
            int i4 = 78 / 0;
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationRepeat(Animator animator) {
            int i = branchState;
            int i2 = ((i | 2) << 1) - (i ^ 2) - 1;
            predicateState = i2 % 128;
            if (i2 % 2 != 0) {
                return;
            }
            Object[] objArr = null;
            int length = objArr.length;
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationStart(Animator animator) {
            int i = predicateState;
            int i2 = i & 101;
            int i3 = (((i ^ 101) | i2) << 1) - ((i | 101) & (~i2));
            branchState = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    static class PaymentStateSwitchMap {
        static final int[] $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState;
        // Counters for control-flow obfuscation
        private static int branchState;
        private static int predicateState;

        static {
            predicateState = 1;
            $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState = new int[PaymentActivity.PaymentState.values().length];
            try {
                PaymentActivity.PaymentState state = PaymentActivity.PaymentState.WAITING;
                int i = predicateState + 83 - 1;
                int i2 = ((i | (-1)) << 1) - (~i);
                branchState = i2 % 128;
                int i3 = i2 % 2;
                $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[state.ordinal()] = 1;
                int i4 = predicateState;
                int i5 = ((i4 | 109) << 1) - (~(-(((~i4) & 109) | (i4 & (~109))))) - 1;
                branchState = i5 % 128;
                int i6 = i5 % 2;
            } catch (NoSuchFieldError e) {
                // Constant absent at runtime
            }
            try {
                $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[PaymentActivity.PaymentState.IDLE.ordinal()] = 2;
                int i = predicateState;
                int i2 = i & 29;
                int i3 = i2 + ((i ^ 29) | i2);
                branchState = i3 % 128;
                int i4 = i3 % 2;
            } catch (NoSuchFieldError e) {
                // Constant absent at runtime
            }
            try {
                $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[PaymentActivity.PaymentState.DONE.ordinal()] = 3;
                int i = predicateState + 32;
                int i2 = (i & (~0)) + (i | (-1));
                branchState = i2 % 128;
                int i3 = i2 % 2;
            } catch (NoSuchFieldError e) {
                // Constant absent at runtime
            }
            try {
                $SwitchMap$com$cysafen$lclpaiementmobile$ui$activity$PaymentActivity$PaymentState[PaymentActivity.PaymentState.ERROR.ordinal()] = 4;
                int i = branchState;
                int i2 = (i & 81) + (i | 81);
                predicateState = i2 % 128;
                int i3 = i2 % 2;
            } catch (NoSuchFieldError e) {
                // Constant absent at runtime
            }
            int i = branchState;
            int i2 = i & 29;
            int i3 = ((i ^ 29) | i2) << 1;
            int i4 = -((i | 29) & (~i2));
            int i5 = (i3 & i4) + (i4 | i3);
            predicateState = i5 % 128;
            if (i5 % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
        }
    }
}
