/*
 * Drives a settings screen that turns fingerprint verification on or off for a card wallet. It is
 * a single shared presenter: static fields hold the flag store and the card manager, set once in
 * the static block. View callbacks (confirm, cancel, retry, pay, back, enable) check the network
 * or fingerprint state. Each then opens a PIN screen or attaches a callback object to the card
 * manager. Remote CVM calls that fail show a retry dialog, and a sticky bus event triggers the
 * closing animation.
 */
package presenter;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.RemoteException;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.lclpaiementmobile.app.App;
import com.cysafen.lclpaiementmobile.ui.activity.CheckPinActivity;

import app.payment2.AppConstants;
import app.payment2.BasePresenter;
import app.payment2.CardManager;
import app.payment2.CardValidator;
import app.payment2.ConfigKeys;
import app.payment2.ConfirmPresenter;
import app.payment2.SettingsView;
import app.payment2.EventBusHolder;
import app.payment2.FailureCallback;
import app.payment2.LogHelper;
import app.payment2.NetworkChecker;
import app.payment2.SessionStore;
import app.payment2.SharedPrefsStore;
import app.payment2.TrackerLog;
import app.payment2.Validator;
import app.payment2.ViewContract;

import vm.ArrayMixer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsPresenter<V extends SettingsView> extends BasePresenter implements ConfirmPresenter {

    static int stateB;
    private static int tagSeed;
    private static String tag;
    static SessionStore database;
    static int stateA = 1;
    /**
     * The lazily created presenter that getInstance hands out to every caller.
     */
    private static SettingsPresenter instance;
    private static CardManager holder;
    private final NetworkChecker checker;
    private static final byte[] nameData;
    private static int[] cipherKeys;

    @Override
    public void attachView(ViewContract connection) {
        // The cast to V is unchecked; because of erasure it does not fail here, even if the view
        // is not a SettingsView.
        attach((V) connection);
    }

    private SettingsPresenter() {
        this.checker = new NetworkChecker();
    }

    public static SettingsPresenter getInstance() {
        // The presenter is built only when Validator reports the stored instance as null, so later
        // calls get the same object and the same attached view.
        if (Validator.isNull(new Object[]{instance})) {
            instance = new SettingsPresenter<>();
        }
        return instance;
    }

    public void attach(V connection) {
        // The view must be stored before start() runs, so that the presenter already has its
        // screen when it starts.
        super.attachView(connection);
        start();
    }

    /** The settings screen's call (ConfirmPresenter.attach): the view is kept and the presenter starts. */
    @Override
    public void attach(ViewContract connection) {
        super.attach(connection);
        start();
    }

    /**
     * The store of the wallet flags and settings.
     */
    public static SessionStore getFlagStore() {
        return database;
    }

    /**
     * The screen this presenter drives.
     */
    public ViewContract getConnection() {
        return getView();
    }

    /**
     * After a change of the CVM, the settings screen shows the state again.
     */
    public void reset() {
        checkCvmState();
    }

    /**
     * The bio toggle is set only while the store reports activation, and then it mirrors the card
     * manager's fingerprint availability. The default-card setting appears for any status above 1,
     * so a status of 2 shows it and a status of 1 does not.
     */
    public void checkCvmState() {
        if (database.isActivated()) {
            if (holder.isFingerprintAvailable().booleanValue()) {
                ((SettingsView) getView()).setBioToggleChecked(true);
            } else {
                ((SettingsView) getView()).setBioToggleChecked(false);
            }
        }
        if (database.getStatus() > 1) {
            ((SettingsView) getView()).showDefaultCardSetting();
        }
    }

    @Override
    public void onConfirm() {
        if (this.checker.isNetworkAvailable()) {
            // FingerprintManager exists only from API 23, so on older devices a confirm with
            // network does nothing.
            if (Build.VERSION.SDK_INT >= 23) {
                Context context = App.getAppContext();
                String s2 = decodeString(11, new int[]{824100030, 1802111849, 1132483608, -1151139836, -760532675, 1053567613}).intern();
                Object service;
                try {
                    // The system service is looked up by reflection.
                    service = Class.forName(decodeName((byte) 0, (byte) 1, (byte) 0)).getMethod(decodeName((byte) 1, (byte) 0, (byte) 1), String.class).invoke(context, s2);
                } catch (Throwable next) {
                    // Exceptions thrown by the invoked method arrive wrapped, so the cause is
                    // rethrown when there is one, and otherwise the throwable itself.
                    Throwable cause = next.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(next);
                }
                FingerprintManager fingerprintManager = (FingerprintManager) service;
                // A null manager skips the enrolment check and goes straight on to the PIN check,
                // with request code 100.
                if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
                    ((SettingsView) getView()).showBioErrorDialog();
                    return;
                }
                ((SettingsView) getView()).startCheckPinForResult(CheckPinActivity.PinAction.VERIFY_FOR_RESULT.name(), 100);
            }
        } else {
            ((SettingsView) getView()).showInfoDialog();
        }
    }

    @Override
    public void onCancel() {
        // Without network only the info dialog is shown; with network the PIN screen opens in
        // plain verify mode, which returns no result.
        if (!this.checker.isNetworkAvailable()) {
            ((SettingsView) getView()).showInfoDialog();
        } else {
            ((SettingsView) getView()).startCheckPin(CheckPinActivity.PinAction.VERIFY.name());
        }
    }

    @Override
    public void onRetry() {
        holder.refresh();
    }

    @Override
    public void onPay() {
        holder.attach(new PayCallback(this));
    }

    @Override
    public void setEnabled(Boolean fingerprintEnabled) {
        // The branch depends on the card manager's current fingerprint state, not on the argument.
        // The argument only decides whether the setup dialog is shown when fingerprint is not yet
        // available.
        if (!holder.isFingerprintAvailable().booleanValue()) {
            TrackerLog.logTripleVariant(AppConstants.FINGERPRINT_ACTIVATION.get(), decodeString(15, new int[]{-251215582, 1950389258, 506681057, 1007394657, 1601239268, 367040545, 1593602179, -796006437}).intern(), ConfigKeys.SETTINGS.get());
            subscribeToCards();
            if (!fingerprintEnabled.booleanValue()) {
                ((SettingsView) getView()).showBioSetupDialog();
            }
        } else {
            String s = AppConstants.FINGERPRINT_DEACTIVATION.get();
            // These are the same arguments as the activation branch, so both branches log the same
            // decoded label and differ only in their first value.
            String s1 = decodeString(15, new int[]{-251215582, 1950389258, 506681057, 1007394657, 1601239268, 367040545, 1593602179, -796006437});
            TrackerLog.logTripleVariant(s, s1.intern(), ConfigKeys.SETTINGS.get());
            subscribeTerminate();
        }
    }

    @Override
    public void onBack() {
        holder.attach(new FingerprintCallback(this));
    }

    /**
     * This is package-private and final so that other classes in this package can call it. A
     * RemoteException from the connection shows the retry dialog instead of propagating.
     */
    final void registerFingerprintListener() {
        try {
            holder.getConnection().setCvm(CvmType.FINGERPRINT, new SetCvmCallback(this));
        } catch (RemoteException next) {
            ((SettingsView) getView()).showRetryDialog();
        }
    }

    final void subscribeToCards() {
        holder.attach(new PinCallback(this));
    }

    final void unregisterFingerprintListener() {
        try {
            holder.getConnection().selectCvm(CvmType.FINGERPRINT, new SelectCvmCallback(this));
        } catch (RemoteException next) {
            ((SettingsView) getView()).showRetryDialog();
        }
    }

    private void subscribeTerminate() {
        holder.attach(new TerminateCallback(this));
    }

    final void startFingerprintAuth() {
        try {
            holder.getConnection().confirmCvm(CvmType.FINGERPRINT, new FailureCallback(this));
        } catch (RemoteException next) {
            ((SettingsView) getView()).showRetryDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActivateCVMTerminatedSuccess(CardValidator cvmEvent) {
        // Sticky events are delivered again whenever a subscriber registers, so the event is
        // removed before the animation plays, and a later registration will not replay it.
        EventBusHolder.eventBus.removeStickyEvent(cvmEvent);
        ((SettingsView) getView()).playDialogAnimation();
    }

    private static String decodeString(int length, int[] dataArray) {
        // Each pair of ints is split into four 16-bit chars, the high half first, and mixed, then
        // written back in order. For example, six ints give twelve chars, and a length of 11 keeps
        // the first eleven. dataArray must have an even count, or the second read goes past its
        // end.
        char[] buffer = new char[4];
        char[] result = new char[dataArray.length * 2];
        // The key array is cloned for each call, so whatever mix does to its array, cipherKeys
        // stays as set for the next decode.
        int[] roundKeys = (int[]) cipherKeys.clone();
        int arrayIndex = 0;
        while (arrayIndex < dataArray.length) {
            buffer[0] = (char) (dataArray[arrayIndex] >> 16);
            buffer[1] = (char) dataArray[arrayIndex];
            int nextIndex = arrayIndex + 1;
            buffer[2] = (char) (dataArray[nextIndex] >> 16);
            buffer[3] = (char) dataArray[nextIndex];
            ArrayMixer.mix(buffer, roundKeys, false);
            result[arrayIndex * 2] = buffer[0];
            result[(arrayIndex * 2) + 1] = buffer[1];
            result[(arrayIndex * 2) + 2] = buffer[2];
            result[(arrayIndex * 2) + 3] = buffer[3];
            arrayIndex += 2;
        }
        return new String(result, 0, length);
    }

    static void initCipherKeys() {
        cipherKeys = new int[]{-1809021002, -1694819909, 410042396, -693288542, 283421484, -391394476, -788620638, 257715419, 362821801, 1696758244, -1992702306, -1987585856, -1361096350, -249594384, 114344082, 2011869702, 1143884636, -500677989};
    }

    static {
        // The keys are set before anything else, and the flag store and card manager are assigned
        // here, so every static member that uses them sees them set.
        initCipherKeys();
        nameData = new byte[]{72, -41, 32, 116, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 6, 23, -25, 46, 2, 9, -7, 16, -18, 26, 21, 12, -5, 2, 10};
        tagSeed = 10;
        tag = LogHelper.tagFor(SettingsPresenter.class);
        database = SharedPrefsStore.getInstance();
        holder = CardManager.getInstance();
    }

    private static String decodeName(short code, short mode, int shift) {
        byte[] data = nameData;
        // shift 0 gives 23 chars and shift 1 gives 16. code 0 starts at 97 and code 1 at 103. mode
        // 1 starts reading at index 4 and mode 0 at index 26. So the two calls in onConfirm read
        // bytes 4–25 and 26–40, the last byte of nameData.
        int length = 23 - shift * 7;
        int value = (code * 6) + 97;
        int pos = 25 - mode * 22;
        byte[] out = new byte[length];
        int offset = 0;
        if (data == null) {
            value = (value + length) - 8;
        }
        while (true) {
            int next = offset + 1;
            out[offset] = (byte) value;
            if (next == length) {
                // This constructor takes a high byte of 0, so each output byte becomes one char
                // with its value kept.
                return new String(out, 0);
            }
            pos++;
            // Each next char is the previous value plus the stored byte minus 8, so each byte
            // holds a difference and not a char.
            value = (value + data[pos]) - 8;
            offset = next;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
