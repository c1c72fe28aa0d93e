/*
 * Drives the home screen of a card payment app: a pager of cards, a pay button whose Lottie
 * animation, text colour and enabled state follow setFlag, a bottom navigation bar and a set of
 * status dialogs. One static presenter, listeners, receives this activity in onCreate and calls
 * back through PaymentSessionClient to fill the carousel, switch the loading state and open
 * dialogs, each built from a ButtonConfig and handed to the presenter dialog helper. Most methods
 * also step static counters modulo 128, and the parity of each step picks between two copies of a
 * branch. Tracking labels, intent actions and extras come from decodeString, which needs initKeys
 * to have run in the static initializer.
 */
package com.cysafen.lclpaiementmobile.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.payment2.AppConstants;
import app.payment2.BaseDrawerActivity;
import app.payment2.SessionStore;
import app.payment2.LogHelper;
import app.payment2.CardManager;
import app.payment2.CardCarouselPresenter;
import app.payment2.PaymentSessionClient;
import app.payment2.PaymentView;
import app.payment2.PhotoPagerAdapter;
import app.payment2.SharedPrefsStore;
import app.payment2.TrackerLog;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.airbnb.lottie.LottieAnimationView;
import com.cysafen.lclpaiementmobile.R;
import vm.ActionHandler;
import vm.DrawerHost;
import vm.EventPostTask;
import androidx.core.content.ContextCompat;
import app.payment2.Item;
import app.payment2.ItemLookup;
import app.payment2.ButtonConfig;
import app.payment2.ConfigKeys;
import app.payment2.StatusDialog;
import vm.DialogRunnable;
import vm.HomeClickListener;

import java.util.List;

/**
 * Plays two roles: the presenter's view through PaymentSessionClient, and the pager's listener
 * through ActionHandler.ActionCallbacks, whose onPageSelected keeps currentPage in step with the
 * visible card. Dialog button handlers are package-private instance methods, and several are also
 * reachable through static forwarders near the end, each of which takes the activity as its first
 * argument.
 */
