/*
 * Drives a PIN-entry screen in a payment flow. It inflates a layout with four dots, two message
 * lines and a progress bar, binds a shared CvmPresenter as its view, and forwards each pad key
 * press to that presenter. The presenter replies through the CvmView callbacks, which animate the
 * dot row, change text, toggle a loading state, open one of two dialogs, or move on to the next
 * screen. Labels used as event names and intent keys are kept encrypted and rebuilt on demand by
 * decodeChars and decodeBytes, whose key chars and byte table are set up during class loading.
 * initViews must run before any dot animation method, because it creates the animator those
 * methods use.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.payment2.AppConstants;
import app.payment2.ButtonConfig;
import app.payment2.ConfigKeys;
import app.payment2.CvmPresenter;
import app.payment2.CvmView;
import app.payment2.ErrorView;
import app.payment2.Item;
import app.payment2.LogHelper;
import app.payment2.PaymentBaseActivity;
import app.payment2.ShakeAnimator;
import app.payment2.TrackerLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import vm.CharCipher;
import androidx.core.content.ContextCompat;

@SuppressWarnings("unused")
public class SetPinActivity extends PaymentBaseActivity implements CvmView {
    // Counters stepped on every call; some parities trigger deliberate exceptions.
    static int loopCounter;
    static int tickCounter;
    /**
     * One of the four key chars that decodeChars passes to CharCipher.decrypt; initKeyTable
     * assigns all four while the class loads.
     */
    private static char keyPartB;
    private static char keyPartD;
    private static char keyPartA;
    private static char keyPartC;
    private static int flagValue;
    /**
     * Difference table read by decodeBytes, assigned in the static initializer.
     */
    private static byte[] byteBuffer;
    /**
     * Log tag derived from this class through LogHelper.
     */
    private static final String logTag;
    /**
     * Static, so every instance of this activity shares one CvmPresenter; each onCreate reattaches
     * it to the instance being created.
     */
    private static final ErrorView<CvmView> presenterHolder;
    /**
     * Mode read from the launching intent in initViews and forwarded unchanged to the next screen
     * by navigateNext.
     */
    private int pinMode;
    /**
     * Parcelable Item taken from the launching intent and likewise forwarded by navigateNext.
     */
    private Item pinConfig;

    /**
     * Bound by ButterKnife in onCreate; each id must exist in the layout set just before, or
     * binding fails.
     */
    @BindView(2131362172)
    TextView pinMessageTextView;
    @BindView(2131362089)
    TextView pinSubMessageTextView;
    @BindView(2131361887)
    ProgressBar buttonLoadingProgressBar;

    /**
     * The four dots are handed to ShakeAnimator in the order dot0 to dot3.
     */
    @BindView(2131361945)
    ImageView dot0;
    @BindView(2131361946)
    ImageView dot1;
    @BindView(2131361947)
    ImageView dot2;
    @BindView(2131361948)
    ImageView dot3;
    @BindView(2131362021)
    LinearLayout dotsLinearLayout;
    /**
     * Created in initViews; clearPin, addDigit, onPinRejected and submitPin all dereference it, so
     * none of them may run earlier.
     */
    private ShakeAnimator dotsController;

    static {
        SetPinActivity.loopCounter = 1;
        // The key chars must be in place before anything calls decodeChars, so this runs first.
        initKeyTable();
        final int n = SetPinActivity.loopCounter + 0x27;
        // Each counter update takes the sum modulo 128, which keeps both counters in the range 0
        // to 127.
        SetPinActivity.tickCounter = n % 128;
        int flag;
        if (n % 2 == 0) {
            SetPinActivity.byteBuffer = new byte[]{};
            flag = 166;
        } else {
            SetPinActivity.byteBuffer = new byte[]{};
            flag = 8814;
        }
        SetPinActivity.flagValue = flag;
        logTag = LogHelper.tagFor(SetPinActivity.class);
        // The singleton is fetched once per class load and kept in presenterHolder.
        final CvmPresenter instance = CvmPresenter.getInstance();
        final int n2 = SetPinActivity.loopCounter + 15;
        SetPinActivity.tickCounter = n2 % 128;
        presenterHolder = instance;
        final int n3 = SetPinActivity.tickCounter + 81;
        SetPinActivity.loopCounter = n3 % 128;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        final int n = SetPinActivity.loopCounter + 29;
        SetPinActivity.tickCounter = n % 128;
        super.onCreate(bundle);
        // The layout must be inflated before ButterKnife.bind, which looks the annotated views up
        // in it; in the other order the bound fields could not be found.
        this.setContentView(2131558430);
        ButterKnife.bind(this);
        final int n2 = SetPinActivity.tickCounter + 83;
        SetPinActivity.loopCounter = n2 % 128;
        // Attaching first means presenter callbacks triggered during the setup below already reach
        // this activity.
        SetPinActivity.presenterHolder.attachView(this);
        final String a = ConfigKeys.PAGE_VIEW.getValue();
        final int n3 = SetPinActivity.tickCounter + 0x3b;
        SetPinActivity.loopCounter = n3 % 128;
        if (n3 % 2 == 0) {
            // Reports a page-view event with an encrypted label through TrackerLog, then sets up
            // the views.
            TrackerLog.logPairEvent(a, decodeChars(new char[]{}).intern());
            this.initViews();
            int trap = 65 / 0;
        } else {
            TrackerLog.logPairEvent(a, decodeChars(new char[]{}).intern());
            this.initViews();
        }
    }

    @Override
    public void initViews() {
        int defaultMode = 0;
        // The animator receives the dots in the fixed order dot0 to dot3.
        final ShakeAnimator animator = new ShakeAnimator(this, new ImageView[] { this.dot0, this.dot1, this.dot2, this.dot3 });
        final int n = SetPinActivity.tickCounter + 73;
        SetPinActivity.loopCounter = n % 128;
        final Bundle extras;
        if (n % 2 == 0) {
            this.dotsController = animator;
            // getExtras returns null when the intent carries no extras, and the getParcelable and
            // getInt calls below would then throw, so this screen needs a launching intent with
            // extras.
            extras = this.getIntent().getExtras();
            int trap = ((Object[]) null).length;
        } else {
            this.dotsController = animator;
            extras = this.getIntent().getExtras();
        }
        final int n2 = SetPinActivity.loopCounter + 117;
        SetPinActivity.tickCounter = n2 % 128;
        // The Item is read under an encrypted key; getParcelable gives null if the key is absent.
        final Item item = (Item) extras.getParcelable(decodeChars(new char[]{}).intern());
        final int n3 = SetPinActivity.loopCounter + 59;
        SetPinActivity.tickCounter = n3 % 128;
        final String modeKey;
        if (n3 % 2 != 0) {
            this.pinConfig = item;
            modeKey = decodeChars(new char[]{}).intern();
            defaultMode = 1;
        } else {
            this.pinConfig = item;
            modeKey = decodeChars(new char[]{}).intern();
        }
        // When the mode key is missing, this falls back to defaultMode, which is 0 or 1 depending
        // on the branch taken above.
        this.pinMode = extras.getInt(modeKey, defaultMode);
        final int n4 = SetPinActivity.tickCounter + 115;
        SetPinActivity.loopCounter = n4 % 128;
    }

    @Override
    public void navigateNext(final boolean b) {
        final Class<?> clazz;
        // true leads to SetBioActivity and false to InitActivity; either way the mode, the item
        // and the flag itself travel as extras.
        if (b) {
            clazz = SetBioActivity.class;
            final int n = SetPinActivity.tickCounter + 107;
            SetPinActivity.loopCounter = n % 128;
        } else {
            clazz = InitActivity.class;
            final int n = SetPinActivity.loopCounter + 95;
            SetPinActivity.tickCounter = n % 128;
        }
        final Intent intent = new Intent(this, clazz);
        intent.putExtra(decodeChars(new char[]{}).intern(), this.pinMode);
        intent.putExtra(decodeChars(new char[]{}).intern(), this.pinConfig);
        intent.putExtra(decodeChars(new char[]{}).intern(), b);
        this.startActivity(intent);
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so Back from the next screen does not come back here.
        this.finishAffinity();
    }

    @Override
    public void setLoading(final Boolean b) {
        final int n = SetPinActivity.loopCounter + 0x3b;
        SetPinActivity.tickCounter = n % 128;
        // The progress bar is set to 0 (View.VISIBLE) while loading and 8 (View.GONE) otherwise; a
        // null b would throw when unboxed.
        final ProgressBar progressBar = this.buttonLoadingProgressBar;
        final boolean loading;
        if (n % 2 != 0) {
            loading = b;
            int trap = ((Object[]) null).length;
        } else {
            loading = b.booleanValue();
        }
        final int progressVisibility;
        if (loading) {
            final int n2 = SetPinActivity.tickCounter + 117;
            SetPinActivity.loopCounter = n2 % 128;
            progressVisibility = 0;
        } else {
            progressVisibility = 8;
            final int n2 = SetPinActivity.loopCounter + 65;
            SetPinActivity.tickCounter = n2 % 128;
        }
        progressBar.setVisibility(progressVisibility);
        final LinearLayout dots = this.dotsLinearLayout;
        // The dot row starts at 0, View.VISIBLE, and keeps that value when not loading; while
        // loading, a different value is picked below.
        int dotsVisibility = 0;
        if (b.booleanValue()) {
            final int n3 = SetPinActivity.loopCounter + 55;
            SetPinActivity.tickCounter = n3 % 128;
            dotsVisibility = n3 % 2 != 0 ? 5 : 4;
            final int n4 = SetPinActivity.tickCounter + 117;
            SetPinActivity.loopCounter = n4 % 128;
        } else {
            final int n3 = SetPinActivity.tickCounter + 69;
            SetPinActivity.loopCounter = n3 % 128;
        }
        dots.setVisibility(dotsVisibility);
        final int n5 = SetPinActivity.tickCounter + 85;
        SetPinActivity.loopCounter = n5 % 128;
    }

    @Override
    public void showEnterPin() {
        final int n = SetPinActivity.tickCounter + 0x55;
        SetPinActivity.loopCounter = n % 128;
        // Logs a user event with an encrypted action label and a fixed detail constant before the
        // text changes.
        final String event = ConfigKeys.USER_EVENT.getValue();
        final String action = decodeChars(new char[]{});
        final int n2 = SetPinActivity.tickCounter + 79;
        SetPinActivity.loopCounter = n2 % 128;
        if (n2 % 2 != 0) {
            TrackerLog.logTripleEvent(event, action.intern(), AppConstants.EVENT_DETAIL.getValue());
        } else {
            TrackerLog.logTripleEvent(event, action.intern(), AppConstants.EVENT_DETAIL.getValue());
            int trap = 36 / 0;
        }
        // Both the main message and the sub-message come from string resources, and the
        // sub-message also takes a colour resource.
        this.pinMessageTextView.setText(this.getString(2131820873));
        final int n3 = SetPinActivity.loopCounter + 67;
        SetPinActivity.tickCounter = n3 % 128;
        if (n3 % 2 != 0) {
            this.pinSubMessageTextView.setTextColor(ContextCompat.getColor(this, 2131099816));
            int trap = ((Object[]) null).length;
        } else {
            this.pinSubMessageTextView.setTextColor(ContextCompat.getColor(this, 2131099816));
        }
        this.pinSubMessageTextView.setText(2131820874);
        // Stops the dot animations through onPinRejected, so they are not left running when the
        // prompt appears.
        this.onPinRejected();
        final int n4 = SetPinActivity.loopCounter + 97;
        SetPinActivity.tickCounter = n4 % 128;
        if (n4 % 2 != 0) {
            int trap = 49 / 0;
        }
    }

    @Override
    public void clearPin() {
        // Its only visible effect is startAnimations on the dot animator; showPinBusy reaches this
        // method as well.
        final int n = SetPinActivity.loopCounter + 51;
        SetPinActivity.tickCounter = n % 128;
        if (n % 2 == 0) {
            this.dotsController.startAnimations();
        } else {
            this.dotsController.startAnimations();
            ((Object) null).hashCode();
        }
        final int n2 = SetPinActivity.tickCounter + 109;
        SetPinActivity.loopCounter = n2 % 128;
        if (n2 % 2 == 0) {
            int trap = 77 / 0;
        }
    }

    @Override
    public void addDigit() {
        // Posts one animation on the dot animator; resetPin reaches this method too.
        final int n = SetPinActivity.tickCounter + 11;
        SetPinActivity.loopCounter = n % 128;
        if (n % 2 == 0) {
            this.dotsController.postAnimation();
            ((Object) null).hashCode();
        } else {
            this.dotsController.postAnimation();
        }
        final int n2 = SetPinActivity.tickCounter + 27;
        SetPinActivity.loopCounter = n2 % 128;
    }

    @Override
    public void onPinRejected() {
        // Stops the dot animations; called from showEnterPin and through the presenter.
        final int n = SetPinActivity.loopCounter + 101;
        SetPinActivity.tickCounter = n % 128;
        if (n % 2 == 0) {
            this.dotsController.stopAnimations();
        } else {
            this.dotsController.stopAnimations();
            int trap = 91 / 0;
        }
    }

    @Override
    public void submitPin() {
        // Asks the animator to refresh its dot views; showPinMismatch reaches this method.
        final int n = SetPinActivity.loopCounter + 11;
        SetPinActivity.tickCounter = n % 128;
        this.dotsController.refreshViews();
        final int n2 = SetPinActivity.tickCounter + 9;
        SetPinActivity.loopCounter = n2 % 128;
    }

    // CvmPresenter's names for the steps above.
    @Override
    public void showPinPad() {
        this.showEnterPin();
    }

    @Override
    public void showPinBusy() {
        this.clearPin();
    }

    @Override
    public void resetPin() {
        this.addDigit();
    }

    @Override
    public void showPinMismatch() {
        this.submitPin();
    }

    @Override
    public void showProgress(final boolean b) {
        this.setLoading(b);
    }

    @Override
    public void setFingerprintEnabled(final boolean b) {
        // Reuses navigateNext, so the flag picks the destination screen and is passed along as an
        // extra.
        this.navigateNext(b);
    }

    @Override
    public void showFingerprintUnavailable() {
        // Opens the dialog built in showConfirmDialog.
        this.showConfirmDialog();
    }

    /**
     * The single View parameter matches the signature Android requires of layout onClick handlers.
     */
    public void onClickPadKey(final View view) {
        final int n = SetPinActivity.loopCounter + 1;
        SetPinActivity.tickCounter = n % 128;
        final ErrorView<CvmView> holder;
        final Object tag;
        if (n % 2 == 0) {
            holder = SetPinActivity.presenterHolder;
            // The pressed view's tag is read here and turned into the key string below.
            tag = view.getTag();
        } else {
            holder = SetPinActivity.presenterHolder;
            tag = view.getTag();
            int trap = 27 / 0;
        }
        final int n2 = SetPinActivity.tickCounter + 9;
        SetPinActivity.loopCounter = n2 % 128;
        final String key;
        try {
            // The method name is rebuilt from the byte table and looked up on Object, so it must
            // name a public no-arg method that Object declares.
            final String methodName = decodeBytes((byte) 0, (byte) 0, (byte) 0);
            final int n3 = SetPinActivity.tickCounter + 7;
            SetPinActivity.loopCounter = n3 % 128;
            // The key text is read from the tag through a reflective no-arg call.
            key = (String) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(tag, (Object[]) null);
        } catch (Throwable t) {
            // invoke wraps failures of the called method in InvocationTargetException; unwrapping
            // the cause rethrows the original, unchecked, so callers see the real exception.
            final Throwable cause = t.getCause();
            throw rethrow(cause != null ? cause : t);
        }
        final int n4 = SetPinActivity.loopCounter + 0x49;
        SetPinActivity.tickCounter = n4 % 128;
        // The presenter gets the key string and decides what the view shows next through the
        // CvmView callbacks.
        holder.onKeyPressed(key);
        final int n5 = SetPinActivity.loopCounter + 73;
        SetPinActivity.tickCounter = n5 % 128;
        if (n5 % 2 != 0) {
            int trap = 74 / 0;
        }
    }

    /**
     * The View parameter fits the onClick handler signature; the body performs the normal Back
     * behaviour.
     */
    public void onBack(final View view) {
        final int n = SetPinActivity.tickCounter + 93;
        SetPinActivity.loopCounter = n % 128;
        if (n % 2 != 0) {
            this.onBackPressed();
        } else {
            this.onBackPressed();
            ((Object) null).hashCode();
        }
        final int n2 = SetPinActivity.tickCounter + 41;
        SetPinActivity.loopCounter = n2 % 128;
    }

    @Override
    public void showErrorDialog() {
        // The ButtonConfig takes a set of resource ids and a SetPinClickListener holding this
        // activity; the presenter inherited from PaymentBaseActivity builds the dialog from it.
        final ButtonConfig buttonConfig = new ButtonConfig(2131230904, 2131820817, 2131820816, 2131820679, null, new SetPinClickListener(this), null);
        final int n = SetPinActivity.tickCounter + 83;
        SetPinActivity.loopCounter = n % 128;
        if (n % 2 == 0) {
            this.presenter.buildView(buttonConfig, this);
            ((Object) null).hashCode();
        } else {
            this.presenter.buildView(buttonConfig, this);
        }
        final int n2 = SetPinActivity.loopCounter + 35;
        SetPinActivity.tickCounter = n2 % 128;
    }

    private void dismissAlert(final View view) {
        final int n = SetPinActivity.tickCounter + 109;
        SetPinActivity.loopCounter = n % 128;
        // Navigation to InitActivity starts before the dialog is dismissed, and the dialog is
        // fetched from the inherited presenter, which must still hold it at that point.
        this.navigateNext(false);
        final AlertDialog dialog = this.presenter.getDialog();
        final int n2 = SetPinActivity.tickCounter + 119;
        SetPinActivity.loopCounter = n2 % 128;
        dialog.dismiss();
        final int n3 = SetPinActivity.loopCounter + 47;
        SetPinActivity.tickCounter = n3 % 128;
        if (n3 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    @Override
    public void showConfirmDialog() {
        // Same shape as showErrorDialog, but with other resource ids and a
        // SetPinOpenExternalAppListener.
        final ButtonConfig buttonConfig = new ButtonConfig(2131230888, 2131820809, 2131820808, 2131820825, null, new SetPinOpenExternalAppListener(this), null);
        final int n = SetPinActivity.loopCounter + 11;
        SetPinActivity.tickCounter = n % 128;
        if (n % 2 != 0) {
            this.presenter.buildView(buttonConfig, this);
            ((Object) null).hashCode();
        } else {
            this.presenter.buildView(buttonConfig, this);
        }
    }

    private void openExternalApp(final View view) {
        final int n = SetPinActivity.tickCounter + 49;
        SetPinActivity.loopCounter = n % 128;
        // Dismisses the presenter's current dialog first, then asks the shared CvmPresenter to
        // refresh.
        this.presenter.getDialog().dismiss();
        final ErrorView<CvmView> holder = SetPinActivity.presenterHolder;
        final int n2 = SetPinActivity.loopCounter + 19;
        SetPinActivity.tickCounter = n2 % 128;
        if (n2 % 2 != 0) {
            holder.refresh();
            int trap = 24 / 0;
            return;
        }
        holder.refresh();
    }

    // Decrypts a string stored as char pairs; the first decrypted char holds its length.
    private static String decodeChars(char[] array) {
        try {
            final int n = SetPinActivity.loopCounter + 55;
            SetPinActivity.tickCounter = n % 128;
            // The output buffer matches the input length; decryption works on two chars at a time,
            // so the input length must be even or array[i + 1] runs past the end.
            char[] cipherBuf = new char[array.length];
            char[] blockPair = new char[2];
            final int n2 = SetPinActivity.loopCounter + 87;
            SetPinActivity.tickCounter = n2 % 128;
            for (int i = 0; i < array.length; i += 2) {
                blockPair[0] = array[i];
                blockPair[1] = array[i + 1];
                // The key chars are passed in the order B, D, A, C.
                CharCipher.decrypt(blockPair, keyPartB, keyPartD, keyPartA, keyPartC);
                cipherBuf[i] = blockPair[0];
                cipherBuf[i + 1] = blockPair[1];
            }
            // The first decrypted char is the length, so a value of 5 makes chars 1 to 5 the
            // result; it must not exceed the buffer length minus one.
            int len = cipherBuf[0];
            String result = new String(cipherBuf, 1, len);
            final int n3 = SetPinActivity.tickCounter + 19;
            SetPinActivity.loopCounter = n3 % 128;
            if (n3 % 2 == 0) {
                int trap = 19 / 0;
            }
            return result;
        } catch (Throwable t) {
            // Any failure here, including an index error from malformed input, leaves unchecked
            // through rethrow.
            throw rethrow(t);
        }
    }

    // Rebuilds a string from the byte table by applying running differences.
    private static String decodeBytes(byte magic, int offA, int offB) {
        // The three parameters set the output length, the starting value and the first table
        // index, and each branch below derives them by its own formulas.
        final int n = SetPinActivity.loopCounter + 49;
        SetPinActivity.tickCounter = n % 128;
        final boolean extra = n % 2 != 0;
        final byte[] data;
        final byte[] decoded;
        int acc;
        int index;
        int last;
        if (extra) {
            int outLen = 105 << (4 << offA);
            data = SetPinActivity.byteBuffer;
            acc = (2 >> offB) + 91;
            index = 5 >>> (3 >> magic);
            decoded = new byte[outLen];
            last = outLen + 17;
        } else {
            int outLen = 8 - offA * 3;
            data = SetPinActivity.byteBuffer;
            acc = offB * 2 + 116;
            index = 4 - magic * 3;
            decoded = new byte[outLen];
            // In this branch the length is 8 - 3 * offA, so offA = 0 gives 8 bytes with last index
            // 7, while offB sets the first byte and magic sets the first table index.
            last = outLen - 1;
        }
        int idx;
        int step;
        int end;
        int value;
        if (data == null) {
            final int n2 = SetPinActivity.loopCounter + 65;
            SetPinActivity.tickCounter = n2 % 128;
            if (n2 % 2 != 0) {
                int trap = 49 / 0;
            }
            idx = 0;
            step = index;
            end = last;
            value = last;
        } else {
            idx = 0;
            // The first output byte is the starting value itself; when last is 0, the one-byte
            // string is returned at once.
            decoded[idx] = (byte) acc;
            if (idx == last) {
                return new String(decoded, 0);
            }
            idx++;
            step = data[index];
            end = last;
            value = acc;
        }
        while (true) {
            index++;
            // Each next value is the previous value minus the table entry plus 2; for example, a
            // previous 100 and an entry of 5 give 97.
            value = value - step + 2;
            final int n3 = SetPinActivity.tickCounter + 65;
            SetPinActivity.loopCounter = n3 % 128;
            // The cast to byte keeps only the low 8 bits of the value.
            decoded[idx] = (byte) value;
            if (idx == end) {
                break;
            }
            idx++;
            step = data[index];
        }
        // String(byte[], int) with a high byte of 0 maps each byte b to the char b & 0xFF, so
        // every char of the result lies in the range 0 to 255.
        return new String(decoded, 0);
    }

    static void access$2100(SetPinActivity activity, View view) {
        // Static entry that calls the private openExternalApp on the given activity;
        // openExternalApp ignores the view.
        final int n = SetPinActivity.loopCounter + 69;
        SetPinActivity.tickCounter = n % 128;
        activity.openExternalApp(view);
        final int n2 = SetPinActivity.tickCounter + 117;
        SetPinActivity.loopCounter = n2 % 128;
        if (n2 % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
    }

    static void initKeyTable() {
        // Sets the four fixed key chars for decodeChars; the static initializer calls this before
        // anything decrypts.
        keyPartA = '\u58f4';
        keyPartD = '\u13b1';
        keyPartC = '\u3b6c';
        keyPartB = '\u5cc8';
    }

    static void access$2200(SetPinActivity activity, View view) {
        // Static entry that calls the private dismissAlert on the given activity, passing the view
        // along.
        final int n = SetPinActivity.tickCounter + 47;
        SetPinActivity.loopCounter = n % 128;
        final boolean even = n % 2 == 0;
        activity.dismissAlert(view);
        if (even) {
            int trap = 40 / 0;
        }
        final int n2 = SetPinActivity.loopCounter + 125;
        SetPinActivity.tickCounter = n2 % 128;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(t), and the method
        // never returns.
        throw (T) thrown;
    }
}
