package app.payment;

import android.os.IInterface;
import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.model.EligibilityResponse;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;
import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetaDataCallback;
import com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vm.CardCallback;
import vm.ResultCallback;

/**
 * The callback binders of the requests on the event bus, by the screens whose results they wait
 * for (ServiceLocator.loadBinderManager()): before the bus dispatches a request, it takes the
 * request's binder off it and keeps it here under each of the request's screens. The result of a
 * screen (notifySuccess, notifyFailure) answers the binder kept under it once, on the main thread,
 * and drops it from all the screens it was kept under but CVM, where it stays kept; a result under
 * CVM that carries one text answers only when that text is the title of the transaction under way.
 */
public final class CallbackBinders {

    private static CallbackBinders instance;

    private final Map<CardScreen, IInterface> binders = new EnumMap<>(CardScreen.class);

    /**
     * The screens whose results answer a request that waits under DEFAULT, with the callbacks that
     * such a request carries: the HCE approval (or the failed launch of its request) answers the
     * eligibility check, the card list the card list request.
     */
    private static final Map<CardScreen, Class<?>[]> ANSWERED_UNDER_DEFAULT = new EnumMap<>(CardScreen.class);

    static {
        Class<?>[] eligibility = {DeviceEligibilityCallback.class, ResultCallback.class};
        ANSWERED_UNDER_DEFAULT.put(CardScreen.HCE_APPROVAL, eligibility);
        ANSWERED_UNDER_DEFAULT.put(CardScreen.LAUNCH, eligibility);
        ANSWERED_UNDER_DEFAULT.put(CardScreen.CARDS, new Class<?>[]{CardCallback.class, Callback.class});
    }

    /**
     * The screens whose results answer a request that waits under CVM: the activation of a CVM
     * (CvmActivationHandler.activate and handleCvmType answer on PRIMARY, where the activation's
     * ACTIVATE_CVM_TERMINATED result is kept) answers setCvm's and selectCvm's requests.
     */
    private static final Map<CardScreen, Class<?>[]> ANSWERED_UNDER_CVM = new EnumMap<>(CardScreen.class);

    static {
        ANSWERED_UNDER_CVM.put(CardScreen.PRIMARY, new Class<?>[]{Callback.class});
    }

    /**
     * The screens whose result answers the one request that waits under another screen, with that
     * screen: CardStatusHandler's card status answers submitCardId's request (CallbackRecord, under
     * CALLBACK), WalletPaymentModeHandler's changed payment mode setPaymentMode's (PaymentModeHolder, under
     * AuthenticationScreen), PinResponseHandler's wallet PIN executeWithParams's (SessionParams, under BASE).
     */
    private static final Map<CardScreen, CardScreen> ANSWERED_UNDER = new EnumMap<>(CardScreen.class);

    static {
        ANSWERED_UNDER.put(CardScreen.CARD_STATUS, CardScreen.CALLBACK);
        ANSWERED_UNDER.put(CardScreen.PAYMENT_MODE_CHANGED, CardScreen.AuthenticationScreen);
        ANSWERED_UNDER.put(CardScreen.WALLET_PIN, CardScreen.BASE);
    }

    /** The screens where a binder stays kept once it has answered (CallbackDispatcher4's retained screens). */
    private static final Set<CardScreen> RETAINED = EnumSet.of(CardScreen.CVM);

    /** The screens whose results are for the transaction under way (CallbackDispatcher4.isDispatchable). */
    private static final Set<CardScreen> FOR_CURRENT_TRANSACTION = EnumSet.of(CardScreen.CVM);

    private CallbackBinders() {
    }

    public static synchronized CallbackBinders getInstance() {
        if (instance == null) {
            instance = new CallbackBinders();
        }
        return instance;
    }

    public synchronized void unbind(IInterface service, CardScreen[] screens) {
        for (CardScreen screen : screens) {
            binders.put(screen, service);
        }
    }

