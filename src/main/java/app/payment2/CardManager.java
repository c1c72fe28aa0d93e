package app.payment2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.cysafen.cbp.application.IServiceEntryPoint;
import com.cysafen.cbp.application.ServiceEntryPoint;
import com.cysafen.lclpaiementmobile.app.App;

import com.cysafen.cbp.wallet.common.model.CardInfo;

import java.util.ArrayList;
import java.util.List;

import payment.WalletManager$2;
import payment.WalletManager$4;

/**
 * The app's connection to the card service (ServiceEntryPoint). It binds the service on demand,
 * runs the work that needs the entry point once it is bound, keeps the customer's cards and the
 * selected contract in step with the server.
 */
public class CardManager implements ServiceConnection {

    private static CardManager instance;

    final SessionStore database = SharedPrefsStore.getInstance();
    final Cards helper = new Cards();

    private final List<ErrorCallback> bindCallbacks = new ArrayList<>();
    private IServiceEntryPoint entryPoint;
    private boolean pending;

    private CardManager() {
    }

    public static CardManager getInstance() {
        if (instance == null) {
            instance = new CardManager();
        }
        return instance;
    }

    /**
     * Forgets the cards and the selected contract of the current session.
     */
    public static void clearSession() {
        CardManager manager = getInstance();
        manager.helper.clear();
        manager.database.setSelectedContract(null);
    }

    /**
     * Binds the card service if needed; the callback hears of the result.
     */
    public void bind(ErrorCallback callback) {
        if (entryPoint != null) {
            callback.onSuccess();
            return;
        }
        bindCallbacks.add(callback);
        connect();
    }

    public void bindService(ErrorCallback callback) {
        bind(callback);
    }

    /** The name the settings' presenter binds by. */
    public void attach(ErrorCallback callback) {
        bind(callback);
    }

    /**
     * Runs the task at once when the service is bound, otherwise once it is.
     */
    public void execute(Runnable task) {
        if (entryPoint != null) {
            task.run();
            return;
        }
        bind(new WalletManager$2(this, task));
    }

    /**
     * Binds the card service; the callback hears of the result.
     */
    public void execute(ErrorCallback callback) {
        bind(callback);
    }

    public void runWhenBound(Runnable task) {
        execute(task);
    }

    private void connect() {
        if (pending) {
            return;
        }
        Context context = App.getAppContext();
        pending = context.bindService(new Intent(context, ServiceEntryPoint.class), this, Context.BIND_AUTO_CREATE);
        if (!pending) {
            failBinding("card service unavailable");
        }
    }

