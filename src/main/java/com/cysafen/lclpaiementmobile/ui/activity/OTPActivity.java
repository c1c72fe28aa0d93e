package com.cysafen.lclpaiementmobile.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import app.payment2.AppConstants;
import app.payment2.PaymentBaseActivity;
import app.payment2.ButtonConfig;
import app.payment2.LogHelper;
import core.OtpPresenter;
import app.payment2.OtpView;
import app.payment2.Presenter;
import app.payment2.ShakeAnimator;
import app.payment2.SessionStore;
import app.payment2.SharedPrefsStore;
import app.payment2.TrackerLog;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Activité pour la saisie de l'OTP (code à usage unique).
 */
public class OTPActivity extends PaymentBaseActivity implements OtpView {

    // Key used to decode the obfuscated char arrays
    private static long xorKey5;

    // Flow counters; some of their parities lead to deliberate crashes
    static int stateCounter;
    static int stateIndex21;

    private static final byte[] cipherBytes;
    private static int pendingCode;

    // TAG
    private static final String TAG;

    // Presenter
    private static Presenter<OtpView> presenter;

    private static SessionStore stepModel;

    // Variables

    @BindView(2131361890)
    Button buttonSendOtpAgain;

    @BindView(2131361887)
    ProgressBar loadingProgressBar;

    @BindView(2131362021)
    LinearLayout dotsLinearLayout;

    @BindView(2131362056)
    TableLayout otpPad;

    @BindView(2131361945)
    ImageView dot0;
    @BindView(2131361946)
    ImageView dot1;
    @BindView(2131361947)
    ImageView dot2;
    @BindView(2131361948)
    ImageView dot3;
    @BindView(2131361949)
    ImageView dot4;
    @BindView(2131361950)
    ImageView dot5;

    private ShakeAnimator dotsController;

    static {
        stateIndex21 = 1;
        initXorKey();
        cipherBytes = new byte[]{};
        int next = stateCounter + 27;
        stateIndex21 = next % 128;
        pendingCode = 57;
        TAG = LogHelper.tagFor(OTPActivity.class);
        OtpPresenter otpPresenter = OtpPresenter.getInstance();
        next = stateCounter + 9;
        stateIndex21 = next % 128;
        presenter = otpPresenter;
        stepModel = SharedPrefsStore.getInstance();
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        next = stateCounter + 63;
        stateIndex21 = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        stateCounter = (stateIndex21 + 61) % 128;
        super.onCreate(savedInstanceState);
        setContentView(2131558451);
        ButterKnife.bind(this);

        // Initialisation du presenter
        int next = stateIndex21 + 13;
        stateCounter = next % 128;
        presenter.attachView(this);
        String screenName = AppConstants.TRACKING_SCREEN.getLabel();
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        TrackerLog.logPairEvent(screenName, decryptChars(new char[]{}).intern());
        initViews();
        stateCounter = (stateIndex21 + 99) % 128;
    }

    @Override
    public void initViews() {
        ShakeAnimator animator = new ShakeAnimator(this, dot0, dot1, dot2, dot3, dot4, dot5);
        int next = stateCounter + 35;
        stateIndex21 = next % 128;
        dotsController = animator;
        Intent intent = getIntent();
        String extraKey = decryptChars(new char[]{});
        if (next % 2 == 0) {
            int crash = 57 / 0;
        }
        String senderId = intent.getStringExtra(extraKey.intern());
        stepModel.setTextQ(senderId);
        stateIndex21 = (stateCounter + 27) % 128;
    }

