package com.cysafen.lclpaiementmobile.ui.activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.ProgressBar;
import app.payment2.AppConstants;
import app.payment2.BaseDrawerActivity;
import app.payment2.CardDatabase;
import app.payment2.LogHelper;
import app.payment2.ConnectionHolder;
import app.payment2.PaymentSession;
import app.payment2.PaymentSessionClient;
import app.payment2.PaymentView;
import app.payment2.PhotoPagerAdapter;
import app.payment2.ProviderFactory;
import app.payment2.TrackerLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.cysafen.lclpaiementmobile.R;
import vm.ActionHandler;
import vm.DrawerHost;
import vm.EventPostTask;

/**
 * Home screen that binds its views, attaches itself to the shared payment session and reloads
 * cards and status when created and on every start.
 */
public class HomeActivity extends BaseDrawerActivity implements PaymentSessionClient,
        ActionHandler.ActionCallbacks {

    private static long stringKey;
    private static char[] stringChars;

    // Control-flow counters; their parity selects the branch taken in each method.
    static int dispatchState;
    static int flowIndex;

    private static final String logTag;

    private final PhotoPagerAdapter cardsAdapter;

    private static final PaymentView<PaymentSessionClient> listeners;
    private static final CardDatabase preferenceStore;

    @BindView
    ProgressBar buttonLoadingProgressBar;
    @BindView
    DrawerHost bottomNavigationView;
    @BindView
    ActionHandler cardsViewPager;
    @BindView
    LottieAnimationView paymentButtonAnimation;
    @BindView
    Button paymentButton;

    private int currentPage;

    static {
        dispatchState = 1;
        initStringTable();
        String tag = LogHelper.tagFor(HomeActivity.class);
        int counter = flowIndex;
        int diff = counter & ~0x2d | ~counter & 0x2d;
        int carry = (counter & 0x2d) << 1;
        // Equals counter + 45, because the XOR term plus the shifted AND term is a carry-split
        // addition.
        int next = ((diff | carry) << 1) - (carry ^ diff);
        // Each update adds a positive amount to a non-negative counter and reduces it mod 128, so
        // both counters stay within 0..127.
        dispatchState = next % 128;
        logTag = tag;
        listeners = PaymentSession.getInstance();
        preferenceStore = ProviderFactory.getInstance();
        next = dispatchState + 18 - 1;
        flowIndex = next % 128;
    }

    public HomeActivity() {
        cardsAdapter = new PhotoPagerAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int counter = dispatchState;
        // Equals dispatchState + 77; since 77 is odd, the first branch runs exactly when
        // dispatchState is even.
        int next = (counter & 0x4d) + (counter | 0x4d);
        flowIndex = next % 128;
        if (next % 2 != 0) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home);
            // Deliberately throws on this path
            int trap = ((Object[]) null).length;
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home);
        }
        try {
            if (preferenceStore.getFlagI()) {
                counter = flowIndex;
                next = (counter & 0x79) + (counter | 0x79);
                dispatchState = next % 128;
                if (ConnectionHolder.getInstance().isReady()) {
                    counter = dispatchState;
                    int sharedBits = counter & 0x5b;
                    int anyBits = -(-(counter | 0x5b));
                    // Equals dispatchState + 91, because the double negation above leaves the OR
                    // unchanged.
                    next = (sharedBits ^ anyBits) + ((anyBits & sharedBits) << 1);
                    flowIndex = next % 128;
                    if (next % 2 != 0) {
                        ConnectionHolder.getInstance().registerCallback();
                        // Deliberately throws on this path
                        int trap = 60 / 0;
                    } else {
                        ConnectionHolder.getInstance().registerCallback();
                    }
                    next = dispatchState + 84 - 1;
                    flowIndex = next % 128;
                }
                // Cleared whether or not the connection was ready, so registration is tried at
                // most once per set flag; a RemoteException from registerCallback skips this line
                // and leaves the flag set.
                preferenceStore.setFlagI(false);
                counter = dispatchState;
                int commonBits = counter & 0x73;
                next = ((counter | 0x73) & ~commonBits) + (commonBits << 1);
                flowIndex = next % 128;
            }
            next = flowIndex + 98 - 0 - 1;
            dispatchState = next % 128;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Binding must come before initViews, which dereferences the bound views.
        ButterKnife.bind(this);
        listeners.attachView(this);
        counter = flowIndex;
        next = (counter & 0x6b) - ~(counter | 0x6b) - 1;
        dispatchState = next % 128;
        String eventKey = AppConstants.HOME.getValue();
        Resources resources = getResources();
        counter = dispatchState;
        int lowBits = counter & 0x13;
        // Simplifies to dispatchState + 19.
        next = ((counter | 0x13) & ~lowBits) - ~-(-(lowBits << 1)) - 1;
        flowIndex = next % 128;
        // The decoding key is derived from a resource string, the package name and the target SDK
        int codePointAt;
        if (next % 2 != 0) {
            codePointAt = resources.getString(R.string.MAIN_SCREEN).substring(1, 122).codePointAt(1);
        } else {
            codePointAt = resources.getString(R.string.MAIN_SCREEN).substring(0, 21).codePointAt(1);
        }
        counter = flowIndex;
        int maskBits = counter & 0x4f;
        int unionBits = -(-(0x4f | counter));
        next = (maskBits ^ unionBits) + ((unionBits & maskBits) << 1);
        dispatchState = next % 128;
        char keyChar;
        int offset;
        int length;
        if (next % 2 == 0) {
            keyChar = (char) (codePointAt % 23960);
            offset = 125;
            length = getPackageName().length();
        } else {
            // These three lines compute codePointAt + 0xdc9 (3529), and the char cast wraps the
            // result modulo 65536.
            int doubled = (codePointAt ^ 0xdc9 | codePointAt & 0xdc9) << 1;
            int negated = -(~codePointAt & 0xdc9 | codePointAt & ~0xdc9);
            keyChar = (char) ((doubled & negated) + (doubled | negated));
            offset = -22;
            length = getPackageName().length();
        }
        // Simplifies to offset + package-name length; with a 20-character name the start is 145 on
        // the even branch and -2 on the odd one.
        int start = offset - ~-(~length & ~0 | length & 0) - 1 - 1;
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        // The third argument simplifies to targetSdkVersion - 15, because 0xfffffff1 equals ~0xe
        // and (a & b) + (a | b) equals a + b; a target of 28 gives 13.
        String label = decodeString(keyChar, start, (targetSdkVersion & ~0xe) + (targetSdkVersion | 0xfffffff1));
        counter = dispatchState;
        int oddBits = counter & 0x3d;
        int restBits = (counter | 0x3d) & ~oddBits;
        int shifted = oddBits << 1;
        next = (restBits ^ shifted) + ((restBits & shifted) << 1);
        flowIndex = next % 128;
        if (next % 2 == 0) {
            TrackerLog.logPairEvent(eventKey, label.intern());
            initViews();
        } else {
            TrackerLog.logPairEvent(eventKey, label.intern());
            initViews();
            // Deliberately throws on this path
            int trap = ((Object[]) null).length;
        }
    }

    @Override
    public void initViews() {
        new EventPostTask(this).execute();
        int counter = dispatchState;
        int next = (counter & ~0x23 | ~counter & 0x23) + ((counter & 0x23) << 1);
        flowIndex = next % 128;
        bottomNavigationView.setSelectedItemId(R.id.action_purchase);
        counter = dispatchState;
        int sharedBits = counter & 0x2b;
        int restBits = (counter | 0x2b) & ~sharedBits;
        int carry = -(-(sharedBits << 1));
        next = (restBits ^ carry) + ((restBits & carry) << 1);
        flowIndex = next % 128;
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        cardsViewPager.setActionCallbacks(this);
        counter = dispatchState;
        int diff = counter & ~0x75 | ~counter & 0x75;
        int doubled = -(-((counter & 0x75) << 1));
        next = (diff ^ doubled) + ((doubled & diff) << 1);
        flowIndex = next % 128;
        if (next % 2 != 0) {
            cardsViewPager.setAdapter(cardsAdapter);
            cardsViewPager.setOffscreenPageLimit(4);
        } else {
            cardsViewPager.setAdapter(cardsAdapter);
            cardsViewPager.setOffscreenPageLimit(3);
        }
        // Read after the adapter is attached, so it reflects the pager's position with its pages
        // present.
        currentPage = cardsViewPager.getCurrentPage();
        counter = flowIndex;
        next = (counter & ~0x37 | ~counter & 0x37) - ~((counter & 0x37) << 1) - 1;
        dispatchState = next % 128;
        listeners.loadCards();
        listeners.loadStatus();
        counter = dispatchState;
        next = (counter & 0x37) + (counter | 0x37);
        flowIndex = next % 128;
    }

    @Override
    public void onStart() {
        int counter = dispatchState;
        int sharedBits = counter & 0x61;
        int doubled = (counter ^ 0x61 | sharedBits) << 1;
        int negated = -((counter | 0x61) & ~sharedBits);
        int next = (doubled & negated) + (negated | doubled);
        flowIndex = next % 128;
        super.onStart();
        listeners.start();
        counter = dispatchState;
        next = (counter & 0x30) + (counter | 0x30) - 0 - 1;
        flowIndex = next % 128;
        refreshViews();
        listeners.refresh();
        counter = dispatchState;
        // Equals dispatchState + 89, so the throwing branch runs when dispatchState is even.
        next = ((counter | 0x59) << 1) - (counter ^ 0x59);
        flowIndex = next % 128;
        if (next % 2 == 0) {
            Intent intent = getIntent();
            // The launch intent goes through the same handler as later intents, and it is handled
            // again on every start.
            onNewIntent(intent);
        } else {
            Intent intent = getIntent();
            onNewIntent(intent);
            // Deliberately throws on this path
            int trap = ((Object[]) null).length;
        }
        counter = dispatchState;
        // Equals dispatchState + 41, which is also odd exactly when dispatchState is even.
        next = (counter & 0x2a) + (counter | 0x2a) - 1;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            // Deliberately throws on this path
            ((HomeActivity) null).superHashCode();
        }
    }

}
