package app.payment2;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.lclpaiementmobile.app.App;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import vm.EventPostTask;
import vm.ResultCallback;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton presenter for the compromise screen. It checks a runtime permission, binds the card
 * service, and sends the host to the intro, home, loading, activated, retry or compromised view.
 */
public class CompromisePresenter<V extends Host> extends BasePresenter implements ActivityListener {

    private final static String TAG;
    final static SessionStore settings;
    private final static NetworkChecker lock;
    private static CompromisePresenter instance;
    private static byte[] dataBytes;
    private static short[] shortData;
    private static int offset;
    private static int keyA;
    private static int keyB;
    private final FlagStore store;
    CardManager connector;
    static int stateA = 1;
    static int stateB;
    static {
        // This runs first in the static initializer because decryptString reads dataBytes, offset,
        // keyA and keyB. A decode before it would see a null table and zero keys.
        initTables();
        TAG = LogHelper.tagFor(CompromisePresenter.class);
        settings = SharedPrefsStore.getInstance();
        NetworkChecker checker = new NetworkChecker();
        // Both counters start non-negative and each update adds a positive constant before taking
        // % 128, so they stay in 0..127. For example, stateA 1 gives stateB (1 + 95) % 128 = 96.
        stateB = (stateA + 95) % 128;
        lock = checker;
        int i = stateB + 107;
        stateA = i % 128;
        if (i % 2 == 0) {
            Object[] obj = null;
            int length = obj.length;
        }
    }

    @Override
    public void attachView(ViewContract viewContract) {
        int i = stateB + 99;
        stateA = i % 128;
        if (i % 2 == 0) {
            attachCompromiseView((V) viewContract);
            Object[] obj = null;
            int length = obj.length;
            return;
        }
        attachCompromiseView((V) viewContract);
    }

    /**
     * This is private, so getInstance is the only way to build one. It uses the application
     * context, so the shared instance holds no activity.
     */
    private CompromisePresenter() {
        Context context = App.getAppContext();
        this.store = FlagStore.getInstance(context);
        this.connector = CardManager.getInstance();
    }

    /**
     * The instance is created on the first call when it is missing. Later calls return that same
     * object, since nothing else assigns instance.
     */
    public static CompromisePresenter getInstance() {
        int i = stateA + 57;
        stateB = i % 128;
        boolean missing;
        if (i % 2 != 0) {
            Object[] objArr = new Object[1];
            objArr[0] = instance;
            missing = Validator.isNull(objArr);
        } else {
            missing = Validator.isNull(instance);
        }
        if (missing) {
            instance = new CompromisePresenter();
            stateA = (stateB + 45) % 128;
        }
        CompromisePresenter compromisePresenter = instance;
        int i4 = stateB + 37;
        stateA = i4 % 128;
        if (i4 % 2 == 0) {
            Object[] obj = null;
            int length = obj.length;
        }
        return compromisePresenter;
    }