    public void launchPackageIntent() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName(decryptChars(new char[]{}).intern(),
                    decryptChars(new char[]{}).intern());
            stateIndex21 = (stateCounter + 51) % 128;
            intent.setComponent(cn);
            startActivity(intent);
            finish();
            stateIndex21 = (stateCounter + 21) % 128;
        } catch (ActivityNotFoundException e) {
            showErrorDialog();
        }
        stateIndex21 = (stateCounter + 5) % 128;
    }

    @Override
    public void showLoading(final Boolean loading) {
        try {
            runOnUiThread(new OTPTask2700(this, loading));
            stateCounter = (stateIndex21 + 67) % 128;
        } catch (Exception e) {
            throw e;
        }
    }

    void updateLoadingUi(Boolean loading) {
        int next = stateIndex21 + 107;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        boolean enabled;
        if (loading) {
            stateIndex21 = (stateCounter + 35) % 128;
            enabled = false;
        } else {
            stateIndex21 = (stateCounter + 79) % 128;
            enabled = true;
        }
        buttonSendOtpAgain.setEnabled(enabled);

        int progressVisibility;
        if (loading) {
            stateCounter = (stateIndex21 + 121) % 128;
            stateIndex21 = (stateCounter + 75) % 128;
            progressVisibility = View.VISIBLE;
        } else {
            progressVisibility = View.GONE;
            stateIndex21 = (stateCounter + 21) % 128;
        }
        loadingProgressBar.setVisibility(progressVisibility);

        int dotsVisibility = View.VISIBLE;
        if (loading) {
            stateIndex21 = (stateCounter + 61) % 128;
            dotsVisibility = View.INVISIBLE;
            stateCounter = (stateIndex21 + 69) % 128;
        } else {
            stateIndex21 = (stateCounter + 29) % 128;
        }
        dotsLinearLayout.setVisibility(dotsVisibility);
        stateCounter = (stateIndex21 + 123) % 128;
    }

    @Override
    public void openSelectCardActivity() {
        Intent cardsactivity = new Intent(this, SelectCardActivity.class);

        int next = stateCounter + 105;
        stateIndex21 = next % 128;
        if (next % 2 == 0) {
            cardsactivity.putExtra(decryptChars(new char[]{}).intern(), false);
        } else {
            cardsactivity.putExtra(decryptChars(new char[]{}).intern(), true);
        }

        next = stateIndex21 + 37;
        stateCounter = next % 128;
        startActivity(cardsactivity);
        finish();
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void resetDots() {
        int next = stateIndex21 + 71;
        stateCounter = next % 128;
        dotsController.startAnimations();
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    @Override
    public void clearDots() {
        stateIndex21 = (stateCounter + 29) % 128;
        dotsController.postAnimation();
        int next = stateCounter + 53;
        stateIndex21 = next % 128;
        if (next % 2 == 0) {
            int crash = 6 / 0;
        }
    }

    @Override
    public void onOtpTimeout() {
        stateCounter = (stateIndex21 + 55) % 128;
        showLoading(false);
        dotsController.stopAnimations();

        int next = stateIndex21 + 101;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public void onClickSendOTPAgain(View view) {
        stateCounter = (stateIndex21 + 95) % 128;
        presenter.clearCode();
        int next = stateIndex21 + 115;
        stateCounter = next % 128;
        presenter.requestNewOtp();
        launchPackageIntent();
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        next = stateIndex21 + 51;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    public void onClickPadKey(View view) {
        stateIndex21 = (stateCounter + 105) % 128;
        Presenter<OtpView> otpPresenter = presenter;
        Object tag = view.getTag();
        stateCounter = (stateIndex21 + 87) % 128;
        stateCounter = (stateIndex21 + 51) % 128;
        String keyValue;
        try {
            byte keyStart = (byte) -1;
            byte keyOffset = (byte) (keyStart + 1);
            String methodName = decryptString(keyStart, keyOffset, keyOffset);
            stateCounter = (stateIndex21 + 99) % 128;
            // Calls a no-argument method of the tag by reflection
            keyValue = (String) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(tag, (Object[]) null);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            throw sneakyThrow(cause != null ? cause : t);
        }
        stateCounter = (stateIndex21 + 71) % 128;
        otpPresenter.onKeyPressed(keyValue);
        int next = stateIndex21 + 3;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    private void showErrorDialog() {
        ButtonConfig buttonConfig = new ButtonConfig(2131230892, 2131820584,
                2131820583, null, 2131820853, null, new OTPClickListener2400(this));

        try {
            OTPTask2900 otpTask2900 = new OTPTask2900(this, buttonConfig);

            int next = stateCounter + 61;
            stateIndex21 = next % 128;
            runOnUiThread(otpTask2900);
            if (next % 2 == 0) {
                ((Object) null).hashCode();
            }
            stateIndex21 = (stateCounter + 1) % 128;
        } catch (Exception e) {
            throw e;
        }
    }

    void dismissAndFinishTask(View view) {
        int next = stateIndex21 + 57;
        stateCounter = next % 128;
        dialogManager.getDialog().dismiss();
        finishAndRemoveTask();
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /** The error dialog's button (OTPFinishAffinityDialogListener), as OTPClickListener2400. */
    void finishAffinityDialog(View view) {
        dismissAndFinishTask(view);
    }

    void showDialog(ButtonConfig buttonConfig) {
        stateCounter = (stateIndex21 + 53) % 128;
        dialogManager.show(buttonConfig, this);
        stateIndex21 = (stateCounter + 113) % 128;
    }

    @Override
    public void showFailureDialog() {
        ButtonConfig buttonConfig = new ButtonConfig(2131230892, 2131820653,
                2131820654, 2131820825, null, new OTPTask2300Listener(this), null);
        OTPTask2300 otpTask2300 = new OTPTask2300(this, buttonConfig);

        stateIndex21 = (stateCounter + 121) % 128;
        runOnUiThread(otpTask2300);
        int next = stateIndex21 + 77;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    void dismissAlert(View v) {
        int next = stateCounter + 89;
        stateIndex21 = next % 128;
        dialogManager.getDialog().dismiss();
        if (next % 2 == 0) {
            int crash = 18 / 0;
        }
        next = stateIndex21 + 115;
        stateCounter = next % 128;
        presenter.onErrorDismissed();
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    void presentDialogOnce(ButtonConfig buttonConfig) {
        stateCounter = (stateIndex21 + 117) % 128;
        dialogManager.show(buttonConfig, this);
        int next = stateIndex21 + 101;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    @Override
    public void onRetryCleared() {
        dotsController.stopAnimations();
        ButtonConfig buttonConfig = new ButtonConfig(2131230892, 2131820870,
                2131820869, 2131820868, null, new OTPClickListener2100(this), null);
        OTPTask2200 otpTask2200 = new OTPTask2200(this, buttonConfig);

        stateIndex21 = (stateCounter + 13) % 128;
        runOnUiThread(otpTask2200);
        stateCounter = (stateIndex21 + 101) % 128;
    }

    void onRetryClicked(View view) {
        int next = stateCounter + 103;
        stateIndex21 = next % 128;
        dialogManager.getDialog().dismiss();
        launchPackageIntent();
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        stateIndex21 = (stateCounter + 77) % 128;
    }

    /** The retry dialog's button (OTPOpenExternalAppListener), as OTPClickListener2100. */
    void openExternalApp(View view) {
        onRetryClicked(view);
    }

    void updateDialog(ButtonConfig buttonConfig) {
        stateIndex21 = (stateCounter + 107) % 128;
        dialogManager.show(buttonConfig, this);
        stateIndex21 = (stateCounter + 97) % 128;
    }

    @Override
    public void onCloseClickedOrDone() {
        dotsController.stopAnimations();
        ButtonConfig buttonConfig = new ButtonConfig(2131230892, 2131820776,
                2131820775, 2131820825, null, new OTPClickListener2500(this), null);
        OTPTask2600 otpTask2600 = new OTPTask2600(this, buttonConfig);

        stateIndex21 = (stateCounter + 77) % 128;
        runOnUiThread(otpTask2600);
        int next = stateIndex21 + 125;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int crash = 46 / 0;
        }
    }

    void onCloseClicked(View view) {
        int next = stateIndex21 + 7;
        stateCounter = next % 128;
        dialogManager.getDialog().dismiss();
        boolean notice = next % 2 != 0;

        stateIndex21 = (stateCounter + 45) % 128;
        showLoading(notice);
        next = stateCounter + 15;
        stateIndex21 = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    void showNotice(ButtonConfig notice) {
        int next = stateCounter + 59;
        stateIndex21 = next % 128;
        dialogManager.show(notice, this);
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        stateCounter = (stateIndex21 + 9) % 128;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
        stateIndex21 = (stateCounter + 29) % 128;
    }

    static void initXorKey() {
        xorKey5 = -6668770617953949856L;
    }

    // Decrypting method used to recreate Strings from the byte table
    private static String decryptString(short size, short offset, byte value0) {
        int decryptionKey = value0 * 2 + 116;
        int capacity = 8 - offset * 3;
        byte[] backingArray = cipherBytes;
        int position = size + 4;
        byte[] charBytes = new byte[capacity];
        int lastIndex = capacity - 1;
        int index;
        if (backingArray == null) {
            stateCounter = (stateIndex21 + 5) % 128;
            stateCounter = (stateIndex21 + 51) % 128;
            index = 0;
            decryptionKey = position + lastIndex + 2;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            charBytes[index] = (byte) decryptionKey;
            if (index == lastIndex) {
                return new String(charBytes, 0);
            }
            byte nextByteVal = backingArray[position];
            index++;
            decryptionKey = decryptionKey + nextByteVal + 2;
        }
    }

    // Decrypting method used to recreate Strings from char arrays
    private static String decryptChars(char[] chars) {
        char decKey = chars[0]; // first char is the decryption key
        char[] decChars = new char[chars.length - 1];
        int temp = 1;
        while (temp < chars.length) {
            stateIndex21 = (stateCounter + 107) % 128;
            decChars[temp - 1] = (char) (int) (chars[temp] ^ temp * decKey ^ xorKey5);
            temp++;
            stateCounter = (stateIndex21 + 37) % 128;
        }
        return new String(decChars);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Applies the loading state on the UI thread
    private static final class OTPTask2700 implements Runnable {
        private final OTPActivity activity;
        private final Boolean loading;

        OTPTask2700(OTPActivity activity, Boolean loading) {
            this.activity = activity;
            this.loading = loading;
        }

        @Override
        public void run() {
            int next = stateCounter + 83;
            stateIndex21 = next % 128;
            activity.updateLoadingUi(loading);
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    private static final class OTPClickListener2400 implements View.OnClickListener {
        private final OTPActivity activity;

        OTPClickListener2400(OTPActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            stateCounter = (stateIndex21 + 67) % 128;
            activity.dismissAndFinishTask(view);
            stateIndex21 = (stateCounter + 117) % 128;
        }
    }

    private static final class OTPTask2900 implements Runnable {
        private final OTPActivity activity;
        private final ButtonConfig buttonConfig;

        OTPTask2900(OTPActivity activity, ButtonConfig buttonConfig) {
            this.activity = activity;
            this.buttonConfig = buttonConfig;
        }

        @Override
        public void run() {
            int next = stateIndex21 + 121;
            stateCounter = next % 128;
            activity.showDialog(buttonConfig);
            if (next % 2 != 0) {
                ((Object) null).hashCode();
            }
        }
    }

    private static final class OTPTask2300Listener implements View.OnClickListener {
        private final OTPActivity otpActivity;

        OTPTask2300Listener(OTPActivity otpActivity) {
            this.otpActivity = otpActivity;
        }

        @Override
        public void onClick(View view) {
            stateIndex21 = (stateCounter + 95) % 128;
            otpActivity.dismissAlert(view);
            int next = stateCounter + 67;
            stateIndex21 = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
            }
        }
    }

    private static final class OTPTask2300 implements Runnable {
        private final OTPActivity activity;
        private final ButtonConfig buttonConfig;

        OTPTask2300(OTPActivity activity, ButtonConfig buttonConfig) {
            this.activity = activity;
            this.buttonConfig = buttonConfig;
        }

        @Override
        public void run() {
            int next = stateCounter + 37;
            stateIndex21 = next % 128;
            activity.presentDialogOnce(buttonConfig);
            if (next % 2 == 0) {
                int crash = 94 / 0;
            }
            stateIndex21 = (stateCounter + 55) % 128;
        }
    }

    private static final class OTPClickListener2100 implements View.OnClickListener {
        private final OTPActivity activity;

        OTPClickListener2100(OTPActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            stateIndex21 = (stateCounter + 79) % 128;
            activity.onRetryClicked(view);
            int next = stateCounter + 23;
            stateIndex21 = next % 128;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    private static final class OTPTask2200 implements Runnable {
        private final OTPActivity activity;
        private final ButtonConfig buttonConfig;

        OTPTask2200(OTPActivity activity, ButtonConfig buttonConfig) {
            this.activity = activity;
            this.buttonConfig = buttonConfig;
        }

        @Override
        public void run() {
            int next = stateIndex21 + 35;
            stateCounter = next % 128;
            activity.updateDialog(buttonConfig);
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            next = stateIndex21 + 123;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                int crash = 9 / 0;
            }
        }
    }

    private static final class OTPClickListener2500 implements View.OnClickListener {
        private final OTPActivity parent;

        OTPClickListener2500(OTPActivity parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View view) {
            int next = stateCounter + 79;
            stateIndex21 = next % 128;
            parent.onCloseClicked(view);
            if (next % 2 == 0) {
                ((Object) null).hashCode();
            }
        }
    }

    private static final class OTPTask2600 implements Runnable {
        private final OTPActivity activity;
        private final ButtonConfig buttonConfig;

        OTPTask2600(OTPActivity activity, ButtonConfig buttonConfig) {
            this.activity = activity;
            this.buttonConfig = buttonConfig;
        }

        @Override
        public void run() {
            int next = stateCounter + 73;
            stateIndex21 = next % 128;
            activity.showNotice(buttonConfig);
            if (next % 2 == 0) {
                ((Object) null).hashCode();
            }
        }
    }
}
