/*
 * Serves one shared presenter for either the home payment panel or the default-card screen,
 * depending on which view is attached. It passes card-service work to the shared CardManager and
 * checks whether its contactless service is the default NFC payment service. Card ids go to the
 * bound IServiceEntryPoint, and EventBus events become calls on the attached view. The static
 * SessionStore keeps the last card state and contract text across calls. The TimerController flag
 * links startPayment to onWrongPin. Callers obtain the presenter with getInstance and then attach
 * a view before any view-facing handler runs.
 */
package app.payment2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.IBinder;
import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.ContactlessEntryPoint;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.lclpaiementmobile.app.App;
import com.cysafen.lclpaiementmobile.data.db.AppDatabase;

import java.util.List;

import vm.CharCipher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter of the home screen (a PaymentPanel) and of the default-card screen (an
 * ActiveSession, the Session contract's view: setListener, reset), whichever is attached.
 */
public class CardCarouselPresenter<V extends ViewContract> extends BasePresenter implements PaymentView, Session {
    /**
     * Preference-backed store read and written by syncCardState and by the entry-point success
     * callback in setListener; it outlives any one attached view.
     */
    private static final SessionStore cardState;
    private static final String tag;
    private static final AppDatabase database;
    /**
     * Created lazily by getInstance; every caller shares this one presenter and whatever view was
     * attached last.
     */
    private static CardCarouselPresenter instance=null;
    // Mixed on every call; the parity of the mixed values selects the faulting branches.
    static int stateCounter = 1;
    private static char keyThree;
    private static char keyOne;
    static final CardManager cardManager;
    /**
     * Gates cardManager.synchronize in updateIfConnected on network availability.
     */
    static final NetworkChecker sessionGuard;
    private static char keyFour;
    private static char keyTwo;
    static int sequenceCounter;

    static {
        // Must run first: decodeString reads the four keys, so they have to be set before anything
        // in the class decodes text.
        initKeys();
        int i = sequenceCounter + 0x58 - 1;
        // Both counters are reduced modulo 128, so they stay within 0..127; here sequenceCounter
        // is still 0, so i is 87 and stateCounter becomes 87.
        stateCounter = i % 128;
        tag = LogHelper.tagFor(CardCarouselPresenter.class);
        cardManager = CardManager.getInstance();
        cardState = SharedPrefsStore.getInstance();
        database = AppDatabase.getInstance();
        NetworkChecker checker = new NetworkChecker();
        int i1 = sequenceCounter + 1;
        stateCounter = i1 % 128;
        sessionGuard = checker;
        int i2 = stateCounter + 0x28 - 1;
        sequenceCounter = i2 % 128;
    }

    /**
     * Keys are handed to CharCipher.decipher in the order one, two, four, three, not in the order
     * declared here.
     */
    static void initKeys() {
        keyOne = 40029;
        keyTwo = 1273;
        keyThree = 62977;
        keyFour = 4393;
    }

    /**
     * Returns the shared presenter, building it on first use when Validator.isNull reports that
     * the held instance is null.
     */
    public static CardCarouselPresenter getInstance() {
        int i = sequenceCounter + 0x29;
        stateCounter = i % 128;
        Object[] args = new Object[1];
        // From the state left by class init, i is 81, so the odd branch is taken and the instance
        // goes into the only slot of args.
        if (i % 2 != 0) {
            args[0] = instance;
        } else {
            args[1] = instance;
        }
        if (Validator.isNull(args)) {
            instance = new CardCarouselPresenter();
            int i1 = sequenceCounter + 80 - 1;
            stateCounter = i1 % 128;
        }
        CardCarouselPresenter result = instance;
        int i2 = stateCounter + 0x45;
        sequenceCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 15 / 0;
        }
        return result;
    }

    /**
     * Private, so the single instance can only be reached through getInstance.
     */
    private CardCarouselPresenter() {
    }

    /**
     * Runs the base attach with the new view, then start, so one attach call both binds the screen
     * and starts it.
     */
    public void attach(ViewContract v) {
        int i = stateCounter + 100 - 1;
        sequenceCounter = i % 128;
        super.attach(v);
        start();
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i1 = stateCounter + 0x2b;
        sequenceCounter = i1 % 128;
        if (i1 % 2 != 0) {
            ((CardCarouselPresenter) null).hashCode();
        }
    }

    @Override
    public void start3() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(App.getAppContext());
        if (adapter == null) {
            // No NFC, no payment service to choose: the payment screen tells the user.
            return;
        }
        // Asks the system whether ContactlessEntryPoint is the default service for the decoded
        // category. Only when it is not does the method open the decoded system screen to change
        // the default.
        CardEmulation instance3 = CardEmulation.getInstance(adapter);
        ComponentName componentName = new ComponentName(App.getAppContext(), ContactlessEntryPoint.class.getCanonicalName());
        int i = sequenceCounter + 0x13;
        stateCounter = i % 128;
        boolean isDefault = instance3.isDefaultServiceForCategory(componentName, decodeString(new char[]{}).intern());
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (!isDefault) {
            Intent intent = new Intent(decodeString(new char[]{}).intern());
            int i1 = stateCounter + 12 - 1;
            sequenceCounter = i1 % 128;
            // This value is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed because the activity is
            // started from the application context rather than from an Activity.
            intent.addFlags(268435456);
            String key = decodeString(new char[]{}).intern();
            int i2 = stateCounter + 0x55;
            sequenceCounter = i2 % 128;
            intent.putExtra(key, decodeString(new char[]{}).intern());
            int i3 = sequenceCounter + 0x71;
            stateCounter = i3 % 128;
            intent.putExtra(decodeString(new char[]{}).intern(), componentName);
            App.getAppContext().startActivity(intent);
            int i4 = stateCounter + 0x40 - 1;
            sequenceCounter = i4 % 128;
        }
        int i5 = stateCounter + 0x44 - 1;
        sequenceCounter = i5 % 128;
    }

    @Override
    public void stop3() {
        // Loads cards asynchronously; the PaymentSession$1 callback receives this presenter so it
        // can act on the result later.
        CardLoader loader = new CardLoader();
        Context context = App.getAppContext();
        PageLoader callback = new PaymentSession$1(this);
        loader.load(context, callback);
        int i = stateCounter + 63;
        sequenceCounter = i % 128;
    }

    @Override
    public void showProgress() {
        int i = stateCounter + 0x4b;
        sequenceCounter = i % 128;
        // Only asks the card manager for an update; the view is not touched here.
        cardManager.requestUpdate();
        int i1 = stateCounter + 0x27;
        sequenceCounter = i1 % 128;
        if (i1 % 2 != 0) {
            ((CardCarouselPresenter) null).hashCode();
        }
    }

    @Override
    public void showItem(Item card) {
        int i = sequenceCounter + 9;
        stateCounter = i % 128;
        ((PaymentPanel) getSession()).setFlag(false);
        CardLoader loader = new CardLoader();
        Context context = App.getAppContext();
        // Unlike stop3, the callback also receives the chosen card, so the result can be tied to
        // that card.
        PageLoader callback = new PaymentSession$2(this, card);
        int i1 = sequenceCounter + 0x1f;
        stateCounter = i1 % 128;
        loader.load(context, callback);
        if (i1 % 2 == 0) {
            int i2 = 13 / 0;
        }
        int i3 = stateCounter + 0x37;
        sequenceCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 68 / 0;
        }
    }

    @Override
    public void hideProgress() {
        // The work is handed to cardManager.execute instead of being run directly in this method.
        cardManager.execute(new PaymentSession$3(this));
        int i = sequenceCounter + 0x71;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Synchronizes only when NetworkChecker reports a network. Without one, nothing happens and no
     * retry is scheduled here.
     */
    final void updateIfConnected() {
        int i = stateCounter + 0x49;
        sequenceCounter = i % 128;
        boolean connected = sessionGuard.isNetworkAvailable();
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (connected) {
            cardManager.synchronize();
            int i1 = sequenceCounter + 0x51;
            stateCounter = i1 % 128;
        }
        int i2 = sequenceCounter + 0x1d;
        stateCounter = i2 % 128;
    }

    final void closeSession() {
        int i = stateCounter + 0x25;
        sequenceCounter = i % 128;
        // Closing is left entirely to the card manager; the attached view and the stored state are
        // not changed.
        cardManager.close();
        int i1 = stateCounter + 0x6f;
        sequenceCounter = i1 % 128;
        if (i1 % 2 != 0) {
            ((CardCarouselPresenter) null).hashCode();
        }
    }

    final void registerSessionCallback() {
        // Gives a SessionCallback tied to this presenter to the card manager to run.
        cardManager.execute(new SessionCallback(this));
        int i = sequenceCounter + 39 - 1 - 1;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    final void syncCardState() {
        int i = sequenceCounter + 0x3b;
        stateCounter = i % 128;
        // The manager's current state is compared with the state last saved in the preference
        // store.
        Boolean state = cardManager.getState();
        if (state != cardState.getState()) {
            int i1 = sequenceCounter + 0x1d;
            stateCounter = i1 % 128;
            ((PaymentPanel) getSession()).onStateChanged();
            if (i1 % 2 == 0) {
                ((CardCarouselPresenter) null).hashCode();
            }
            int i2 = sequenceCounter + 0x43;
            stateCounter = i2 % 128;
            cardState.setState(cardManager.getState());
            if (i2 % 2 == 0) {
                int i3 = 65 / 0;
            }
        }
        int i4 = stateCounter + 64 - 1;
        sequenceCounter = i4 % 128;
    }

    final void connectEntryPoint(Item card) {
        int i = stateCounter + 0x39;
        sequenceCounter = i % 128;
        // The entry point is passed on as returned. setListener is the method that returns early
        // when it is null.
        IServiceEntryPoint point = cardManager.getEntryPoint();
        if (i % 2 != 0) {
            ((CardCarouselPresenter) null).hashCode();
        }
        // The request bundles presenter, entry point and card, and cardManager.execute runs it.
        EntryPointRequest request = new EntryPointRequest(this, point, card);
        int i1 = stateCounter + 8 - 1;
        sequenceCounter = i1 % 128;
        cardManager.execute(request);
        if (i1 % 2 != 0) {
            int i2 = 40 / 0;
        }
    }

    final void dispatchToEntryPoint(IServiceEntryPoint iServiceEntryPoint, Item card) {
        try {
            // Submits the card's dcId over the binder interface. PaymentSession$4 receives the
            // service's answer.
            iServiceEntryPoint.submitCardId(card.getDcId(), new PaymentSession$4(this));
            int i = stateCounter + 0x3f;
            sequenceCounter = i % 128;
        } catch (RemoteException ignored) {
            // a failed remote call is dropped
        }
        int i1 = sequenceCounter + 0x5f;
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The pay button: a wrong mobile PIN of the payment that starts now resets the home screen
     * once (onWrongPin), then this NFC payment service is made the default one if it is not.
     */
    @Override
    public void startPayment() {
        // Arms the one-shot reset in onWrongPin before the NFC check runs.
        TimerController.getInstance().setEnabled(Boolean.TRUE);
        // On a device without NFC this returns at once, and the timer flag stays set.
        start3();
    }

    /**
     * Re-registers the observer on the shared card service connection.
     */
    @Override
    public void reset() {
        cardManager.startListening();
    }

    @Override
    public void setListener(final Item cardInfo) {
        // Unlike dispatchToEntryPoint, this path checks the bound service itself and answers
        // through an inline callback.
        IServiceEntryPoint entryPoint = cardManager.getEntryPoint();
        // Nothing to do while the service is not bound
        if (Validator.isNull(entryPoint)) {
            return;
        }
        try {
            // The callback captures cardInfo, so a later success stores the contract of the card
            // that was submitted here.
            entryPoint.submitCardId(cardInfo.getDcId(), new Callback() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onSuccess() {
                    // Only on success: store the card's contract text, then redraw the screen.
                    cardState.setTextH(cardInfo.getContractCard());
                    ((ActiveSession) getView()).refresh();
                }

                // A failure leaves the stored contract and the view unchanged.
                @Override
                public void onFailure(Failure failure) {
                }
            });
        } catch (RemoteException e) {
            // A failed call to the service is ignored
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDisplayCardOnCarouselRequest(CardSelection cardSelection) {
        // BACKGROUND mode means EventBus delivers off the main thread when the event is posted
        // from it. The card screen gets replace; any other view is treated as the payment panel
        // and gets setItems.
        if (getView() instanceof ActiveSession) {
            ActiveSession view = (ActiveSession) getView();
            List<Item> entries = cardSelection.getEntries();
            Item selected = cardSelection.getSelected();
            view.replace(entries, selected);
            return;
        }
        int i = stateCounter + 0x1d;
        sequenceCounter = i % 128;
        // getSession is cast to PaymentPanel without a check, so this path expects the home panel
        // to be attached.
        PaymentPanel panel = (PaymentPanel) getSession();
        List<Item> entries = cardSelection.getEntries();
        int i1 = stateCounter + 0x7b;
        sequenceCounter = i1 % 128;
        Item selected = cardSelection.getSelected();
        panel.setItems(entries, selected);
        int i2 = stateCounter + 1;
        sequenceCounter = i2 % 128;
    }

    /**
     * The event is sticky, so a presenter that registers after it was posted still receives it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onSaveMadatoryUpdateSuccess(TextHolder textHolder) {
        int i = sequenceCounter + 0x19;
        stateCounter = i % 128;
        // The sticky copy is removed first, so the message is not delivered again on a later
        // registration.
        EventBusHolder.eventBus.removeStickyEvent(TextHolder.class);
        // The text is shown only when SyncService.checkPageFlag is true; otherwise the event is
        // consumed and dropped.
        if (SyncService.checkPageFlag().booleanValue()) {
            int i1 = stateCounter + 0x74 - 1;
            sequenceCounter = i1 % 128;
            ((PaymentPanel) getSession()).setMessage(textHolder.getText());
            if (i1 % 2 != 0) {
                ((CardCarouselPresenter) null).hashCode();
            }
            int i2 = sequenceCounter + 0x63;
            stateCounter = i2 % 128;
        }
        int i3 = sequenceCounter + 0x28 - 1;
        stateCounter = i3 % 128;
    }

    /**
     * Runs on the main thread and resets the panel only while the TimerController flag is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWrongPin(CardParser event) {
        int i = stateCounter + 0x26 - 1;
        sequenceCounter = i % 128;
        if (TimerController.getInstance().getEnabled()) {
            int i1 = stateCounter + 0x61;
            sequenceCounter = i1 % 128;
            ((PaymentPanel) getSession()).reset();
            int i2 = stateCounter + 0x49;
            sequenceCounter = i2 % 128;
            // Clearing the flag makes the reset one-shot: later wrong-PIN events do nothing until
            // startPayment sets the flag again.
            TimerController.getInstance().setEnabled(Boolean.valueOf(false));
            int i3 = stateCounter + 0x45;
            sequenceCounter = i3 % 128;
        }
        int i4 = sequenceCounter + 0x7b;
        stateCounter = i4 % 128;
        if (i4 % 2 == 0) {
            ((CardCarouselPresenter) null).hashCode();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWrongPinCardBlocked(CardMapper centralResourceCloseEvent) {
        int i = sequenceCounter + 0x1f;
        stateCounter = i % 128;
        // The sticky event is cleared before the panel refresh, so the refresh happens once per
        // posted event.
        EventBusHolder.eventBus.removeStickyEvent(CardMapper.class);
        PaymentPanel panel = (PaymentPanel) getSession();
        int i1 = stateCounter + 0x25;
        sequenceCounter = i1 % 128;
        panel.refresh();
        int i2 = stateCounter + 0x41;
        sequenceCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((CardCarouselPresenter) null).hashCode();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void oListCardIsEmpty(EmptyCardListEvent event) {
        int i = stateCounter + 0x74 - 1;
        sequenceCounter = i % 128;
        // The sticky event is consumed before the error is shown, so a screen attached later does
        // not show the empty-list error again.
        EventBusHolder.eventBus.removeStickyEvent(EmptyCardListEvent.class);
        PaymentPanel panel = (PaymentPanel) getSession();
        int i1 = sequenceCounter + 28 - 1;
        stateCounter = i1 % 128;
        panel.showError2();
        int i2 = sequenceCounter + 0x61;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 46 / 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileCompromised(CompromiseEvent event) {
        // Not sticky, so the title only appears if this presenter is registered when the event is
        // posted.
        int i = stateCounter + 0x5d;
        sequenceCounter = i % 128;
        PaymentPanel panel = (PaymentPanel) getSession();
        String text = event.getText();
        // The event's own text is shown as the panel title as given.
        panel.showTitle(text);
        int i1 = sequenceCounter + 0x49;
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            ((CardCarouselPresenter) null).hashCode();
        }
    }

    // Deciphers the chars two at a time; the first deciphered char holds the length of the text.
    private static String decodeString(char[] input) {
        int i = stateCounter + 59;
        sequenceCounter = i % 128;
        char[] output;
        char[] pair;
        // Either pair size works, because only the first two slots are ever filled and read.
        if (i % 2 == 0) {
            output = new char[input.length];
            pair = new char[2];
        } else {
            output = new char[input.length];
            pair = new char[3];
        }
        int index = 0;
        // Reads input[index + 1] on each step, so the input must have an even length; an odd
        // length throws on the last step.
        while (index < input.length) {
            pair[0] = input[index];
            int next = index + 1;
            pair[1] = input[next];
            // Deciphers the pair in place with the four static keys, and the two results overwrite
            // the same positions in output.
            CharCipher.decipher(pair, keyOne, keyTwo, keyFour, keyThree);
            output[index] = pair[0];
            output[next] = pair[1];
            index += 2;
            int i1 = stateCounter + 107;
            sequenceCounter = i1 % 128;
        }
        // The first deciphered char gives the text length, and the text starts at position 1. For
        // example, 8 input chars whose first deciphers to 3 give the chars at positions 1 to 3,
        // and the rest is ignored.
        char length = output[0];
        return new String(output, 1, length);
    }
}