    public void notifySuccess(final CardScreen screen, final Object... data) {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IInterface binder = take(screen, data);
                if (binder != null) {
                    invokeSuccess(binder, data);
                }
            }
        });
    }

    public void notifyFailure(final CardScreen screen, final Failure failure, final Object... data) {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IInterface binder = take(screen, data);
                if (binder != null) {
                    invokeFailure(binder, failure);
                }
            }
        });
    }

    // The binder kept under the screen, dropped from every screen it was kept under but the
    // retained ones; none when the result is for another transaction than the one under way.
    private synchronized IInterface take(CardScreen screen, Object... data) {
        if (!isDispatchable(screen, data)) {
            return null;
        }
        IInterface binder = binders.get(screen);
        if (binder == null) {
            binder = waiting(screen, CardScreen.DEFAULT, ANSWERED_UNDER_DEFAULT);
        }
        if (binder == null) {
            binder = waiting(screen, CardScreen.CVM, ANSWERED_UNDER_CVM);
        }
        if (binder == null && ANSWERED_UNDER.containsKey(screen)) {
            binder = binders.get(ANSWERED_UNDER.get(screen));
        }
        if (binder == null) {
            return null;
        }
        Iterator<Map.Entry<CardScreen, IInterface>> it = binders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<CardScreen, IInterface> entry = it.next();
            if (entry.getValue() == binder && !RETAINED.contains(entry.getKey())) {
                it.remove();
            }
        }
        return binder;
    }

    // The binder kept under the waiting screen when it carries a callback that the result's screen answers.
    private IInterface waiting(CardScreen screen, CardScreen waitingScreen, Map<CardScreen, Class<?>[]> answered) {
        if (!answered.containsKey(screen)) {
            return null;
        }
        IInterface waiting = binders.get(waitingScreen);
        for (Class<?> type : answered.get(screen)) {
            if (type.isInstance(waiting)) {
                return waiting;
            }
        }
        return null;
    }

    // A result under a screen of the transaction under way that carries one text (the title of
    // a transaction) answers only when it is the title of the transaction under way.
    private static boolean isDispatchable(CardScreen screen, Object... data) {
        if (FOR_CURRENT_TRANSACTION.contains(screen) && data != null && data.length == 1 && data[0] instanceof String) {
            Transaction3 transaction = ServiceLocator.getInstance().getCurrentTransaction();
            return transaction != null && transaction.getTitle().equals(data[0]);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static void invokeSuccess(IInterface binder, Object... data) {
        try {
            if (binder instanceof ResultCallback) {
                ((ResultCallback) binder).onSuccess((boolean) data[0], (boolean) data[1], (String) data[3]);
            } else if (binder instanceof CheckWalletCvmCallback) {
                ((CheckWalletCvmCallback) binder).onSuccess((String) data[0], (String) data[1]);
            } else if (binder instanceof DeviceEligibilityCallback) {
                EligibilityResponse response = new EligibilityResponse((Boolean) data[0], (Boolean) data[1], (Boolean) data[2]);
                ((DeviceEligibilityCallback) binder).onSuccess(response, (String) data[3]);
            } else if (binder instanceof CardCallback) {
                ((CardCallback) binder).onSuccess((List) data[0]);
            } else if (binder instanceof GetTransactionCallback) {
                ((GetTransactionCallback) binder).onSuccess((String) data[0]);
            } else if (binder instanceof CardMetaDataCallback) {
                ((CardMetaDataCallback) binder).onCardMetaDataDone((String) data[0]);
            } else {
                ((Callback) binder).onSuccess();
            }
        } catch (RemoteException e) {
            // the caller is gone: nothing left to answer
        }
    }

    private static void invokeFailure(IInterface binder, Failure failure) {
        try {
            if (binder instanceof ResultCallback) {
                ((ResultCallback) binder).onFailure(failure);
            } else if (binder instanceof DeviceEligibilityCallback) {
                ((DeviceEligibilityCallback) binder).onFailure(failure);
            } else if (binder instanceof CheckWalletCvmCallback) {
                ((CheckWalletCvmCallback) binder).onFailure(failure);
            } else if (binder instanceof CardCallback) {
                ((CardCallback) binder).onFailure(failure);
            } else if (binder instanceof GetTransactionCallback) {
                ((GetTransactionCallback) binder).onFailure(failure);
            } else if (binder instanceof CardMetaDataCallback) {
                ((CardMetaDataCallback) binder).onCardMetaDataError(failure);
            } else {
                ((Callback) binder).onFailure(failure);
            }
        } catch (RemoteException e) {
            // the caller is gone: nothing left to answer
        }
    }
}