    private void failBinding(String message) {
        List<ErrorCallback> callbacks = new ArrayList<>(bindCallbacks);
        bindCallbacks.clear();
        for (ErrorCallback callback : callbacks) {
            callback.onError(message);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        pending = false;
        if (binder instanceof IServiceEntryPoint) {
            entryPoint = (IServiceEntryPoint) binder;
        } else if (binder instanceof ServiceEntryPoint.LocalBinder) {
            entryPoint = ((ServiceEntryPoint.LocalBinder) binder).getService();
        } else {
            // the host connected no binder of the card service
            failBinding("card service unavailable");
            return;
        }
        new OwnerRefreshRunnable(this).run();
        List<ErrorCallback> callbacks = new ArrayList<>(bindCallbacks);
        bindCallbacks.clear();
        for (ErrorCallback callback : callbacks) {
            callback.onSuccess();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        entryPoint = null;
        pending = false;
    }

    public IServiceEntryPoint getEntryPoint() {
        return entryPoint;
    }

    public IServiceEntryPoint connection() {
        return entryPoint;
    }

    public IServiceEntryPoint getConnection() {
        return entryPoint;
    }

    /**
     * A bind has been asked for and the service is not connected yet.
     */
    public boolean isPending() {
        return pending;
    }

    /**
     * The service is connected and its wallet has started.
     */
    public boolean isStarted() {
        if (entryPoint == null) {
            return false;
        }
        try {
            return entryPoint.isReady();
        } catch (RemoteException e) {
            return false;
        }
    }

    public Boolean getState() {
        return Boolean.valueOf(isStarted());
    }

    /**
     * Drops the connection, so the next call binds again from the start.
     */
    public void reset() {
        close();
    }

    public void release() {
        close();
    }

    public void close() {
        if (entryPoint != null || pending) {
            try {
                App.getAppContext().unbindService(this);
            } catch (IllegalArgumentException e) {
                // Not bound.
            }
        }
        entryPoint = null;
        pending = false;
        bindCallbacks.clear();
    }

    public boolean isSupported(String dcId) {
        if (entryPoint == null) {
            return false;
        }
        try {
            return entryPoint.hasCard(dcId);
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * The contract of the card in use.
     */
    public String getCardId() throws RemoteException {
        return database.getSelectedContract();
    }

    public byte[] getCardData() throws RemoteException {
        return entryPoint.getRawData();
    }

    /**
     * The card service is bound.
     */
    public boolean isReady() {
        return entryPoint != null;
    }

    /**
     * Listens to the card service's card lists (WalletManager$4); the wallet is started by
     * requestStart, not here.
     */
    public void registerCallback() throws RemoteException {
        entryPoint.setEventListener(new WalletManager$4(this));
    }

    public void startListening() {
        try {
            registerCallback();
        } catch (RemoteException e) {
            // The service went away; the next bind starts it again.
        }
    }

    public void refresh() {
        execute(new OwnerSyncRunnable(this));
    }

    public void requestUpdate() {
        refresh();
    }

    public void syncPending() {
        refresh();
    }

    public void synchronize() {
        refresh();
    }

    /**
     * Matches the server's card list against the cards that the card service holds.
     */
    public void refreshCards() {
        try {
            new ContractListRunnable(this, entryPoint.getCards()).run();
        } catch (RemoteException e) {
            // The service went away; nothing is refreshed.
        }
    }

    public void requestCards(List contracts) {
        try {
            Pair keys = SessionHolder.fetch();
            String token = database.getTextI();
            HceIdentity identity = new HceIdentity(keys.getFirst(), keys.getSecond(), token);
            new ApiServices().getEnrolmentService()
                    .enrol(vm.RequestSender.sendRequest(identity), identity)
                    .enqueue(new ContractSyncCallback(this, keys, contracts));
        } catch (AppException e) {
            onCardNotFound();
        }
    }

    /**
     * Fingerprint is the wallet's CVM: the user's choice that the fingerprint screen and the
     * settings' switch keep in the store.
     */
    public Boolean isFingerprintAvailable() {
        return Boolean.valueOf(database.isFingerprintSelected());
    }

    /**
     * Makes the item the card in use, then stores the selection.
     */
    public void handleCard(Item item) {
        execute(() -> {
            try {
                entryPoint.submitCardId(item.getDcId(), new ContractSyncFinalizer(this, item));
            } catch (RemoteException e) {
                // The selection stays as it was.
            }
        });
        new CallbackRunnable(this).run();
    }

    /**
     * The stored selection is not among the cards: the first card is taken, or the empty list is
     * reported.
     */
    void onCardNotFound() {
        if (helper.getAll().isEmpty()) {
            EventBusHolder.eventBus.postSticky(new EmptyCardListEvent());
        } else {
            handleCard(helper.getAll().get(0));
        }
    }

    public void persistCards() {
        List<Item> cards = helper.getAll();
        com.cysafen.lclpaiementmobile.data.db.AppDatabase.getInstance().saveAll(cards.toArray(new Item[0]));
    }

    // Accessors of the card service's callbacks (payment.WalletManager$2..$4).
    public static SessionStore access$2200(CardManager manager) {
        return manager.database;
    }

    public static Cards access$2300(CardManager manager) {
        return manager.helper;
    }

    public static void access$2400(CardManager manager, List<CardInfo> list) {
        manager.requestCards(list);
    }

    public static SessionStore access$2500(CardManager manager) {
        return manager.database;
    }

    /**
     * The cards of the session, in the order of the card service's list.
     */
    public static final class Cards {
        private final List<Item> items = new ArrayList<>();

        void clear() {
            items.clear();
        }

        void add(Item item) {
            items.add(item);
        }

        List<Item> getAll() {
            return new ArrayList<>(items);
        }

        public List<Item> getCards() {
            return getAll();
        }

        /**
         * The card whose contract is the given card id (the selected contract that the session
         * stores), or null.
         */
        public Item findCard(String cardId) {
            for (Item item : items) {
                if (cardId != null && cardId.equals(item.getContractCard())) {
                    return item;
                }
            }
            return null;
        }

        Item findByDcId(String dcId) {
            for (Item item : items) {
                if (dcId != null && dcId.equals(item.getDcId())) {
                    return item;
                }
            }
            return null;
        }
    }
}