    /**
     * The order is attach, then start, then the permission check. The check needs getActivityView,
     * which only holds the view after super.attachView.
     */
    public void attachCompromiseView(V viewView) {
        int i = stateB + 47;
        stateA = i % 128;
        if (i % 2 == 0) {
            super.attachView(viewView);
            start();
            Object obj = null;
            obj.hashCode();
        } else {
            super.attachView(viewView);
            start();
        }
        // The cast means the attached view must be an Activity as well as a Host.
        boolean hasPermission = hasPermission((Activity) getActivityView());
        if (!hasPermission) {
            ((Host) getActivityView()).requestPermission();
            stateB = (stateA + 69) % 128;
        } else {
            int i3 = stateA + 101;
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
                ensureService();
            } else {
                ensureService();
                Object obj = null;
                obj.hashCode();
            }
            stateA = (stateB + 109) % 128;
        }
        stateA = (stateB + 33) % 128;
    }

    @Override
    public void unbind() {
        int i = stateB + 119;
        stateA = i % 128;
        short shift;
        int lengthOffset;
        if (i % 2 != 0) {
            shift = 86;
            lengthOffset = -68;
        } else {
            shift = 50;
            lengthOffset = 44;
        }
        String str = decryptString((byte) 0, 1750354096, 1686269747, shift, lengthOffset);
        // The intro shows until the flag store contains the decoded key. Once the key is there,
        // the host goes to home instead.
        if (!this.store.contains(str.intern())) {
            ((Host) getActivityView()).showIntro();
            stateB = (stateA + 11) % 128;
        } else {
            stateB = (stateA + 125) % 128;
            ViewContract activityView = getActivityView();
            Host host = (Host) activityView;
            host.showHome();
            stateB = (stateA + 75) % 128;
        }
        int i5 = stateB + 41;
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * The permission request runs through Dexter with an anonymous listener built on this
     * presenter and the activity. check() starts the request.
     */
    @Override
    public void bindActivity(Activity activity) {
        int i2 = stateA + 111;
        stateB = i2 % 128;
        DexterBuilder.Permission permission = Dexter.withActivity(activity);
        int i3 = i2 % 2 != 0 ? 43 : 109;
        String str = decryptString((byte) 0, 1750354122, 1686269742, (short) i3, -60);
        DexterBuilder.SinglePermissionListener listener = permission.withPermission(str.intern());
        PermissionRequestListener permissionListener = new PermissionRequestListener(this, activity);
        stateB = (stateA + 53) % 128;
        DexterBuilder compositePermissionListener = listener.withListener(permissionListener);
        compositePermissionListener.check();
        stateA = (stateB + 81) % 128;
    }

    /**
     * Reports whether the decoded permission is granted for the activity.
     */
    private boolean hasPermission(Activity activity) {
        int i = stateB + 79;
        stateA = i % 128;
        byte xorKey;
        short shift;
        int lengthOffset;
        if (i % 2 == 0) {
            shift = 125;
            lengthOffset = 74;
            xorKey = 1;
        } else {
            shift = 109;
            lengthOffset = -60;
            xorKey = 0;
        }
        stateA = (stateB + 1) % 128;
        boolean z;
        String str = decryptString(xorKey, 1750354122, 1686269742, shift, lengthOffset);
        // Only a result of 0 counts as granted. Any other value returns false.
        if (ContextCompat.checkSelfPermission(activity, str.intern()) == 0) {
            stateB = (stateA + 39) % 128;
            stateA = (stateB + 113) % 128;
            z = true;
        } else {
            stateA = (stateB + 113) % 128;
            z = false;
        }
        int i6 = stateB + 113;
        stateA = i6 % 128;
        if (i6 % 2 == 0) {
            int i8 = 92 / 0;
        }
        return z;
    }

    /**
     * If the service already exposes an entry point, this goes straight to requestStatus.
     * Otherwise it binds with a callback built on this presenter.
     */
    final void ensureService() {
        int i = stateB + 125;
        stateA = i % 128;
        boolean hasEntryPoint;
        if (i % 2 != 0) {
            hasEntryPoint = this.connector.getEntryPoint() != null;
        } else {
            IServiceEntryPoint iServiceEntryPoint = this.connector.getEntryPoint();
            Object obj = null;
            obj.hashCode();
            hasEntryPoint = iServiceEntryPoint != null;
        }
        if (hasEntryPoint) {
            requestStatus();
            stateB = (stateA + 53) % 128;
        } else {
            CardManager cardManager = this.connector;
            FirstBindCallback callback = new FirstBindCallback(this);
            cardManager.bind(callback);
            stateA = (stateB + 67) % 128;
        }
        stateB = (stateA + 1) % 128;
    }

    /**
     * This binds again even when an entry point exists. What follows is left to ServiceCallback.
     */
    final void requestStatus() {
        CardManager cardManager = this.connector;
        ServiceCallback callback = new ServiceCallback(this);
        cardManager.bind(callback);
        // This is stateB + 71 written as xor plus the doubled and, because a + b = (a ^ b) + 2(a &
        // b). For example, stateB 10 gives 77 + 4 = 81, and 81 % 128 = 81.
        stateA = ((stateB ^ 71) + ((stateB & 71) << 1)) % 128;
    }

    final void unregister() {
        // A RemoteException from setWalletListener is dropped. Only the counter update after the
        // try still runs.
        try {
            IServiceEntryPoint i3 = this.connector.getEntryPoint();
            WalletListener listener = new WalletListener(this);
            int i4 = stateB + 69;
            stateA = i4 % 128;
            if (i4 % 2 != 0) {
                i3.setWalletListener(listener);
            } else {
                i3.setWalletListener(listener);
                int i7 = 30 / 0;
            }
            stateB = (stateA + 101) % 128;
        } catch (RemoteException e) {
        }
        stateA = (stateB + 65) % 128;
    }

    /**
     * Binds the card service with a BindCallback on this presenter.
     */
    final void requestUpdate() {
        CardManager cardManager = this.connector;
        BindCallback callback = new BindCallback(this);
        stateB = (stateA + 113) % 128;
        cardManager.bind(callback);
        int i3 = stateA + 101;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * The outcome depends on the service state. Not started and not pending sends a start request.
     * Pending without started resets and offers a retry. Started shows activated or retry,
     * depending on the stored flag. A RemoteException ends the call with no further view change.
     */
    final void connectService() {
        stateB = (stateA + 97) % 128;
        try {
            // set once the start request has been sent, so the status checks below are skipped
            boolean started = false;
            if (!this.connector.isStarted()) {
                stateB = (stateA + 83) % 128;
                if (!this.connector.isPending()) {
                    // The event task is posted and loading is shown before requestStart. The host
                    // is already busy when PaymentCallback can fire.
                    EventPostTask task = new EventPostTask(App.getAppContext());
                    int i10 = stateA + 23;
                    stateB = i10 % 128;
                    ViewContract activityView;
                    if (i10 % 2 == 0) {
                        task.execute(new Void[0]);
                        activityView = getActivityView();
                    } else {
                        task.execute(new Void[0]);
                        activityView = getActivityView();
                        int i12 = 18 / 0;
                    }
                    stateA = (stateB + 25) % 128;
                    ((Host) activityView).showLoading();
                    IServiceEntryPoint iServiceEntryPoint = this.connector.getEntryPoint();
                    PaymentCallback paymentCallback = new PaymentCallback(this);
                    stateA = (stateB + 91) % 128;
                    iServiceEntryPoint.requestStart(paymentCallback);
                    stateB = (stateA + 117) % 128;
                    started = true;
                }
            }
            if (!started) {
                if (!this.connector.isStarted()) {
                    // A pending request that never started is cleared before retry is offered, so
                    // the next attempt begins from the not-pending branch.
                    if (this.connector.isPending()) {
                        stateA = (stateB + 119) % 128;
                        this.connector.reset();
                        Host host = (Host) getActivityView();
                        int i8 = stateA + 57;
                        stateB = i8 % 128;
                        if (i8 % 2 == 0) {
                            host.showRetry();
                        } else {
                            host.showRetry();
                            Object obj = null;
                            obj.hashCode();
                        }
                        stateA = (stateB + 19) % 128;
                    }
                } else {
                    int i7 = stateA + 111;
                    stateB = i7 % 128;
                    boolean flag;
                    if (i7 % 2 == 0) {
                        // The stored session flag decides between activated and retry. The false
                        // case also resets the connector.
                        flag = settings.getFlag().booleanValue();
                    } else {
                        boolean booleanValue = settings.getFlag();
                        Object[] obj = null;
                        int length = obj.length;
                        flag = booleanValue;
                    }
                    if (flag) {
                        int i11 = stateA + 101;
                        stateB = i11 % 128;
                        if (i11 % 2 == 0) {
                            ((Host) getActivityView()).showActivated();
                        } else {
                            ((Host) getActivityView()).showActivated();
                            Object[] obj = null;
                            int length = obj.length;
                        }
                    } else {
                        this.connector.reset();
                        ((Host) getActivityView()).showRetry();
                        stateA = (stateB + 103) % 128;
                    }
                }
            }
            stateB = (stateA + 103) % 128;
        } catch (RemoteException e4) {
        }
        stateB = (stateA + 117) % 128;
    }

    /**
     * EventBus delivers this on the main thread, which allows the view calls inside.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileCompromised(CompromiseEvent compromiseEvent) {
        int i = stateB + 99;
        stateA = i % 128;
        if (i % 2 == 0) {
            ((Host) getActivityView()).showCompromised(compromiseEvent.getMessage());
            Object[] obj = null;
            int length = obj.length;
        } else {
            ((Host) getActivityView()).showCompromised(compromiseEvent.getMessage());
        }
        int i2 = stateA + 55;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            int i6 = 9 / 0;
        }
    }

    /**
     * The access$ methods are static wrappers. Each one runs a single presenter member, or returns
     * settings or connector, for code outside this class.
     */
    static void access$2100(CompromisePresenter presenter) {
        int i = stateA + 117;
        stateB = i % 128;
        if (i % 2 == 0) {
            presenter.requestStatus();
        } else {
            presenter.requestStatus();
            int i4 = 65 / 0;
        }
    }

    static SessionStore access$2200() {
        int i = stateA + 83;
        stateB = i % 128;
        SessionStore result = settings;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i1 = stateA + 11;
        stateB = i1 % 128;
        if (i1 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return result;
    }

    static CardManager access$2300(CompromisePresenter presenter) {
        int i = stateA + 55;
        stateB = i % 128;
        CardManager cardManager = presenter.connector;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i1 = stateB + 5;
        stateA = i1 % 128;
        if (i1 % 2 == 0) {
            Object[] obj = null;
            int length = obj.length;
        }
        return cardManager;
    }

    static void access$2400(CompromisePresenter presenter) {
        stateA = (stateB + 25) % 128;
        presenter.requestUpdate();
        int i = stateA + 9;
        stateB = i % 128;
        if (i % 2 != 0) {
            int i5 = 5 / 0;
        }
    }

    static void access$2500(CompromisePresenter presenter) {
        int i = stateB + 61;
        stateA = i % 128;
        if (i % 2 == 0) {
            presenter.ensureService();
            int i5 = 90 / 0;
        } else {
            presenter.ensureService();
        }
    }

    static void access$2600(CompromisePresenter presenter) {
        int i = stateA + 17;
        stateB = i % 128;
        boolean odd = i % 2 != 0;
        presenter.unregister();
        if (odd) {
            Object obj = null;
            obj.hashCode();
        }
        stateA = (stateB + 103) % 128;
    }

    static void access$2700(CompromisePresenter presenter) {
        stateA = (stateB + 105) % 128;
        presenter.connectService();
        int i2 = stateB + 9;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 98 / 0;
        }
    }

    /**
     * The calls of the anonymous callbacks. A granted permission goes on as attachCompromiseView's
     * granted branch does (ensureService): a first bind goes on to requestStatus, as ensureService
     * does with an entry point, so the wallet listener is registered, and then shows the intro or
     * home. An eligible device binds the card service first (requestUpdate), so connectService
     * finds its entry point.
     */
    static void connectService(CompromisePresenter presenter) {
        access$2500(presenter);
    }

    static void ensureServiceConnected(CompromisePresenter presenter) {
        access$2400(presenter);
    }

    static void unbind(CompromisePresenter presenter) {
        access$2100(presenter);
        presenter.unbind();
    }

    // The session values that the wallet listener reads and writes.
    Boolean getFlagC() {
        return settings.getFlagC();
    }

    void setTextF(String text) {
        settings.setTextF(text);
    }

    void setFlagB(Boolean flag) {
        settings.setFlagB(flag);
    }

    private static void initTables() {
        offset = 95;
        dataBytes = new byte[]{
                -90, -99, -69, -103, -73, -94, -88, -91,
                -85, -88, -68, -33, 116, -91, -92, -89,
                -72, -96, -73, -35, 108, -77, -95, -24,
                102, -74, -124, -90, -128, -108, -121, -83,
                -118, -110, -102, -117, -124, -82, -106, -113,
                -122, -73, 83, -110, -103, -119, -109, -99,
                -113, -114, -96, -120, -43, 93, -114, -115,
                -112, -95, -119, -96, 0, 0
        };
        keyA = -1750354096;
        keyB = -1686269645;
    }

    /**
     * Builds a string from dataBytes. The first char comes from firstChar and keyB. Each later
     * char is the previous one plus a table byte adjusted by shift and xorKey.
     */
    private static String decryptString(byte xorKey, int index, int firstChar, short shift, int lengthOffset) {
        StringBuilder sb = new StringBuilder();
        int dataLen = lengthOffset + offset;
        // A sum of exactly -1 means the length is read from the table entry at keyA + index, and
        // the walk then starts one slot further on.
        boolean usingTable = dataLen == -1;
        if (usingTable) {
            if (dataBytes != null) {
                int i = stateA + 3;
                stateB = i % 128;
                // The byte cast keeps the stored length within -128..127 after offset is added.
                dataLen = (byte) (dataBytes[keyA + index] + offset);
            } else {
                dataLen = (short) (shortData[keyA + index] + offset);
            }
        }

        // A zero or negative length returns an empty string without reading the table.
        if (dataLen > 0) {
            int i = stateB + 27;
            stateA = i % 128;
            int position;
            if (i % 2 == 0) {
                position = (index >>> dataLen) % 5 + keyA;
            } else {
                position = index + dataLen - 2 + keyA;
            }
            if (usingTable) {
                position += 1;
            }
            char c = (char) (firstChar + keyB);
            sb.append(c);
            stateB = (stateA + 41) % 128;
            for (int n = 1; n < dataLen; n++) {
                short value;
                if (dataBytes != null) {
                    // The cast to byte wraps the sum to 8 bits before the xor. Char addition then
                    // wraps at 16 bits.
                    value = (byte) (dataBytes[position] + shift);
                } else {
                    value = (short) (shortData[position] + shift);
                }
                // The table is read backwards, one slot per char after the first.
                position--;
                c += value ^ xorKey;
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static class PermissionRequestListener implements PermissionListener {
        final CompromisePresenter outer;
        final Activity activity;

        PermissionRequestListener(CompromisePresenter outer, Activity activity) {
            super();
            this.outer = outer;
            this.activity = activity;
        }

        @Override
        public void onPermissionGranted(PermissionGrantedResponse response) {
            CompromisePresenter.connectService(this.outer);
        }

        @Override
        public void onPermissionDenied(PermissionDeniedResponse response) {
            if(response.isPermanentlyDenied()) {
                ((Host)this.outer.getView()).showPermissionDenied();
            } else {
                // A non-permanent denial restarts the request through bindActivity, so the prompt can
                // appear again until the user denies permanently.
                this.outer.bindActivity(this.activity);
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
            ((Host)this.outer.getView()).showPermissionRationale(token);
        }
    }

    static class FirstBindCallback implements ErrorCallback {
        final CompromisePresenter outer;

        FirstBindCallback(CompromisePresenter outer) {
            super();
            this.outer = outer;
        }

        @Override
        public void onError(String message) {
            // Errors are ignored here.
        }

        /**
         * Only success unbinds; on error the binding stays as it is.
         */
        @Override
        public void onSuccess() {
            CompromisePresenter.unbind(this.outer);
        }
    }

    static class WalletListener implements ResultCallback {
        final CompromisePresenter outer;

        WalletListener(CompromisePresenter outer) {
            super();
            this.outer = outer;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFailure(Failure failure) {
            // Each failure type maps to a numbered case; types with no case show nothing.
            switch(FailureTypeMap.$SwitchMap$com$cysafen$cbp$application$Failure$Type[failure.type.ordinal()]) {
            case 1:
                // A disabled setting ends early with the request error; markUsed runs only when a retry
                // is offered.
                if(!this.outer.settings.isEnabled()) {
                    ((Host)this.outer.getView()).showRequestError();
                    break;
                }

                if(CompromisePresenter.getInstance().getFlagC().booleanValue()) {
                    ((Host)this.outer.getView()).showBlocked();
                    break;
                }

                this.outer.settings.markUsed();
                ((Host)this.outer.getView()).showRetry();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Same order as case 1, but a disabled setting shows the service error.
                if(!this.outer.settings.isEnabled()) {
                    ((Host)this.outer.getView()).showServiceError();
                    break;
                }

                if(!CompromisePresenter.getInstance().getFlagC().booleanValue()) {
                    this.outer.settings.markUsed();
                    ((Host)this.outer.getView()).showRetry();
                    break;
                }

                ((Host)this.outer.getView()).showBlocked();
                break;
            case 7:
                ((Host)this.outer.getView()).showUnavailable();
                break;
            default:
                break;
            }
        }

        @Override
        public void onSuccess(boolean shouldConnect, boolean flag, String text) {
            // Text and flag are stored before either branch, so they are kept even when unavailable is
            // shown.
            CompromisePresenter.getInstance().setTextF(text);
            CompromisePresenter.getInstance().setFlagB(Boolean.valueOf(flag));

            if(shouldConnect) {
                CompromisePresenter.ensureServiceConnected(this.outer);
            } else {
                ((Host)this.outer.getView()).showUnavailable();
            }
        }
    }
}