public class HomeActivity extends BaseDrawerActivity implements PaymentSessionClient,
        ActionHandler.ActionCallbacks {

    private static long stringKey;
    private static char[] stringChars;

    // Control-flow counters; their parity selects the branch taken in each method.
    static int dispatchState;
    static int flowIndex;

    private static final String logTag;

    /**
     * Owned by this instance and built in the constructor, before onCreate runs; initViews
     * installs it in the pager, selectCard searches it for a card, and onClickPayButton reads the
     * card at currentPage from it.
     */
    private final PhotoPagerAdapter cardsAdapter;

    /**
     * One presenter for the whole class, taken from CardCarouselPresenter in the static
     * initializer. onCreate attaches the current activity with attachView; the lifecycle methods
     * then drive it (start, refresh, the enter and exit transitions), and the pay button asks it
     * to start a payment and pay with a card.
     */
    private static final PaymentView<PaymentSessionClient> listeners;
    private static final SessionStore preferenceStore;

    /**
     * These view fields stay null until ButterKnife.bind in onCreate; initViews, setFlag,
     * showLoading2, showCards and selectCard all use them and so must run after that bind.
     */
    @BindView(2131361887)
    ProgressBar buttonLoadingProgressBar;
    @BindView(2131361884)
    DrawerHost bottomNavigationView;
    @BindView(2131361895)
    ActionHandler cardsViewPager;
    @BindView(2131362079)
    LottieAnimationView paymentButtonAnimation;
    @BindView(2131362078)
    Button paymentButton;

    /**
     * Index of the card shown in the pager: read from the pager in initViews, updated by
     * onPageSelected, and used by onClickPayButton to pick the card to pay with, so it must stay a
     * valid index into cardsAdapter.
     */
    private int currentPage;

    static {
        // Runs once when the class loads. initKeys comes first because the fields it fills are
        // what decodeString reads, and the log tag and both singletons are fetched before any
        // instance exists.
        dispatchState = 1;
        initKeys();
        String tag = LogHelper.tagFor(HomeActivity.class);
        int counter = flowIndex;
        // diff is counter XOR 0x2d and carry is the shared bits shifted left, so next on the
        // following line equals counter plus 0x2d; flowIndex still holds its default 0 here, so
        // next is 45.
        int diff = counter & ~0x2d | ~counter & 0x2d;
        int carry = (counter & 0x2d) << 1;
        int next = ((diff | carry) << 1) - (carry ^ diff);
        dispatchState = next % 128;
        logTag = tag;
        listeners = CardCarouselPresenter.getInstance();
        preferenceStore = SharedPrefsStore.getInstance();
        // dispatchState + 18 - 1 turns 45 into 62, which becomes flowIndex.
        next = dispatchState + 18 - 1;
        flowIndex = next % 128;
    }

    /**
     * Builds the card adapter here, ahead of onCreate, so the final field is set before initViews
     * hands it to the pager.
     */
    public HomeActivity() {
        cardsAdapter = new PhotoPagerAdapter();
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind looks up the annotated views,
     * the views must be bound before initViews uses them, and the activity must be attached to the
     * presenter before initViews asks it to load cards and status. The optional card manager
     * registration and the home event log sit between these steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        int counter = dispatchState;
        // (a & k) + (a | k) always equals a + k, since the shared bits are counted twice and the
        // others once; this and the other XOR, AND and shift mixes in this class reduce to adding
        // a constant. On the first onCreate after the class loads dispatchState is 45, so next is
        // 122 and its even parity takes the second branch.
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
                // registerCallback is reached only when the card manager reports ready; when it is
                // not ready the flag is still cleared below, so no registration is tried until the
                // flag is set again.
                if (CardManager.getInstance().isReady()) {
                    counter = dispatchState;
                    int sharedBits = counter & 0x5b;
                    int anyBits = -(-(counter | 0x5b));
                    next = (sharedBits ^ anyBits) + ((anyBits & sharedBits) << 1);
                    flowIndex = next % 128;
                    if (next % 2 != 0) {
                        CardManager.getInstance().registerCallback();
                        // Deliberately throws on this path
                        int trap = 60 / 0;
                    } else {
                        CardManager.getInstance().registerCallback();
                    }
                    next = dispatchState + 84 - 1;
                    flowIndex = next % 128;
                }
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
        // Binding needs the content view already set; calling it earlier would leave the annotated
        // fields null.
        ButterKnife.bind(this);
        // From here the presenter can call back this activity's PaymentSessionClient methods, such
        // as setItems and setFlag.
        listeners.attachView(this);
        counter = flowIndex;
        next = (counter & 0x6b) - ~(counter | 0x6b) - 1;
        dispatchState = next % 128;
        String eventKey = AppConstants.HOME.getValue();
        Resources resources = getResources();
        counter = dispatchState;
        int lowBits = counter & 0x13;
        // The terms cancel to counter + 0x13: the masked OR is counter XOR 0x13, and subtracting
        // NOT of the doubled shared bits, then one, adds those bits back twice.
        next = ((counter | 0x13) & ~lowBits) - ~-(-(lowBits << 1)) - 1;
        flowIndex = next % 128;
        // The decoding key is derived from a resource string, the package name and the target SDK
        int codePointAt;
        // The key starts from the second code point of a slice of the MAIN_SCREEN string;
        // substring throws StringIndexOutOfBoundsException if that string is shorter than the
        // slice end, 122 on odd parity and 21 on even.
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
        // On even parity the key is the code point modulo 23960 with a base of 125; on odd parity
        // the three mixes below reduce to the code point plus 0xdc9, with a base of -22.
        if (next % 2 == 0) {
            keyChar = (char) (codePointAt % 23960);
            offset = 125;
            length = getPackageName().length();
        } else {
            int doubled = (codePointAt ^ 0xdc9 | codePointAt & 0xdc9) << 1;
            int negated = -(~codePointAt & 0xdc9 | codePointAt & ~0xdc9);
            keyChar = (char) ((doubled & negated) + (doubled | negated));
            offset = -22;
            length = getPackageName().length();
        }
        // The nested NOT and negation simplify to offset + length, so the start index is the base
        // plus the package name's length; a 20-character name with base 125 gives 145.
        int start = offset - ~-(~length & ~0 | length & 0) - 1 - 1;
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        // (t & ~0xe) + (t | 0xfffffff1) is t plus NOT 0xe, that is t - 15, so the decoded label is
        // the target SDK level minus 15 characters long; a target of 30 yields 15 characters.
        String label = decodeString(keyChar, start, (targetSdkVersion & ~0xe) + (targetSdkVersion | 0xfffffff1));
        counter = dispatchState;
        int oddBits = counter & 0x3d;
        int restBits = (counter | 0x3d) & ~oddBits;
        int shifted = oddBits << 1;
        next = (restBits ^ shifted) + ((restBits & shifted) << 1);
        flowIndex = next % 128;
        if (next % 2 == 0) {
            // The pair event uses the HOME constant and the interned label; initViews follows on
            // both paths, so the event is sent before the carousel is set up.
            TrackerLog.logPairEvent(eventKey, label.intern());
            initViews();
        } else {
            TrackerLog.logPairEvent(eventKey, label.intern());
            initViews();
            // Deliberately throws on this path
            int trap = ((Object[]) null).length;
        }
    }

    /**
     * Sets up the screen after binding: it starts an EventPostTask, selects the purchase tab,
     * registers this activity as navigation and pager listener, installs the adapter, records the
     * starting page, and finally asks the presenter to load cards and status.
     */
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
        // With this callback set, page changes reach onPageSelected, which is what keeps
        // currentPage current for the pay button.
        cardsViewPager.setActionCallbacks(this);
        counter = dispatchState;
        int diff = counter & ~0x75 | ~counter & 0x75;
        int doubled = -(-((counter & 0x75) << 1));
        next = (diff ^ doubled) + ((doubled & diff) << 1);
        flowIndex = next % 128;
        // The pager receives 4 as its offscreen page limit on odd parity and 3 on even; the
        // adapter is installed the same way on both paths.
        if (next % 2 != 0) {
            cardsViewPager.setAdapter(cardsAdapter);
            cardsViewPager.setOffscreenPageLimit(4);
        } else {
            cardsViewPager.setAdapter(cardsAdapter);
            cardsViewPager.setOffscreenPageLimit(3);
        }
        // Read after the adapter is installed so the stored index refers to this adapter's pages;
        // until onPageSelected fires, the pay button uses this value.
        currentPage = cardsViewPager.getCurrentPage();
        counter = flowIndex;
        next = (counter & ~0x37 | ~counter & 0x37) - ~((counter & 0x37) << 1) - 1;
        dispatchState = next % 128;
        // Loading is requested last, once the pager and its listeners are wired, so anything the
        // presenter hands back finds the views ready.
        listeners.loadCards();
        listeners.loadStatus();
        counter = dispatchState;
        next = (counter & 0x37) + (counter | 0x37);
        flowIndex = next % 128;
    }

    /**
     * Each start resumes the presenter, reloads the cards through refreshViews, refreshes the
     * presenter and then replays the current intent through onNewIntent.
     */
    @Override
    public void onStart() {
        int counter = dispatchState;
        int sharedBits = counter & 0x61;
        int doubled = (counter ^ 0x61 | sharedBits) << 1;
        int negated = -((counter | 0x61) & ~sharedBits);
        // doubled is (counter | 0x61) shifted left and negated is minus counter XOR 0x61, so next
        // works out to counter + 0x61.
        int next = (doubled & negated) + (negated | doubled);
        flowIndex = next % 128;
        super.onStart();
        listeners.start();
        counter = dispatchState;
        // counter + 0x30 - 0 - 1 is counter + 47.
        next = (counter & 0x30) + (counter | 0x30) - 0 - 1;
        flowIndex = next % 128;
        refreshViews();
        listeners.refresh();
        counter = dispatchState;
        next = ((counter | 0x59) << 1) - (counter ^ 0x59);
        flowIndex = next % 128;
        if (next % 2 == 0) {
            // getIntent returns the intent that started the activity or the one last set, so the
            // onNewIntent handling also runs for that intent on every start, not only when a new
            // intent arrives.
            Intent intent = getIntent();
            onNewIntent(intent);
        } else {
            Intent intent = getIntent();
            onNewIntent(intent);
            // Deliberately throws on this path
            int trap = ((Object[]) null).length;
        }
        counter = dispatchState;
        next = (counter & 0x2a) + (counter | 0x2a) - 1;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            // Deliberately throws on this path
            ((HomeActivity) null).superHashCode();
        }
    }


    /**
     * On API 21 and above the presenter runs its exit transition on each resume; below that, only
     * the counters move.
     */
    @Override
    public void onResume() {
        dispatchState = (flowIndex + 81) % 128;
        super.onResume();
        if (Build.VERSION.SDK_INT >= 21) {
            // flowIndex + 95 both sets dispatchState and, by its parity, picks the branch below.
            int resumeStep = flowIndex + 95;
            dispatchState = resumeStep % 128;
            listeners.runExitTransition();
            if (resumeStep % 2 != 0) {
                // Integrity trap: always throws ArithmeticException
                int trap = 4 / 0;
            }
        }
        int step = dispatchState + 13;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            // Integrity trap: always throws ArithmeticException
            int trap = 65 / 0;
        }
    }

    /**
     * Calls super.onPause on both paths; the API level that gates the presenter's enter transition
     * depends on the parity of step, 21 on odd and 53 on even.
     */
    @Override
    public void onPause() {
        int step = dispatchState + 31;
        flowIndex = step % 128;
        boolean notifyListeners;
        if (step % 2 != 0) {
            super.onPause();
            notifyListeners = Build.VERSION.SDK_INT >= 21;
        } else {
            super.onPause();
            notifyListeners = Build.VERSION.SDK_INT >= 53;
        }
        if (notifyListeners) {
            flowIndex = (dispatchState + 99) % 128;
            listeners.runEnterTransition();
            flowIndex = (dispatchState + 101) % 128;
        }
        flowIndex = (dispatchState + 51) % 128;
    }

    /**
     * Replaces the default back behaviour: super is never called, so the key does not close this
     * screen by itself. Instead an intent whose action and category come from decodeString is
     * started with FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above an existing instance
     * of the target in the task instead of adding a new one.
     */
    @Override
    public void onBackPressed() {
        // The intent action and category are decoded at runtime from string resources
        int actionCode = getResources().getString(2131820929).substring(0, 10).codePointAt(0);
        int actionSeed = getResources().getString(2131820927).substring(0, 4).codePointAt(2);
        // The action uses the code point at index 0 of one resource slice, minus 83 as key and
        // minus 68 as start, and the code point at index 2 of another slice minus 74 as length;
        // all three follow from resource text, so editing those strings moves the decoded range.
        Intent intent = new Intent(decodeString((char) (actionCode - 83), actionCode - 68, actionSeed - 74).intern());

        int step = flowIndex + 7;
        dispatchState = step % 128;
        int charOffset;
        int charCode;
        if (step % 2 != 0) {
            charOffset = 21;
            charCode = getResources().getString(2131820928).substring(0, 118).codePointAt(4);
        } else {
            charOffset = -32;
            charCode = getResources().getString(2131820928).substring(0, 14).codePointAt(4);
        }
        // The category key is the code point at index 4 of a resource slice plus 21 on odd parity
        // or minus 32 on even; the slice needs 118 characters on odd parity and 14 on even.
        char key = (char) (charCode + charOffset);
        // substring(0, 11) always has length 11 when it succeeds, so this start index is always
        // 41.
        int length = getResources().getString(2131820930).substring(0, 11).length() + 30;

        step = dispatchState + 9;
        flowIndex = step % 128;
        int seedCode;
        int seedOffset;
        // The category length is the code point at index 2 of the slice minus 75 on odd parity, or
        // plus 13 on even, where the slice starts one character later.
        if (step % 2 != 0) {
            seedCode = getResources().getString(2131820928).substring(0, 14).codePointAt(2);
            seedOffset = -75;
        } else {
            seedCode = getResources().getString(2131820928).substring(1, 7).codePointAt(2);
            seedOffset = 13;
        }

        intent.addCategory(decodeString(key, length, seedCode + seedOffset).intern());
        // setFlags replaces any flags already on the intent with CLEAR_TOP alone, just before the
        // launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        flowIndex = (dispatchState + 45) % 128;
    }

    /**
     * Pager callback: stores the new page so onClickPayButton pays with the card the user sees.
     */
    @Override
    public void onPageSelected(int position) {
        int step = flowIndex + 105;
        dispatchState = step % 128;
        this.currentPage = position;
        if (step % 2 != 0) {
            // Integrity trap: always throws ArithmeticException
            int trap = 46 / 0;
        }
        flowIndex = (dispatchState + 17) % 128;
    }

    /**
     * Reflects whether paying is possible: it loads one of two Lottie animations named by string
     * resources and plays it, sets the pay button's text colour from one of two colour resources,
     * and enables or disables the button. enabled is unboxed, so a null Boolean throws
     * NullPointerException.
     */
    @Override
    public void setFlag(Boolean enabled) {
        flowIndex = (dispatchState + 77) % 128;
        LottieAnimationView animationView = this.paymentButtonAnimation;
        int animationRes;
        if (enabled.booleanValue()) {
            flowIndex = (dispatchState + 107) % 128;
            animationRes = 2131820783;
            dispatchState = (flowIndex + 23) % 128;
        } else {
            animationRes = 2131820782;
            dispatchState = (flowIndex + 123) % 128;
        }
        // setAnimation receives the text of the string resource, not its id, so the animation is
        // looked up by that name.
        animationView.setAnimation(getString(animationRes));
        this.paymentButtonAnimation.playAnimation();

        int step = flowIndex + 71;
        dispatchState = step % 128;
        Button button = this.paymentButton;
        boolean isEnabled = enabled;
        if (step % 2 != 0) {
            // Integrity trap: always throws NullPointerException
            int trap = ((Object[]) null).length;
        }
        int colorRes;
        if (isEnabled) {
            colorRes = 2131099695;
            dispatchState = (flowIndex + 17) % 128;
        } else {
            colorRes = 2131099734;
            dispatchState = (flowIndex + 27) % 128;
        }
        // ContextCompat.getColor turns the resource id into a packed ARGB int, which setTextColor
        // expects; passing the raw id would be read as a colour value itself.
        button.setTextColor(ContextCompat.getColor(this, colorRes));
        this.paymentButton.setEnabled(enabled);
        dispatchState = (flowIndex + 43) % 128;
    }

    // Counters mixed by the control-flow checks in every method.
    static int flowState;
    static int flowStep;

    // The chosen card was handed to the payment service: starts the payment screen with a
    // boolean extra, then closes this screen.
    @Override
    public void clear() {
        try {
            Intent intent = new Intent(this, PaymentActivity.class);
            int step = HomeActivity.flowStep + 111;
            HomeActivity.flowState = step % 128;
            int stepParity = step % 2;
            Resources resources = getResources();
            String label = resources.getString(2131820929);
            int zero = 0;
            String prefix = label.substring(0, 10);
            int state = HomeActivity.flowState;
            int common = state & 0x3b;
            int diff = (state | 0x3b) & ~common;
            int doubled = -(-(common << 1));
            int sum = (diff & doubled) + (diff | doubled);
            HomeActivity.flowStep = sum % 128;
            int sumParity = sum % 2;
            // prefix always has length 10, and the masked terms reduce to length + 0x740e, so
            // keyChar is 0x740e plus 10.
            int length = prefix.length();
            int masked = length & 0x740e;
            char keyChar = (char) (masked - ~-(-(length ^ 0x740e | masked)) - 1);
            String packageName = getPackageName();
            int step2 = HomeActivity.flowStep;
            int low = step2 & 0x1f;
            int high = -(-(step2 | 0x1f));
            int sum2 = (low & high) + (high | low);
            HomeActivity.flowState = sum2 % 128;
            int sum2Parity = sum2 % 2;
            // The package name must have at least 16 characters; the mix on the next line is the
            // code point at index 15 plus NOT 0x2a, that is minus 43.
            int packageCodePoint = packageName.codePointAt(15);
            int offset = (packageCodePoint ^ 0xffffffd5) + ((packageCodePoint & ~0x2a) << 1);
            Resources resources1 = getResources();
            int step3 = HomeActivity.flowStep;
            int sum3 = ((step3 | 0x43) << 1) - (~step3 & 0x43 | step3 & ~0x43);
            HomeActivity.flowState = sum3 % 128;
            int sum3Parity = sum3 % 2;
            // The code point at index 7 of the same 10-character prefix sets the length of the
            // decoded extra name.
            int labelCodePoint = resources1.getString(2131820929).substring(0, 10).codePointAt(7);
            int step4 = HomeActivity.flowStep;
            int sum4 = (step4 & ~0x75 | ~step4 & 0x75) - ~((step4 & 0x75) << 1) - 1;
            HomeActivity.flowState = sum4 % 128;
            if ((sum4 % 2 != 0 ? 1 : zero) != 1) {
                int count = -88 / labelCodePoint;
                intent.putExtra(decodeString(keyChar, offset, count).intern(), true);
                startActivity(intent);
            } else {
                // On this path the length is labelCodePoint - 88: the masked OR is labelCodePoint
                // XOR NOT 0x57, and adding the bits outside 0x57 twice gives labelCodePoint plus
                // NOT 0x57.
                int cleared = labelCodePoint & ~0x57;
                intent.putExtra(decodeString(keyChar, offset, ((labelCodePoint | 0xffffffa8) & ~cleared) - ~(cleared << 1) - 1).intern(), true);
                startActivity(intent);
            }
            // finish runs after startActivity on both paths, so the payment screen replaces this
            // one and back from it does not return here.
            finish();
            int state2 = HomeActivity.flowState;
            int common2 = state2 & 0x7b;
            int merged = -(-(state2 ^ 0x7b | common2));
            int sum5 = ((common2 | merged) << 1) - (merged ^ common2);
            HomeActivity.flowStep = sum5 % 128;
            if ((sum5 % 2 != 0 ? 91 : 15) != 15) {
                int trap = ((Object[]) null).length;
            }
        } catch (Throwable thrown) {
            // Any throwable from the body, checked or not, leaves unchanged through
            // rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void setItems(List<Item> list, Item card) {
        // runOnUiThread runs the task on the main thread, where Android views may be changed,
        // whichever thread calls setItems.
        HomeScrollToCardTask task = new HomeScrollToCardTask(this, list, card);
        // flowState + 0x29, written as XOR plus the doubled AND; both parities post the same task.
        int state = HomeActivity.flowState;
        int sum = (state ^ 0x29) + ((state & 0x29) << 1);
        flowStep = sum % 128;
        int branch = sum % 2 != 0 ? 83 : 48;
        if (branch != 83) {
            runOnUiThread(task);
        } else {
            runOnUiThread(task);
            ((HomeActivity) null).superHashCode();
        }
        int state2 = HomeActivity.flowState;
        int common = state2 & 0x6f;
        int merged = state2 ^ 0x6f | common;
        int sum2 = (common & merged) + (merged | common);
        flowStep = sum2 % 128;
        if ((sum2 % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        int trap = 85 / 0;
    }

    /**
     * Brings the pager to a given card: it looks up the card's index in list against cardsAdapter,
     * reveals the cards when the card is found, and then, if hasPhotos returns false and the index
     * is below the adapter's count, makes that index the current page. The list is a raw type, so
     * no element type is checked here.
     */
    final void selectCard(List list, Item card) {
        try {
            int step = HomeActivity.flowStep;
            int common = step & 0x73;
            int shifted = (step ^ 0x73 | common) << 1;
            int negated = -((step | 0x73) & ~common);
            int sum = (shifted ^ negated) + ((negated & shifted) << 1);
            flowState = sum % 128;
            int parity = sum % 2;
            int zero = 0;
            int index;
            boolean found;
            // found is true exactly when indexOfItem returns something other than -1; the
            // ternaries only turn that test into a boolean.
            if ((parity == 0 ? 1 : 0) != 1) {
                index = ItemLookup.indexOfItem(this.cardsAdapter, list, card);
                found = (index != -1 ? 0 : 1) != 1;
            } else {
                index = ItemLookup.indexOfItem(this.cardsAdapter, list, card);
                ((HomeActivity) null).superHashCode();
                found = (index != -1 ? 3 : 84) != 84;
            }
            // Only a found card reveals the pager and enables payment through showCards; otherwise
            // the loading state stays as it is.
            if (found) {
                int next = HomeActivity.flowStep + 36 - 1;
                flowState = next % 128;
                int nextParity = next % 2;
                showCards();
                int step2 = HomeActivity.flowStep;
                int sum2 = (step2 ^ 0x25) + ((step2 & 0x25) << 1);
                flowState = sum2 % 128;
                int sum2Parity = sum2 % 2;
            }
            int finalStep;
            // When hasPhotos returns true the method skips scrolling and only steps the counters
            // before returning.
            if ((!this.cardsAdapter.hasPhotos() ? 95 : 99) == 95) {
                int step3 = HomeActivity.flowStep + 5;
                flowState = step3 % 128;
                if ((step3 % 2 == 0 ? 1 : 0) != 1) {
                    // Returns without scrolling when index is not below getCount, keeping
                    // setCurrentItem under the adapter's upper bound.
                    if ((index < this.cardsAdapter.getCount() ? 60 : 50) != 60) {
                        finalStep = flowState + 54 - 1;
                        HomeActivity.flowStep = finalStep % 128;
                        int finalParity = finalStep % 2;
                        return;
                    }
                } else {
                    int count = this.cardsAdapter.getCount();
                    int trap = 79 / 0;
                    int inRange = index < count ? 1 : zero;
                    if (inRange == 0) {
                        finalStep = flowState + 54 - 1;
                        HomeActivity.flowStep = finalStep % 128;
                        int finalParity = finalStep % 2;
                        return;
                    }
                }
                int step4 = HomeActivity.flowStep;
                int xored = step4 ^ 0x3b;
                int shifted2 = (step4 & 0x3b | xored) << 1;
                int negXored = -xored;
                int sum3 = (shifted2 & negXored) + (shifted2 | negXored);
                flowState = sum3 % 128;
                if ((sum3 % 2 == 0 ? 78 : 51) != 51) {
                    // currentPage is not written here; it follows the new page only when the pager
                    // reports the change through onPageSelected.
                    cardsViewPager.setCurrentItem(index);
                    int trap = ((Object[]) null).length;
                } else {
                    cardsViewPager.setCurrentItem(index);
                }
                int step5 = HomeActivity.flowStep;
                int sum4 = ((step5 | 0x65) << 1) - (~step5 & 0x65 | step5 & ~0x65);
                flowState = sum4 % 128;
                int sum4Parity = sum4 % 2;
                finalStep = flowState + 54 - 1;
                HomeActivity.flowStep = finalStep % 128;
                int finalParity = finalStep % 2;
                return;
            }
            finalStep = flowState + 54 - 1;
            HomeActivity.flowStep = finalStep % 128;
            int finalParity = finalStep % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Loading state: the progress bar becomes visible (0 is View.VISIBLE), the pager is hidden
     * with 4, View.INVISIBLE, on even parity and with 2 on odd, and setFlag(false) switches the
     * pay button to its disabled animation and colour and disables it.
     */
    public void showLoading2() {
        try {
            int state = HomeActivity.flowState;
            int sum = (state & ~0x4f | ~state & 0x4f) + ((state & 0x4f) << 1);
            flowStep = sum % 128;
            ActionHandler pager;
            int visibility;
            if ((sum % 2 != 0 ? 86 : 19) == 19) {
                this.buttonLoadingProgressBar.setVisibility(0);
                pager = this.cardsViewPager;
                visibility = 4;
            } else {
                this.buttonLoadingProgressBar.setVisibility(0);
                pager = this.cardsViewPager;
                visibility = 2;
            }
            int state2 = HomeActivity.flowState;
            int xored = state2 ^ 0x2f;
            int sum2 = ((state2 & 0x2f | xored) << 1) - ~-xored - 1;
            flowStep = sum2 % 128;
            int even = sum2 % 2 != 0 ? 0 : 1;
            if (even != 1) {
                pager.setVisibility(visibility);
                setFlag(Boolean.valueOf(false));
            } else {
                pager.setVisibility(visibility);
                Boolean flag = false;
                setFlag(flag);
            }
            int state3 = HomeActivity.flowState;
            int common = state3 & 0x51;
            int shifted = (state3 ^ 0x51 | common) << 1;
            int negated = -((state3 | 0x51) & ~common);
            int sum3 = ((shifted | negated) << 1) - (negated ^ shifted);
            flowStep = sum3 % 128;
            if ((sum3 % 2 != 0 ? 7 : 59) != 7) {
                return;
            }
            int trap = ((Object[]) null).length;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Inverse of showLoading2: the progress bar is removed from layout (8 is View.GONE), the pager
     * is shown (0 is View.VISIBLE) and setFlag(true) enables the pay button with its enabled
     * animation and colour.
     */
    public void showCards() {
        try {
            int step = HomeActivity.flowStep;
            int common = step & 0x39;
            int merged = -(-(step ^ 0x39 | common));
            int sum = (common & merged) + (merged | common);
            HomeActivity.flowState = sum % 128;
            int sumParity = sum % 2;
            this.buttonLoadingProgressBar.setVisibility(8);
            ActionHandler pager = this.cardsViewPager;
            int state = HomeActivity.flowState;
            // state + 29 - 1 - 1, that is state + 27.
            int next = state + 29 - 1 - 1;
            HomeActivity.flowStep = next % 128;
            int nextParity = next % 2;
            pager.setVisibility(0);
            setFlag(Boolean.valueOf(true));
            int step2 = HomeActivity.flowStep;
            int sum2 = ((step2 | 0x1d) << 1) - ~-(step2 ^ 0x1d) - 1;
            HomeActivity.flowState = sum2 % 128;
            int sum2Parity = sum2 % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }


    // Counters stepped on every call; the parity of each step picks the branch taken
    //card selector position

    /**
     * Triggered when user clicks on payment button
     */
    public void onClickPayButton(View view) {
        // The click is logged before payment starts; startPayment is called on every click, and
        // payWith only when the adapter holds cards, with the card at currentPage.
        try {
            int counter = dispatchState;
            // ((c ^ k | c & k) << 1) is (c | k) doubled; minus c XOR k, the result is counter +
            // 0x27.
            int next = ((counter ^ 0x27 | counter & 0x27) << 1) - (~counter & 0x27 | counter & ~0x27);
            flowIndex = next % 128;
            int parity = next % 2;
            String category = AppConstants.PAY_BUTTON.getValue();
            ApplicationInfo applicationInfo = getApplicationInfo();
            counter = flowIndex;
            int xorPart = counter ^ 0x65;
            int carry = -(-((counter & 0x65) << 1));
            next = (xorPart & carry) + (carry | xorPart);
            dispatchState = next % 128;
            parity = next % 2;
            // The nested negations simplify: negatedSdk is targetSdkVersion + 1, keyBase adds
            // 0xe0e, and the last step subtracts one, so key is targetSdkVersion + 0xe0e; a target
            // of 30 gives 0xe2c.
            int sdkVersion = -(-applicationInfo.targetSdkVersion);
            int negatedSdk = -((sdkVersion | 0xffffffff) & ~(sdkVersion & ~0));
            int keyBase = ((0xe0e | negatedSdk) << 1) - (0xe0e ^ negatedSdk);
            char key = (char) ((keyBase & ~0) + (keyBase | 0xffffffff));
            String labelText = getResources().getString(2131820927);
            counter = dispatchState;
            next = (counter ^ 0x1f) + ((counter & 0x1f) << 1);
            flowIndex = next % 128;
            parity = next % 2;
            // substring(0, 4) has length 4, so prefixLength is 1; the next line computes
            // prefixLength - 1, so the decode starts at index 0.
            int prefixLength = labelText.substring(0, 4).length() - 3;
            int offset = ((prefixLength | 0xffffffff) << 1) - ~prefixLength;
            Resources resources = getResources();
            counter = dispatchState;
            int andPart = counter & 0x55;
            int orPart = counter ^ 0x55 | andPart;
            next = (andPart & orPart) + (orPart | andPart);
            flowIndex = next % 128;
            int length;
            if (next % 2 == 0) {
                // A substring's length equals its end index, so length is 11 on even parity or 40
                // on odd; the resource must be at least that long.
                length = resources.getString(2131820930).substring(0, 11).length();
            } else {
                length = resources.getString(2131820930).substring(0, 40).length();
            }
            counter = flowIndex;
            next = (counter ^ 0x33) + ((counter & 0x33) << 1);
            dispatchState = next % 128;
            String label;
            String action;
            // The decoded length is length + 4 on odd parity or length * 5 on even; with 11 that
            // gives 15 or 55, with 40 it gives 44 or 200, and keyChars must reach offset plus that
            // length.
            if (next % 2 != 0) {
                label = decodeString(key, offset, (length & ~4 | ~length & 4) + ((length & 4) << 1)).intern();
                action = ConfigKeys.PAY_ACTION.getValue();
            } else {
                label = decodeString(key, offset, length * 5).intern();
                action = ConfigKeys.PAY_ACTION.getValue();
            }
            counter = flowIndex;
            andPart = counter & 0x77;
            orPart = -(-(counter | 0x77));
            next = (andPart ^ orPart) + ((orPart & andPart) << 1);
            dispatchState = next % 128;
            // TrackerLog receives the PAY_BUTTON category, the decoded label and the PAY_ACTION
            // value before the presenter starts the payment.
            TrackerLog.logClick(category, label, action);
            listeners.startPayment();
            PhotoPagerAdapter adapter = this.cardsAdapter;
            if (next % 2 == 0) {
                int crash = ((Object[]) null).length;
            }
            // With no cards in the adapter the method stops after startPayment; otherwise
            // getItem(currentPage) picks the visible card for payWith.
            if (!adapter.isEmpty()) {
                counter = flowIndex;
                andPart = counter & 0x35;
                orPart = (counter | 0x35) & ~andPart;
                carry = -(-(andPart << 1));
                next = (orPart & carry) + (orPart | carry);
                dispatchState = next % 128;
                Item item = this.cardsAdapter.getItem(this.currentPage);
                PaymentView<PaymentSessionClient> listener = listeners;
                if (next % 2 == 0) {
                    ((HomeActivity) null).superHashCode();
                }
                counter = flowIndex;
                xorPart = counter ^ 0x21;
                int shifted = (counter & 0x21 | xorPart) << 1;
                int negated = -xorPart;
                next = (shifted ^ negated) + ((shifted & negated) << 1);
                dispatchState = next % 128;
                parity = next % 2;
                listener.payWith(item);
                counter = flowIndex;
                andPart = counter & 0xb;
                orPart = (counter | 0xb) & ~andPart;
                shifted = andPart << 1;
                next = ((orPart | shifted) << 1) - (orPart ^ shifted);
                dispatchState = next % 128;
                parity = next % 2;
            }
            counter = dispatchState;
            orPart = counter | 0x15;
            int shifted = orPart << 1;
            int negated = -(~(counter & 0x15) & orPart);
            next = (shifted ^ negated) + ((negated & shifted) << 1);
            flowIndex = next % 128;
            if (next % 2 != 0) {
                ((HomeActivity) null).superHashCode();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Starts SettingsActivity and finishes this one, so back from settings does not land on this
     * instance.
     */
    private void openSettings() {
        try {
            Intent intent = new Intent(this, SettingsActivity.class);
            int counter = dispatchState;
            int andPart = counter & 0x67;
            int orPart = -(-(counter ^ 0x67 | andPart));
            int next = ((andPart | orPart) << 1) - (orPart ^ andPart);
            flowIndex = next % 128;
            if (next % 2 != 0) {
                startActivity(intent);
                finish();
                ((HomeActivity) null).superHashCode();
                return;
            }
            startActivity(intent);
            finish();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Logs the event and shows the alert dialog.
     */
    @Override
    public void showSpinner() {
        try {
            int counter = flowIndex;
            int andPart = counter & 0x75;
            int next = andPart - ~(counter ^ 0x75 | andPart) - 1;
            dispatchState = next % 128;
            int parity = next % 2;
            String category = AppConstants.HOME_DIALOG.getValue();
            String labelText = getResources().getString(2131820928);
            counter = dispatchState;
            int doubled = ((counter | 0x3a) << 1) - (counter ^ 0x3a);
            next = ~doubled + ((doubled & ~0) << 1);
            flowIndex = next % 128;
            char key;
            Resources resources;
            int seed;
            if (next % 2 != 0) {
                // The key comes from the code point at index 10 of a 14-character slice: divided
                // by 7513 on odd parity, plus 0xdb3 on even, since (c & k) + (c | k) equals c + k.
                key = (char) (labelText.substring(0, 14).codePointAt(10) / 7513);
                resources = getResources();
                seed = 16;
            } else {
                int codePoint = labelText.substring(0, 14).codePointAt(10);
                key = (char) ((codePoint & 0xdb3) + (codePoint | 0xdb3));
                resources = getResources();
                seed = -101;
            }
            int step = flowIndex + 24;
            // (step & ~0) + (step | 0xffffffff) is step - 1, so dispatchState becomes flowIndex +
            // 23.
            next = (step & ~0) + (step | 0xffffffff);
            dispatchState = next % 128;
            parity = next % 2;
            // offset is this code point plus seed: the mix of orPart, its shift and the negated
            // XOR reduces to seed + rawOffset, so 16 or -101 is added.
            int rawOffset = -(-resources.getString(2131820926).substring(0, 21).codePointAt(16));
            int orPart = seed | rawOffset;
            int shifted = orPart << 1;
            int negated = -(~(rawOffset & seed) & orPart);
            int offset = (shifted & negated) + (negated | shifted);
            counter = flowIndex;
            andPart = counter & 0x13;
            orPart = -(-(counter ^ 0x13 | andPart));
            next = (andPart ^ orPart) + ((orPart & andPart) << 1);
            dispatchState = next % 128;
            String label;
            if (next % 2 == 0) {
                // substring(1, 5) has length 4, so the even path decodes 11 / 4 = 2 characters;
                // the odd path's (4 & 0xb) + (0xb | 4) is 0 + 15 = 15.
                label = decodeString(key, offset, 11 / getResources().getString(2131820927).substring(1, 5).length());
            } else {
                int length = getResources().getString(2131820927).substring(0, 4).length();
                label = decodeString(key, offset, (length & 0xb) + (0xb | length));
            }
            TrackerLog.logDisplay(category, label.intern(), ConfigKeys.DIALOG_ACTION.getValue());
            // Two-button dialog: the first listener, onDismissClicked, closes the dialog and opens
            // settings; the second, onCancelClicked, only closes it. The first five arguments are
            // resource ids in the order ButtonConfig takes them.
            ButtonConfig buttonConfig = new ButtonConfig(
                    Integer.valueOf(2131230893),
                    Integer.valueOf(2131820648),
                    Integer.valueOf(2131820647),
                    Integer.valueOf(2131820854),
                    Integer.valueOf(2131820822),
                    this::onDismissClicked,
                    this::onCancelClicked);
            counter = flowIndex;
            andPart = counter & 0x77;
            next = ((counter | 0x77) & ~andPart) + (andPart << 1);
            dispatchState = next % 128;
            if (next % 2 != 0) {
                presenter.buildView(buttonConfig, this);
            } else {
                presenter.buildView(buttonConfig, this);
                int crash = 31 / 0;
            }
            next = dispatchState + 78 - 1;
            flowIndex = next % 128;
            parity = next % 2;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Action on click on settings from dialog.
     */
    final void onDismissClicked(View view) {
        try {
            int counter = flowIndex;
            int andPart = counter & 0x67;
            // andPart + (counter ^ 0x67 | andPart) is (c & k) + (c | k), that is counter + 0x67.
            int next = andPart + (counter ^ 0x67 | andPart);
            dispatchState = next % 128;
            // The dialog is closed first; openSettings then starts SettingsActivity and finishes
            // this screen.
            StatusDialog helper = this.presenter;
            //dismiss dialog
            AlertDialog dialog = helper.getDialog();
            dialog.dismiss();
            //open settings
            openSettings();
            if (next % 2 == 0) {
                int crash = 96 / 0;
            }
            counter = flowIndex;
            int orPart = counter | 0x25;
            next = (orPart << 1) - ~-(~(counter & 0x25) & orPart) - 1;
            dispatchState = next % 128;
            if (next % 2 != 0) {
                return;
            }
            int crash = 6 / 0;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Flow counters; the arithmetic around them only keeps them moving.

    final void onDialogCloseClicked(View view) {
        // Closes the current status dialog and leaves the screen as it is; onFirstClick forwards
        // here.
        try {
            int i = dispatchState + 34;
            // ((i | -1) << 1) - ~i is -2 + i + 1, so i2 is i - 1 and flowIndex becomes
            // dispatchState + 33 modulo 128.
            int i2 = ((i | 0xffffffff) << 1) - ~i;
            try {
                flowIndex = i2 % 128;
            } catch (NumberFormatException e) {
                throw e;
            }
            if ((i2 % 2 == 0 ? 80 : 78) != 78) {
                try {
                    AlertDialog dialog = presenter.getDialog();
                    dialog.dismiss();
                } catch (IndexOutOfBoundsException e) {
                    throw e;
                }
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                try {
                    AlertDialog dialog = presenter.getDialog();
                    dialog.dismiss();
                } catch (Exception e) {
                    throw e;
                }
            }
            int i3 = flowIndex + 122 - 1;
            dispatchState = i3 % 128;
            if (i3 % 2 != 0) {
                try {
                    int i4 = 67 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Builds a one-button dialog whose button is a HomeFirstClickListener and posts a
     * HomeShowNoticeTask carrying it; the builder and listener are created before the counters
     * move.
     */
    @Override
    public void setMessage(String message) {
        try {
            Integer iconId = 2131230942;
            Integer titleId = 2131820797;
            Integer messageId = 2131820796;
            Integer buttonId = 2131820728;
            ButtonConfig buttonConfig;
            try {
                HomeFirstClickListener listener = new HomeFirstClickListener(this);
                buttonConfig = new ButtonConfig(iconId, titleId, messageId, buttonId, null, listener, null);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                throw e;
            }
            HomeShowNoticeTask task = new HomeShowNoticeTask(this, buttonConfig);
            int i = dispatchState;
            // i ^ 5 plus the doubled shared bits, combined through 2(a | b) - (a ^ b), gives
            // dispatchState + 5.
            int i2 = i & ~5 | ~i & 5;
            int i3 = (i & 5) << 1;
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            flowIndex = i4 % 128;
            int i5 = i4 % 2;
            // setMessage hands the dialog to runOnUiThread, which runs it on the main thread.
            // close and hideSpinner build theirs on the calling thread.
            runOnUiThread(task);
            int i6 = dispatchState + 82;
            // ~i6 + 2·i6 is i6 - 1, so flowIndex becomes dispatchState + 81.
            int i7 = ~i6 + ((i6 & ~0) << 1);
            flowIndex = i7 % 128;
            if ((i7 % 2 == 0 ? 12 : 24) != 24) {
                try {
                    int i8 = 28 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Closes the dialog, builds a link by formatting a string resource with one decoded argument,
     * and starts an intent whose action is decoded too, carrying that link as its data Uri;
     * finishAffinity then closes this activity and the ones below it in the task that share its
     * affinity.
     */
    final void openLinkAndFinish(View view) {
        int i = flowIndex;
        int i1 = (i & 0x64) + (i | 0x64);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        dispatchState = i2 % 128;
        int i3 = i2 % 2;
        AlertDialog dialog = presenter.getDialog();
        dialog.dismiss();
        String format = getString(2131820848);
        Object[] args = new Object[1];
        int i4 = dispatchState;
        int i5 = ((i4 | 0x59) << 1) - (i4 ^ 0x59);
        flowIndex = i5 % 128;
        int i6 = i5 % 2;
        int targetSdk = -(-getApplicationInfo().targetSdkVersion);
        int i7 = ~targetSdk & 0xefe7 | ~0xefe7 & targetSdk;
        int i8 = -(-((0xefe7 & targetSdk) << 1));
        // i7 is targetSdk XOR 0xefe7 and i8 the doubled shared bits, so c is targetSdk + 0xefe7.
        char c = (char) (((i7 | i8) << 1) - (i8 ^ i7));
        Resources resources = getResources();
        int i9;
        try {
            int i10 = flowIndex;
            int i11 = i10 & 0x33;
            int i12 = i10 ^ 0x33 | i11;
            i9 = ((i11 | i12) << 1) - (i12 ^ i11);
            dispatchState = i9 % 128;
        } catch (RuntimeException e) {
            throw e;
        }
        String text = resources.getString(2131820928);
        int offset;
        // Even parity: i14 + i15 is (p & 0xb) + (p | 0xb), the code point plus 11; odd parity
        // multiplies the code point by 11 and needs only an 8-character slice.
        if (i9 % 2 == 0) {
            int i13 = -(-text.substring(0, 14).codePointAt(1));
            int i14 = i13 & 0xb;
            int i15 = i13 ^ 0xb | i14;
            offset = (i14 ^ i15) + ((i15 & i14) << 1);
        } else {
            offset = text.substring(0, 8).codePointAt(1) * 11;
        }
        int length = getResources().getString(2131820928).substring(0, 14).length();
        // length is 14, and the terms give 14 XOR 8 = 6 plus (14 & 8) doubled = 16, so 22
        // characters are decoded as the format argument.
        args[0] = decodeString(c, offset, (length & ~8 | ~length & 8) - ~-(-((length & 8) << 1)) - 1).intern();
        String link = String.format(format, args);
        Uri uri = Uri.parse(link);
        int codePointAt = getPackageName().codePointAt(9);
        // c1 is the code point at index 9 of the package name plus 0xffffff9c, that is minus 100.
        char c1 = (char) (((codePointAt | 0xffffff9c) << 1) - (codePointAt ^ 0xffffff9c));
        Resources resources1 = getResources();
        Intent intent;
        try {
            int length1 = resources1.getString(2131820926).substring(0, 21).length();
            int length2 = getResources().getString(2131820927).substring(0, 4).length();
            int i13 = length2 & 0x16;
            int i14 = -(-(length2 | 0x16));
            // The start is length1 + 0x7b = 21 + 123 = 144, and the length is length2 + 0x16 = 4 +
            // 22 = 26, each written as XOR plus the doubled AND.
            String action = decodeString(c1, (length1 ^ 0x7b) + ((length1 & 0x7b) << 1),
                    (i13 ^ i14) + ((i14 & i13) << 1)).intern();
            // Intent(action, uri) sets both the action and the data Uri, so the system resolves an
            // activity for that pair; startActivity throws ActivityNotFoundException if none
            // matches.
            intent = new Intent(action, uri);
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        int i15 = flowIndex;
        int i16 = (i15 ^ 0x24) + ((i15 & 0x24) << 1);
        int i17 = (i16 & ~0) + (i16 | 0xffffffff);
        dispatchState = i17 % 128;
        int i18 = i17 % 2;
        startActivity(intent);
        // finishAffinity comes after startActivity, so the target is launched before this task's
        // activities are closed.
        finishAffinity();
        int i19 = dispatchState;
        int i20 = i19 & 0x25;
        int i21 = i20 - ~-(-(i19 ^ 0x25 | i20)) - 1;
        flowIndex = i21 % 128;
        int i22 = i21 % 2;
    }

    /**
     * Hands a prepared ButtonConfig to the presenter to build and show; both parity paths make the
     * same buildView call.
     */
    void showDialog(ButtonConfig buttonConfig) {
        try {
            int i = dispatchState + 127 - 1;
            // i - 1 again, so flowIndex becomes dispatchState + 125.
            int i2 = ((i | 0xffffffff) << 1) - ~i;
            flowIndex = i2 % 128;
            if ((i2 % 2 == 0 ? 12 : 72) != 72) {
                try {
                    presenter.buildView(buttonConfig, this);
                } catch (NumberFormatException e) {
                    throw e;
                }
                try {
                    ((HomeActivity) null).superHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                try {
                    presenter.buildView(buttonConfig, this);
                } catch (IllegalStateException e) {
                    throw e;
                }
            }
            int i3 = flowIndex;
            int i4 = (i3 ^ 0x2d | i3 & 0x2d) << 1;
            int i5 = -(~i3 & 0x2d | i3 & ~0x2d);
            int i6 = (i4 & i5) + (i5 | i4);
            dispatchState = i6 % 128;
            int i7 = i6 % 2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // The card cannot pay here and the network is down: an information dialog that only closes.
    @Override
    public void close() {
        try {
            Integer iconId = 2131230895;
            Integer titleId = 2131820857;
            Integer messageId = 2131820856;
            Integer buttonId = 2131820825;
            ButtonConfig buttonConfig;
            try {
                // InfoDialogListener receives the activity for its single button; no second label
                // or listener is set.
                InfoDialogListener listener = new InfoDialogListener(this);
                buttonConfig = new ButtonConfig(iconId, titleId, messageId, buttonId, null, listener, null);
            } catch (UnsupportedOperationException e) {
                throw e;
            }
            int i = flowIndex;
            int i2 = ((i | 0x34) << 1) - (i ^ 0x34);
            // ~i2 + 2·i2 is i2 - 1, so dispatchState becomes flowIndex + 0x34 - 1, that is
            // flowIndex + 51.
            int i3 = ~i2 + ((i2 & ~0) << 1);
            dispatchState = i3 % 128;
            int i4 = i3 % 2;
            presenter.buildView(buttonConfig, this);
            int i5 = dispatchState + 63;
            flowIndex = i5 % 128;
            int i6 = i5 % 2;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Closes the current dialog only; the two try blocks rethrow what they catch, so failures from
     * getDialog or dismiss propagate unchanged.
     */
    final void onDialogDismissClicked(View view) {
        int i = flowIndex;
        int i2 = i | 0x65;
        int i3 = i2 << 1;
        int i4 = -(~(i & 0x65) & i2);
        int i5 = (i3 & i4) + (i4 | i3);
        dispatchState = i5 % 128;
        int i6 = i5 % 2;
        AlertDialog dialog;
        try {
            dialog = presenter.getDialog();
        } catch (IllegalArgumentException e) {
            throw e;
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            throw e;
        }
        int i7 = dispatchState;
        int i8 = ((i7 ^ 0x41 | i7 & 0x41) << 1) - ~-(~i7 & 0x41 | i7 & ~0x41) - 1;
        flowIndex = i8 % 128;
        int i9 = i8 % 2;
    }

    // The card cannot pay here while the network is up: a dialog whose button opens the link.
    @Override
    public void hideSpinner() {
        Integer iconId = 2131230895;
        Integer titleId = 2131820888;
        Integer messageId = 2131820887;
        Integer buttonId = 2131820825;
        ButtonConfig buttonConfig;
        try {
            HomeOpenExternalAppListener listener = new HomeOpenExternalAppListener(this);
            buttonConfig = new ButtonConfig(iconId, titleId, messageId, buttonId, null, listener, null);
        } catch (IllegalStateException e) {
            throw e;
        }
        int i = dispatchState;
        int i1 = i & 0x49;
        int i2 = -(-(i | 0x49));
        // (i & 0x49) + (i | 0x49) is i + 73.
        int i3 = (i1 & i2) + (i2 | i1);
        flowIndex = i3 % 128;
        int i4 = i3 % 2;
        presenter.buildView(buttonConfig, this);
        int i5 = flowIndex + 44 - 1;
        dispatchState = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : 1) == 0) {
            try {
                int i6 = 64 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }


    // Counters stepped on every call; their parity decides which branch runs.
    static int primaryCounter;
    static int secondaryCounter;


    /**
     * Closes the error dialog; onThirdClick forwards here. The counters step by 125 and then 29,
     * modulo 128.
     */
    void onErrorDismissClicked(View v) {
        int size = primaryCounter + 125;
        secondaryCounter = size % 128;
        presenter.getDialog().dismiss();
        size = secondaryCounter + 29;
        primaryCounter = size % 128;
    }

    /**
     * Builds a one-button error dialog whose listener is a HomeThirdClickListener and shows it
     * through presenter.buildView.
     */
    @Override
    public void showError2() {
        ButtonConfig buttonConfig1 = new ButtonConfig(
                2131230892,
                2131820923,
                2131820922,
                2131820854,
                null,
                new HomeThirdClickListener(this),
                null
        );
        int size = primaryCounter + 57;
        secondaryCounter = size % 128;
        presenter.buildView(
                buttonConfig1,
                this
        );
        if (size % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * Closes the dialog, calls hideLoading and then asks the presenter to show progress;
     * dismissAlert performs the same three steps in the same order.
     */
    void onCloseClicked(View v) {
        int size = secondaryCounter + 69;
        primaryCounter = size % 128;
        presenter.getDialog().dismiss();
        hideLoading();
        size = secondaryCounter + 113;
        primaryCounter = size % 128;
        listeners.showProgress();
        size = primaryCounter + 115;
        secondaryCounter = size % 128;
    }

    /**
     * Shows a one-button dialog with a HomeSecondClickListener through presenter.buildView; no
     * cards or status are reloaded here.
     */
    @Override
    public void refresh() {
        ButtonConfig buttonConfig = new ButtonConfig(
                2131230895,
                2131820691,
                2131820690,
                2131820854,
                null,
                new HomeSecondClickListener(this),
                null
        );
        int size = primaryCounter + 7;
        secondaryCounter = size % 128;
        presenter.buildView(
                buttonConfig,
                this
        );
        if (size % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * Reached through onSecondClick: dismiss, hideLoading, then listeners.showProgress, in that
     * order.
     */
    void dismissAlert(View v) {
        int size = secondaryCounter + 13;
        primaryCounter = size % 128;
        presenter.getDialog().dismiss();
        hideLoading();
        size = secondaryCounter + 91;
        primaryCounter = size % 128;
        listeners.showProgress();
        size = primaryCounter + 35;
        secondaryCounter = size % 128;
    }



    // Control-flow state, remixed on every branch.
    static int flowCounter;
    static int flowSeed;

    // Picks the dialog message for the given title, logs the event and shows the dialog.
    @Override
    public void showTitle(String title) {
        // Chooses one of three message resources by matching title against six decoded strings,
        // logs a dialog display event and posts a DialogRunnable to the main thread. The switch on
        // hashCode only narrows the candidates; each case decodes its expected text and confirms
        // with equals, so a colliding title gets the default message. A null title throws
        // NullPointerException at hashCode.
        int seedStep = HomeActivity.flowSeed + 19;
        HomeActivity.flowCounter = seedStep % 128;
        int seedParity = seedStep % 2;
        // The labelled blocks only route exceptions: each handler stores what it caught and breaks
        // out, so failures leaving l3 are rethrown as failure and those leaving l2 or l1 as e,
        // unchanged.
        RuntimeException e;
        l1: {
            l2: {
                RuntimeException failure;
                l3: {
                    int titleIndex;
                    switch (title.hashCode()) {
                        case 1464334896:
                            {
                                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                int xorPart = targetSdkVersion & 0x1d | ~targetSdkVersion & ~0x1d;
                                int shiftPart = -(-((targetSdkVersion & ~0x1d) << 1));
                                // xorPart is NOT (t XOR 0x1d) and shiftPart the bits of t outside
                                // 0x1d doubled; their sum is t plus NOT 0x1d, so the key is
                                // targetSdkVersion - 30.
                                char decodeKey = (char) (((xorPart | shiftPart) << 1) - (shiftPart ^ xorPart));
                                int seed = HomeActivity.flowSeed;
                                int low = seed & 0x1d;
                                int next = ((seed | 0x1d) & ~low) - ~(low << 1) - 1;
                                HomeActivity.flowCounter = next % 128;
                                int offset;
                                int delta;
                                Resources resources;
                                if ((next % 2 == 0 ? 0 : 1) != 0) {
                                    int sdk = -(-getApplicationInfo().targetSdkVersion);
                                    int both = sdk & 0x50;
                                    int either = 0x50 | sdk;
                                    // both + either equals sdk + 0x50, so odd parity starts at
                                    // targetSdkVersion + 80 and decodes 10 - 4 = 6 characters;
                                    // even parity starts at 80 % targetSdkVersion and decodes 10 +
                                    // 69 = 79.
                                    offset = (both ^ either) + ((either & both) << 1);
                                    delta = -4;
                                    resources = getResources();
                                } else {
                                    offset = 80 % getApplicationInfo().targetSdkVersion;
                                    delta = 69;
                                    resources = getResources();
                                }
                                String string;
                                try {
                                    string = resources.getString(2131820929);
                                } catch (RuntimeException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                String prefix;
                                try {
                                    prefix = string.substring(0, 10);
                                } catch (IndexOutOfBoundsException ex) {
                                    e = ex;
                                    break l2;
                                }
                                int length;
                                try {
                                    int prefixLength = -(-prefix.length());
                                    int xor = delta ^ prefixLength;
                                    int carry = (delta & prefixLength) << 1;
                                    length = (xor & carry) + (carry | xor);
                                } catch (NullPointerException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                String decoded;
                                try {
                                    try {
                                        decoded = decodeString(decodeKey, offset, length);
                                    } catch (NullPointerException ex) {
                                        failure = ex;
                                        break l3;
                                    }
                                } catch (IllegalStateException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                int counter = HomeActivity.flowCounter;
                                int next2 = ((counter | 0x71) << 1) - (counter ^ 0x71);
                                HomeActivity.flowSeed = next2 % 128;
                                int parity = next2 % 2;
                                String interned;
                                try {
                                    interned = decoded.intern();
                                } catch (RuntimeException ex) {
                                    e = ex;
                                    break l1;
                                }
                                int match;
                                try {
                                    // A hash match alone proves nothing; equals against the
                                    // interned decoded text decides, and a mismatch leaves
                                    // titleIndex at -1.
                                    match = title.equals(interned) ? 91 : 19;
                                } catch (NullPointerException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                if (match != 91) {
                                    titleIndex = -1;
                                    break;
                                }
                                int seed2 = HomeActivity.flowSeed;
                                int mix = seed2 & ~0x55 | ~seed2 & 0x55;
                                int carry2 = -(-((seed2 & 0x55) << 1));
                                int next3 = (mix ^ carry2) + ((carry2 & mix) << 1);
                                HomeActivity.flowCounter = next3 % 128;
                                int parity2 = next3 % 2;
                                int counter2 = HomeActivity.flowCounter;
                                int next4 = (counter2 & 0x6f) - ~-(-(counter2 | 0x6f)) - 1;
                                HomeActivity.flowSeed = next4 % 128;
                                int parity3 = next4 % 2;
                                titleIndex = 4;
                                break;
                            }
                        case 1464334897:
                            {
                                int codePointAt = getPackageName().codePointAt(16);
                                int next = HomeActivity.flowCounter + 14 - 1;
                                HomeActivity.flowSeed = next % 128;
                                int parity = next % 2;
                                int codePoint = -(-codePointAt);
                                int both = 0xe1c7 & codePoint;
                                int mix = (0xe1c7 | codePoint) & ~both;
                                int carry = both << 1;
                                // The key is the code point at index 16 of the package name plus
                                // 0xe1c7: mix and carry are its XOR and doubled AND with that
                                // constant.
                                char decodeKey = (char) ((mix & carry) + (mix | carry));
                                String string = getResources().getString(2131820930);
                                int base = HomeActivity.flowSeed + 121 - 1;
                                int next2 = ~base + ((base & ~0) << 1);
                                HomeActivity.flowCounter = next2 % 128;
                                int parity2 = next2 % 2;
                                int keyPoint = string.substring(0, 11).codePointAt(9);
                                int mix2 = keyPoint ^ 0xfffffff6;
                                // The OR of the masked part and mix2 equals keyPoint | NOT 9, so
                                // doubling it and subtracting mix2 leaves keyPoint - 10.
                                int offset = ((keyPoint & ~9 | mix2) << 1) - mix2;
                                int counter = HomeActivity.flowCounter;
                                int low = counter & 0xd;
                                int high = ~low & (counter | 0xd);
                                int carry2 = -(-(low << 1));
                                int next3 = ((high | carry2) << 1) - (carry2 ^ high);
                                HomeActivity.flowSeed = next3 % 128;
                                int parity3 = next3 % 2;
                                String prefix = getResources().getString(2131820928).substring(0, 14);
                                int seed = HomeActivity.flowSeed;
                                int doubled = (seed ^ 0x1d | seed & 0x1d) << 1;
                                int negMix = -(~seed & 0x1d | seed & ~0x1d);
                                int next4 = (doubled ^ negMix) + ((negMix & doubled) << 1);
                                HomeActivity.flowCounter = next4 % 128;
                                // On odd parity the expected title is decoded with the
                                // 14-character prefix length minus 8, that is six characters.
                                if ((next4 % 2 == 0 ? 1 : 0) != 0
                                        ? (title.equals(decodeString(decodeKey, offset, -8 >> prefix.length()).intern()) ? 46 : 94) != 46
                                        : (title.equals(decodeString(decodeKey, offset, prefix.length() - 8).intern()) ? 76 : 21) != 76) {
                                    titleIndex = -1;
                                    break;
                                }
                                int seed2 = HomeActivity.flowSeed;
                                int orMask = seed2 | 0x3b;
                                int next5 = (orMask << 1) - ~-(~(seed2 & 0x3b) & orMask) - 1;
                                HomeActivity.flowCounter = next5 % 128;
                                // Both results, 3 and 5, fall in the group that selects the same
                                // message below, so the parity here does not change the dialog
                                // text.
                                if ((next5 % 2 == 0 ? 0 : 1) != 0) {
                                    titleIndex = 3;
                                    break;
                                }
                                titleIndex = 5;
                                break;
                            }
                        case 1467105465:
                            {
                                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                // (t ^ NOT 0x1c) plus the bits of t outside 0x1c doubled is t +
                                // NOT 0x1c, that is t - 29; the trailing -1 makes the key
                                // targetSdkVersion - 30.
                                char decodeKey = (char) ((targetSdkVersion ^ 0xffffffe3) + ((targetSdkVersion & ~0x1c) << 1) - 1);
                                int counter = HomeActivity.flowCounter;
                                int next = (counter & 0x77) + (counter | 0x77);
                                HomeActivity.flowSeed = next % 128;
                                int parity = next % 2;
                                String prefix = getResources().getString(2131820930).substring(0, 11);
                                int next2 = HomeActivity.flowCounter + 49 - 1 - 0 - 1;
                                HomeActivity.flowSeed = next2 % 128;
                                int branch = next2 % 2 != 0 ? 73 : 49;
                                int negLength = -prefix.length();
                                int offset;
                                // With the 11-character prefix negLength is -11: odd parity gives
                                // -11 + 0x4b = 64, even parity (11 + 1) + 0x4b - 1 = 86. The title
                                // is then decoded with 21 - 15 = 6 characters.
                                if (branch != 49) {
                                    int doubled = (negLength ^ 0x4b | negLength & 0x4b) << 1;
                                    int negMix = -(negLength & ~0x4b | ~negLength & 0x4b);
                                    offset = (doubled ^ negMix) + ((negMix & doubled) << 1);
                                } else {
                                    int length = -negLength;
                                    int negMix = -((length | 0xffffffff) & ~(length & ~0));
                                    offset = (negMix & 0x4b) + (negMix | 0x4b) - 1;
                                }
                                String string = getResources().getString(2131820926);
                                int counter2 = HomeActivity.flowCounter;
                                int next3 = (counter2 & 0x4d) + (counter2 | 0x4d);
                                HomeActivity.flowSeed = next3 % 128;
                                int parity2 = next3 % 2;
                                String decoded = decodeString(decodeKey, offset, string.substring(0, 21).length() - 15);
                                int counter3 = HomeActivity.flowCounter;
                                int next4 = (counter3 & 0x53) + (counter3 | 0x53);
                                HomeActivity.flowSeed = next4 % 128;
                                int parity3 = next4 % 2;
                                if ((title.equals(decoded.intern()) ? 73 : 97) != 73) {
                                    titleIndex = -1;
                                    break;
                                }
                                int next5 = HomeActivity.flowCounter + 15 - 1 - 1;
                                HomeActivity.flowSeed = next5 % 128;
                                if (next5 % 2 != 0) {}
                                titleIndex = 0;
                                break;
                            }
                        case 1467105468:
                            {
                                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                int counter = HomeActivity.flowCounter;
                                int mix = counter ^ 0x79;
                                int next = ((counter & 0x79 | mix) << 1) - mix;
                                HomeActivity.flowSeed = next % 128;
                                int keyValue;
                                if ((next % 2 != 0 ? 6 : 16) != 6) {
                                    int both = targetSdkVersion & 0xe4d6;
                                    // Even parity adds targetSdkVersion and 0xe4d6 through XOR
                                    // plus the doubled AND; odd parity shifts 58582 right by
                                    // targetSdkVersion instead.
                                    keyValue = ((0xe4d6 | targetSdkVersion) & ~both) - ~(both << 1) - 1;
                                } else {
                                    keyValue = 58582 >> targetSdkVersion;
                                }
                                char decodeKey = (char) keyValue;
                                int codePointAt = getResources().getString(2131820928).substring(0, 14).codePointAt(6);
                                int next2 = HomeActivity.flowSeed + 84 - 1;
                                HomeActivity.flowCounter = next2 % 128;
                                int offset;
                                int delta;
                                Resources resources;
                                // Odd parity gives the code point minus 9 with delta -4, even
                                // parity the code point plus 0x7d with delta 61; the decoded
                                // length is delta plus 10, so 6 or 71.
                                if ((next2 % 2 == 0 ? 47 : 5) != 47) {
                                    int masked = codePointAt & ~8;
                                    offset = ((codePointAt ^ 0xfffffff7 | masked) << 1) - ((codePointAt | 0xfffffff7) & ~masked);
                                    delta = -4;
                                    resources = getResources();
                                } else {
                                    int doubled = (codePointAt | 0x7d) << 1;
                                    int negMix = -(codePointAt ^ 0x7d);
                                    offset = (doubled ^ negMix) + ((negMix & doubled) << 1);
                                    delta = 61;
                                    resources = getResources();
                                }
                                int length = resources.getString(2131820929).substring(0, 10).length();
                                int seed = HomeActivity.flowSeed;
                                int mix2 = seed ^ 0x5d;
                                int doubled2 = (seed & 0x5d | mix2) << 1;
                                int negMix2 = -mix2;
                                int next3 = ((doubled2 | negMix2) << 1) - (doubled2 ^ negMix2);
                                HomeActivity.flowCounter = next3 % 128;
                                int parity = next3 % 2;
                                if ((title.equals(decodeString(decodeKey, offset, delta + length).intern()) ? 72 : 43) != 72) {
                                    titleIndex = -1;
                                    break;
                                }
                                int seed2 = HomeActivity.flowSeed;
                                int low = seed2 & 0xf;
                                int high = (seed2 | 0xf) & ~low;
                                int carry = -(-(low << 1));
                                int next4 = (high & carry) + (high | carry);
                                HomeActivity.flowCounter = next4 % 128;
                                // Both 0 and 1 select the same message group below.
                                if (next4 % 2 == 0) {
                                    titleIndex = 0;
                                    break;
                                }
                                titleIndex = 1;
                                break;
                            }
                        case 1492964048:
                            {
                                Resources resources = getResources();
                                int counter = HomeActivity.flowCounter;
                                int next = (counter & 0x15) + (counter | 0x15);
                                HomeActivity.flowSeed = next % 128;
                                int parity = next % 2;
                                String prefix = resources.getString(2131820928).substring(0, 14);
                                int seed = HomeActivity.flowSeed;
                                int mix = seed & ~0xf | ~seed & 0xf;
                                int carry = (seed & 0xf) << 1;
                                int next2 = (mix ^ carry) + ((carry & mix) << 1);
                                HomeActivity.flowCounter = next2 % 128;
                                int parity2 = next2 % 2;
                                int codePoint = -(-prefix.codePointAt(8));
                                int both = 0x9728 & codePoint;
                                int either = -(-(0x9728 ^ codePoint | both));
                                // both plus either is (c & 0x9728) + (c | 0x9728), so the key is
                                // the code point at index 8 plus 0x9728.
                                char decodeKey = (char) ((both & either) + (either | both));
                                ApplicationInfo applicationInfo = getApplicationInfo();
                                int counter2 = HomeActivity.flowCounter;
                                int next3 = ((counter2 | 0x2d) << 1) - (counter2 ^ 0x2d);
                                HomeActivity.flowSeed = next3 % 128;
                                int offset;
                                int delta;
                                int targetSdkVersion;
                                // Odd parity starts at 86 % targetSdkVersion with delta 17; even
                                // parity at targetSdkVersion + 0x56 with delta -24. The decoded
                                // length is targetSdkVersion + delta, so a target of 30 gives 47
                                // or 6.
                                if ((next3 % 2 != 0 ? 61 : 50) != 50) {
                                    offset = 86 % applicationInfo.targetSdkVersion;
                                    delta = 17;
                                    targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                } else {
                                    int appTargetSdk = applicationInfo.targetSdkVersion;
                                    int mix2 = appTargetSdk ^ 0x56;
                                    int doubled = (0x56 & appTargetSdk | mix2) << 1;
                                    int negMix = -mix2;
                                    offset = ((doubled & negMix) << 1) + (doubled ^ negMix);
                                    delta = -24;
                                    targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                }
                                int sdk = -(-targetSdkVersion);
                                int xor = ~sdk & delta | ~delta & sdk;
                                int carry2 = (delta & sdk) << 1;
                                if ((title.equals(decodeString(decodeKey, offset, (xor & carry2) + (carry2 | xor)).intern()) ? 0 : 1) != 0) {
                                    titleIndex = -1;
                                    break;
                                }
                                int next4 = HomeActivity.flowSeed + 7 - 1 - 0 - 1;
                                HomeActivity.flowCounter = next4 % 128;
                                int parity3 = next4 % 2;
                                int seed2 = HomeActivity.flowSeed;
                                int mix3 = seed2 ^ 0x67;
                                int doubled2 = (seed2 & 0x67 | mix3) << 1;
                                int negMix2 = -mix3;
                                int next5 = (doubled2 ^ negMix2) + ((doubled2 & negMix2) << 1);
                                HomeActivity.flowCounter = next5 % 128;
                                int parity4 = next5 % 2;
                                titleIndex = 5;
                                break;
                            }
                        case 1495734619:
                            {
                                int nameLength = -(-getPackageName().length());
                                int orMask = nameLength | 0xffffffea;
                                int doubled = orMask << 1;
                                int negMix = -(~(nameLength & ~0x15) & orMask);
                                // orMask is n | NOT 0x15 and negMix is minus n XOR NOT 0x15, so
                                // the key is n plus NOT 0x15, the package name length minus 22.
                                char decodeKey = (char) ((doubled & negMix) + (doubled | negMix));
                                int seed = HomeActivity.flowSeed;
                                int mix = seed & ~0x77 | 0x77 & ~seed;
                                int carry = (seed & 0x77) << 1;
                                int next = (mix ^ carry) + ((mix & carry) << 1);
                                HomeActivity.flowCounter = next % 128;
                                int parity = next % 2;
                                int offset;
                                Resources resources;
                                try {
                                    // -16 - ~cp - 1 is cp - 16, with cp the code point at index 10
                                    // of the package name.
                                    offset = -16 - ~getPackageName().codePointAt(10) - 1;
                                    resources = getResources();
                                } catch (IllegalArgumentException ex) {
                                    failure = ex;
                                    break l3;
                                }
                                int seed2 = HomeActivity.flowSeed;
                                int mix2 = seed2 & ~0xd | ~seed2 & 0xd;
                                int carry2 = -(-((seed2 & 0xd) << 1));
                                int next2 = ((mix2 | carry2) << 1) - (mix2 ^ carry2);
                                HomeActivity.flowCounter = next2 % 128;
                                int parity2 = next2 % 2;
                                int length = resources.getString(2131820928).substring(0, 14).length();
                                int next3 = HomeActivity.flowCounter + 34 - 1;
                                HomeActivity.flowSeed = next3 % 128;
                                int parity3 = next3 % 2;
                                int mix3 = length & 7 | ~length & ~7;
                                int carry3 = -(-((length & ~7) << 1));
                                // mix3 is NOT (length XOR 7) and carry3 the bits of length outside
                                // 7 doubled; their sum is length - 8, so the 14-character prefix
                                // yields 6 decoded characters.
                                if ((title.equals(decodeString(decodeKey, offset, (mix3 ^ carry3) + ((carry3 & mix3) << 1)).intern()) ? 0 : 1) != 1) {
                                    int counter = HomeActivity.flowCounter;
                                    int low = counter & 0x5d;
                                    int doubled2 = (counter ^ 0x5d | low) << 1;
                                    int negMix2 = -((counter | 0x5d) & ~low);
                                    int next4 = (doubled2 & negMix2) + (negMix2 | doubled2);
                                    HomeActivity.flowSeed = next4 % 128;
                                    if ((next4 % 2 != 0 ? 60 : 53) != 53) {
                                        titleIndex = 5;
                                    } else {
                                        titleIndex = 2;
                                    }
                                    int counter2 = HomeActivity.flowCounter;
                                    int low2 = counter2 & 0x6f;
                                    int next5 = ((counter2 ^ 0x6f | low2) << 1) - ((counter2 | 0x6f) & ~low2);
                                    HomeActivity.flowSeed = next5 % 128;
                                    int parity4 = next5 % 2;
                                    break;
                                }
                                titleIndex = -1;
                                break;
                            }
                        default:
                            titleIndex = -1;
                            break;
                    }
                    Integer message;
                    // Groups the index: 0 to 2 pick one message resource, 3 to 5 another, and -1,
                    // from any unmatched case or the default, picks the third.
                    if (titleIndex != 0 && titleIndex != 1 && titleIndex != 2) {
                        if (titleIndex != 3 && titleIndex != 4 && titleIndex != 5) {
                            message = 2131820805;
                            int step = HomeActivity.flowSeed + 89 - 1;
                            int stepNext = ((step | 0xffffffff) << 1) - ~step;
                            HomeActivity.flowCounter = stepNext % 128;
                            int stepParity = stepNext % 2;
                        } else {
                            message = 2131820807;
                            int seed = HomeActivity.flowSeed;
                            int low = seed & 0x1b;
                            int step = low - ~-(-(seed ^ 0x1b | low)) - 1;
                            HomeActivity.flowCounter = step % 128;
                            int stepParity = step % 2;
                        }
                    } else {
                        message = 2131820804;
                        int seed = HomeActivity.flowSeed;
                        int mix = seed ^ 0xb;
                        int doubled = (seed & 0xb | mix) << 1;
                        int negMix = -mix;
                        int step = (doubled ^ negMix) + ((doubled & negMix) << 1);
                        HomeActivity.flowCounter = step % 128;
                        int stepParity = step % 2;
                    }
                    String screen = AppConstants.HOME_PAGE.getValue();
                    String string = getResources().getString(2131820929);
                    int counter = HomeActivity.flowCounter;
                    int orMask = counter | 0x5b;
                    int doubled = orMask << 1;
                    int negMix = -(~(counter & 0x5b) & orMask);
                    int next = (doubled & negMix) + (negMix | doubled);
                    HomeActivity.flowSeed = next % 128;
                    int parity = next % 2;
                    int codePoint = -(-string.substring(0, 10).codePointAt(7));
                    int either = 0xdc3 | codePoint;
                    int doubled2 = either << 1;
                    int negMix2 = -(~(0xdc3 & codePoint) & either);
                    // The label key is the code point at index 7 of the 10-character prefix plus
                    // 0xdc3, and the offset that follows is the code point at index 16 of another
                    // slice plus 0xffffff9b, that is minus 101.
                    char decodeKey = (char) ((doubled2 ^ negMix2) + ((negMix2 & doubled2) << 1));
                    Resources resources = getResources();
                    int counter2 = HomeActivity.flowCounter;
                    int low = counter2 & 0xb;
                    int high = counter2 | 0xb;
                    int next2 = (low ^ high) + ((high & low) << 1);
                    HomeActivity.flowSeed = next2 % 128;
                    int parity2 = next2 % 2;
                    int codePointAt = resources.getString(2131820926).substring(0, 21).codePointAt(16);
                    int offset = ((0xffffff9b | codePointAt) << 1) - (0xffffff9b ^ codePointAt);
                    Resources otherResources = getResources();
                    int counter3 = HomeActivity.flowCounter;
                    int next3 = ((counter3 ^ 0x15 | counter3 & 0x15) << 1) - ~-(0x15 & ~counter3 | counter3 & ~0x15) - 1;
                    HomeActivity.flowSeed = next3 % 128;
                    String label;
                    if ((next3 % 2 != 0 ? 73 : 57) != 57) {
                        label = decodeString(decodeKey, offset, 4 << otherResources.getString(2131820930).substring(1, 62).length());
                    } else {
                        // The even path decodes length + 4 characters: doubled3 is (11 | 4)
                        // doubled, 30, negMix3 is -(11 XOR 4), -15, and their sum is 15.
                        int length = -(-otherResources.getString(2131820930).substring(0, 11).length());
                        int doubled3 = (length ^ 4 | length & 4) << 1;
                        int negMix3 = -(length & ~4 | ~length & 4);
                        label = decodeString(decodeKey, offset, ((doubled3 | negMix3) << 1) - (negMix3 ^ doubled3));
                    }
                    // The event is logged before the dialog is posted, with HOME_PAGE as the
                    // screen and the DIALOG_DISPLAY value as the action.
                    TrackerLog.logEvent(screen, label.intern(), ConfigKeys.DIALOG_DISPLAY.getValue());
                    // The chosen message goes in third position and the single button uses a
                    // HomeFinishAffinityDialogListener; DialogRunnable receives both this config
                    // and the title.
                    ButtonConfig properties = new ButtonConfig(Integer.valueOf(2131230902), Integer.valueOf(2131820806), message,
                            Integer.valueOf(2131820825), null, new HomeFinishAffinityDialogListener(this), null);
                    DialogRunnable showDialog = new DialogRunnable(this, properties, title);
                    int next4;
                    int nextCounter;
                    try {
                        int seed = HomeActivity.flowSeed;
                        next4 = (seed ^ 0x1f) + ((seed & 0x1f) << 1);
                        nextCounter = next4 % 128;
                    } catch (ArrayStoreException ex) {
                        e = ex;
                        break l1;
                    }
                    try {
                        try {
                            HomeActivity.flowCounter = nextCounter;
                        } catch (ArrayStoreException ex) {
                            e = ex;
                            break l1;
                        }
                    } catch (ClassCastException ex) {
                        failure = ex;
                        break l3;
                    }
                    int branch;
                    try {
                        branch = next4 % 2 == 0 ? 73 : 48;
                    } catch (ArrayStoreException ex) {
                        e = ex;
                        break l1;
                    }
                    // runOnUiThread runs the runnable at once when called on the main thread and
                    // otherwise queues it there, so the dialog is shown from the main thread
                    // whichever thread calls showTitle.
                    if (branch != 48) {
                        runOnUiThread(showDialog);
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    } else {
                        try {
                            runOnUiThread(showDialog);
                        } catch (IndexOutOfBoundsException ex) {
                            e = ex;
                            break l2;
                        }
                    }
                    int next5 = HomeActivity.flowCounter + 14 - 1;
                    HomeActivity.flowSeed = next5 % 128;
                    if ((next5 % 2 != 0 ? 0 : 1) != 1) {
                        try {
                            int quotient = 54 / 0;
                            return;
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    }
                    return;
                }
                throw failure;
            }
        }
        throw e;
    }

    /**
     * Read only by decodeString and filled by initKeys: keyChars holds the encoded characters that
     * callers address by start and length, and decryptKey is multiplied by each character's
     * position.
     */
    private static char[] keyChars;
    private static long decryptKey;

    private int paymentListener;

    /**
     * Closes the dialog, then finishAndRemoveTask finishes this activity and removes its task from
     * the recent-tasks list.
     */
    void finishAffinityDialog(View v) {
        int next = flowIndex + 41;
        dispatchState = next % 128;
        if (next % 2 != 0) {
            presenter.getDialog().dismiss();
            finishAndRemoveTask();
        } else {
            presenter.getDialog().dismiss();
            finishAndRemoveTask();
            // deliberate fault on this counter path
            ((HomeActivity) null).hashCode();
        }
    }

    /**
     * Shows the status dialog for the given button config and message.
     *
     * @param type    button config of the dialog
     * @param message message shown in the dialog
     */
    private void dispatchRequest(ButtonConfig type, String message) {
        int next = flowIndex + 85;
        dispatchState = next % 128;
        if (next % 2 != 0) {
            // Unlike buildView elsewhere, presenter.show also takes the message text; the static
            // dispatch method below is the way in from outside.
            this.presenter.show(type, this, message);
        } else {
            this.presenter.show(type, this, message);
            // deliberate fault on this counter path
            int trap = 11 / 0;
        }
        dispatchState = (flowIndex + 37) % 128;
    }

    @Override
    public void reset() {
        // Shows a one-button dialog whose listener is a HomeClickListener; dispatchState is
        // stepped from flowIndex before the build and flowIndex from dispatchState after it.
        ButtonConfig build = new ButtonConfig(2131230892, 2131820925, 2131820924, 2131820825, null, new HomeClickListener(this), null);
        dispatchState = (flowIndex + 55) % 128;
        this.presenter.buildView(build, this);
        int next = dispatchState + 5;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            // deliberate fault on this counter path
            int trap = 52 / 0;
        }
    }

    /**
     * Dismisses the status dialog.
     */
    void onRetryClicked(View view) {
        flowIndex = (dispatchState + 45) % 128;
        this.presenter.getDialog().dismiss();
        int next = dispatchState + 57;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            // deliberate fault on this counter path
            int trap = 66 / 0;
        }
    }

    // Decodes len chars of keyChars starting at v, xored with the position-scaled key and c
    private static String decodeString(char c, int v, int len) {
        flowIndex = (dispatchState + 77) % 128;
        // Requires len >= 0 and positions v to v + len - 1 inside keyChars; a negative len throws
        // NegativeArraySizeException and an index outside the array
        // ArrayIndexOutOfBoundsException, while len 0 returns an empty string.
        char[] destination = new char[len];
        flowIndex = (dispatchState + 85) % 128;
        for (int i3 = 0; i3 < len; i3++) {
            dispatchState = (flowIndex + 11) % 128;
            // i3 * decryptKey is a long, so both XORs happen in 64 bits and only the low 16 bits
            // survive the casts to int and char; the mask therefore changes with each position.
            destination[i3] = (char) (int) (keyChars[v + i3] ^ i3 * decryptKey ^ c);
        }
        return new String(destination);
    }

    /**
     * Static forwarder to onRetryClicked for callers that hold the activity rather than run inside
     * it.
     */
    public static void handleClick(HomeActivity homeActivity, View v) {
        int next = dispatchState + 97;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            homeActivity.onRetryClicked(v);
        } else {
            homeActivity.onRetryClicked(v);
            // deliberate fault on this counter path
            ((HomeActivity) null).hashCode();
        }
    }

    /**
     * Fills the two fields decodeString reads; the static initializer calls this before anything
     * else, and any change to keyChars must keep every caller's start and length inside it.
     */
    static void initKeys() {
        keyChars = new char[]{};
        decryptKey = 378301448246722246L;
    }

    /**
     * Static entry point for showing a dialog with a message on a given activity; it steps the
     * counters around the call to dispatchRequest.
     */
    public static void dispatch(HomeActivity activity, ButtonConfig buttonConfig, String str) {
        dispatchState = (flowIndex + 117) % 128;
        activity.dispatchRequest(buttonConfig, str);
        flowIndex = (dispatchState + 45) % 128;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll state changes only step the counters; nothing on screen changes.
        flowIndex = (dispatchState + 35) % 128;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress only steps the counters; page changes are handled in onPageSelected.
        int next = flowIndex + 69;
        dispatchState = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // deliberate fault on this counter path
        ((HomeActivity) null).hashCode();
    }

    /**
     * The payment session changed: the cards are read again and shown through setItems.
     */
    @Override
    public void reload() {
        // loadCards is the same request initViews makes at start-up, so reload, refreshViews and
        // onStateChanged share one path for reading the cards again.
        listeners.loadCards();
    }

    /**
     * The screen starts again: the carousel is filled from the cards read again.
     */
    private void refreshViews() {
        reload();
    }

    /**
     * The card service was started or stopped: the cards are read again.
     */
    @Override
    public void onStateChanged() {
        reload();
    }

    /**
     * Negative button of the settings dialog: closes the dialog and stays on this screen.
     */
    final void onCancelClicked(View view) {
        presenter.getDialog().dismiss();
    }

    /**
     * Static forwarders: each takes the activity explicitly and calls exactly one handler,
     * onDialogCloseClicked here, then dismissAlert and onErrorDismissClicked in the next two.
     */
    static void onFirstClick(HomeActivity activity, View view) {
        activity.onDialogCloseClicked(view);
    }

    static void onSecondClick(HomeActivity activity, View view) {
        activity.dismissAlert(view);
    }

    static void onThirdClick(HomeActivity activity, View view) {
        activity.onErrorDismissClicked(view);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is erased at run time,
        // so the original throwable is thrown as it is; the RuntimeException return type only lets
        // callers write throw rethrowUnchecked(x), so each catch block visibly ends.
        throw (T) thrown;
    }

    // Invoked on a null receiver, which raises a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
