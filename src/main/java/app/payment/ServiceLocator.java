package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import android.content.Context;
import android.content.res.Resources;

import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.cysafen.lclpaiementmobile.app.App;

import java.io.InputStream;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The SDK's shared instance (also reached as ServiceRegistry.getInstance()): the application
 * context and its resources, the small process state that the flows share (the enabled card
 * schemes, the payment mode and the registered store keys; close() drops it), fresh step
 * queues (RequestResult / Outcome) for the checks that the flows run, and the one shared
 * instance of each SDK service, reached under the several names that the flows use.
 */
public final class ServiceLocator {

    private static ServiceLocator instance;

    private final Set<CardScheme> schemes = EnumSet.noneOf(CardScheme.class);
    private final Set<String> keys = new LinkedHashSet<>();
    private boolean ready;
    private HeaderStore headerStore;
    private ApduReader apduReader;
    private ClientContext clientContext;
    private TransformProvider transformProvider;
    private byte[] valueBytes;

    private ServiceLocator() {
    }

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    // ---- Android context and resources -------------------------------------------------------

    /** The application's context (the App the manifest starts). */
    public Context getContext() {
        return App.getAppContext();
    }

    public InputStream openRawResource(int id) {
        return getContext().getResources().openRawResource(id);
    }

    public String getString(int id) {
        return getContext().getString(id);
    }

    /** The application's resources (strings such as the shared-preferences name). */
    public static Resources getResources() {
        return getInstance().getContext().getResources();
    }

    public static Resources getResourceProvider() {
        return getResources();
    }

    public static Resources loadResourceProvider() {
        return getResources();
    }

    // ---- shared state --------------------------------------------------------------------------

    public synchronized void setScheme(CardScheme scheme) {
        schemes.add(scheme);
    }

    public synchronized boolean isSchemeEnabled(CardScheme scheme) {
        return schemes.contains(scheme);
    }

    /** The enabled card schemes under the names of the CVM and activation flows. */
    public static ServiceLocator loadSchemeRegistry() {
        return getInstance();
    }

    public boolean isSupported(CardScheme scheme) {
        return isSchemeEnabled(scheme);
    }

    public boolean hasScheme(CardScheme scheme) {
        return isSchemeEnabled(scheme);
    }

    public void setActiveScheme(CardScheme scheme) {
        setScheme(scheme);
    }

    public synchronized ServiceLocator addKey(String key) {
        keys.add(key);
        return this;
    }

    public synchronized void clearKeys() {
        keys.clear();
    }

    // ---- the index of the stored cards' keys (all ids, the ids of each group) -------------------

    /** The key material of the card store (the stores' key material). */
    public byte[] getEncodedBytes() {
        return getValueBytes();
    }

    /** The registry of the stores' record keys under the names the stores use. */
    public static ServiceLocator keyRegistry() {
        return getInstance();
    }

    public ServiceLocator register(String key) {
        return addKey(key);
    }

    public void clear() {
        clearKeys();
    }

    /** Drops the registered store keys (a store that drops everything it holds calls it). */
    public void flush() {
        clearKeys();
    }

    /** The key material of the stores for this run of the process, made on first use. */
    public synchronized byte[] getValueBytes() {
        if (valueBytes == null) {
            valueBytes = new byte[32];
            new java.security.SecureRandom().nextBytes(valueBytes);
        }
        return valueBytes.clone();
    }

    public byte[] getBytes() {
        return getValueBytes();
    }

    public synchronized void releaseValueBytes() {
        if (valueBytes != null) {
            java.util.Arrays.fill(valueBytes, (byte) 0);
            valueBytes = null;
        }
    }

    // ---- start-up -------------------------------------------------------------------------------

    /** The SDK's start-up (AppContext.init runs it once): creates the shared services. */
    public static void initialize() {
        ServiceLocator locator = getInstance();
        synchronized (locator) {
            if (locator.ready) {
                return;
            }
            locator.ready = true;
        }
        preloadServices();
    }

    public static void ensureInitialized() {
        initialize();
    }

    public static ServiceLocator loadInitializer() {
        return getInstance();
    }

    /** Creates the shared services up front instead of on their first use. */
    public static void preloadServices() {
        getHeaderStore();
        initStatics();
        loadAch();
    }

    public static ServiceLocator getCoreService() {
        return getInstance();
    }

    /** Whether the SDK has been started (the workers run only then). */
    public synchronized boolean isReady() {
        return ready;
    }

    /**
     * Whether the wallet can pay: the SDK has started and the wallet's state, restored from its
     * stored snapshot when the session holds none yet (as the wallet's bus does), is registered
     * (the state whose bus, id 8, answers the reader's commands).
     */
    public boolean isActive() {
        if (!isReady()) {
            return false;
        }
        if (localStore().loadSession() == null) {
            try {
                com.cysafen.cbp.generic.common.model.AppContext stored = componentStore().loadComponent();
                if (stored == null) {
                    return false;
                }
                localStore().save(stored);
            } catch (com.snappydb.SnappydbException | SecurityException | AccessException e) {
                return false;
            }
        }
        StatusHandler wallet = localStore().loadSession();
        return wallet != null && wallet.getStatus() == MpaStatus.REGISTERED;
    }

    /** The SDK's state under another name its callers use: started, the service usable. */
    public boolean isAvailable() {
        return isReady();
    }

    public static ServiceLocator walletStatus() {
        return getInstance();
    }

    public static ServiceLocator getStatusProvider() {
        return getInstance();
    }

    // ---- shared services -----------------------------------------------------------------------

    public static HeaderStore getHeaderStore() {
        ServiceLocator locator = getInstance();
        synchronized (locator) {
            if (locator.headerStore == null) {
                locator.headerStore = new HeaderStore();
            }
            return locator.headerStore;
        }
    }

    /** The headers/config the backend handed to the session. */
    public static HeaderStore configProvider() {
        return getHeaderStore();
    }

    /** The command-APDU reader. */
    public static ApduReader initStatics() {
        ServiceLocator locator = getInstance();
        synchronized (locator) {
            if (locator.apduReader == null) {
                locator.apduReader = new ApduReader();
            }
            return locator.apduReader;
        }
    }

    public static ApduReader getDataExtractor() {
        return initStatics();
    }

    /** The sending application and device, and the common headers of events and requests. */
    public static ClientContext loadAch() {
        ServiceLocator locator = getInstance();
        synchronized (locator) {
            if (locator.clientContext == null) {
                locator.clientContext = new ClientContext(locator);
            }
            return locator.clientContext;
        }
    }

    public static ClientContext getConfiguration() {
        return loadAch();
    }

    public static ClientContext getParamsProvider() {
        return loadAch();
    }

    // ---- web services (the HTTP client factory's Retrofit proxies) ----------------------------------

    /** Whether the device has a connected network. */
    public static ServiceLocator getConnectionState() {
        return getInstance();
    }

    /** The locator is the service factory too: create/createService/getService give the proxies. */
    public static ServiceLocator getServiceFactory() {
        return getInstance();
    }

    public static ServiceLocator getApiFactory() {
        return getInstance();
    }

    public static ServiceLocator apiClient() {
        return getInstance();
    }

    public static ServiceLocator getClient() {
        return getInstance();
    }

    public static ServiceLocator getApiClient() {
        return getInstance();
    }

    // ---- services of their own classes ----------------------------------------------------------

    /** A fresh list of precondition checks (check adds one, isSuccessful runs them). */
    public static <T> RequestResult<T> getPreconditionChecker() {
        return newRequestResult();
    }

    /** A fresh cipher of its own for each caller (the caller sets keys and transformation). */
    public static CipherOperation loadCipherProcessor() {
        return CipherOperation.newInstance();
    }

    public static TransformProvider loadApduCommandSet() {
        ServiceLocator locator = getInstance();
        synchronized (locator) {
            if (locator.transformProvider == null) {
                locator.transformProvider = new TransformProviderImpl();
            }
            return locator.transformProvider;
        }
    }

    // ---- the SDK's event broadcaster (also its notifier, dispatcher and publisher) -------------

    // ---- the encrypted card store (cards, card groups and model records) ------------------------

    /** The payment settings: the locator keeps the payment mode. */
    public static ServiceLocator getPaymentSettings() {
        return getInstance();
    }

    // ---- the wallet session (selected card, payment mode, profile) -----------------------------

    // ---- pending results: the requests that wait for their screens' results ----------------------

    /** The texts (resource paths) of the screens, plain and per card scheme. */
    public static KeyedStringCache getTextProvider() {
        return StringDecryptor.obtainProvider();
    }

    public static KeyedStringCache getUrlProvider() {
        return getTextProvider();
    }

    // ---- step queues -----------------------------------------------------------------------------

    public static <T> RequestResult<T> newRequestResult() {
        return TaskQueue.create();
    }

    public static <T> RequestResult<T> loadRequestResult() {
        return newRequestResult();
    }

    public static <T> RequestResult<T> createRequestResult() {
        return newRequestResult();
    }

    public static <T> RequestResult<T> getRequestResult() {
        return newRequestResult();
    }

    public static <T> RequestResult<T> statusResult() {
        return newRequestResult();
    }

    public static <T> RequestResult<T> newFailureResult() {
        return newRequestResult();
    }

    public static <T> RequestResult<T> newResult() {
        return newRequestResult();
    }

    public static <T> RequestResult<T> failureChecks() {
        return newRequestResult();
    }

    public static <T> RequestResult<T> loadFailureChecks() {
        return newRequestResult();
    }

    public static <T> Outcome<T> createOutcome() {
        return new QueueOutcome<>(TaskQueue.<T>create());
    }

    public static <T> Outcome<T> loadOutcome() {
        return createOutcome();
    }

    public static <T> Outcome<T> newOutcome() {
        return createOutcome();
    }

    public static <T> Outcome<T> getValidator() {
        return createOutcome();
    }

    /** An Outcome over a TaskQueue: the steps run in order and the first failing one gives the result. */
    private static final class QueueOutcome<T> implements Outcome<T> {

        private final RequestResult<T> steps;

        QueueOutcome(RequestResult<T> steps) {
            this.steps = steps;
        }

        @Override
        public RequestResult<T> add(CheckStep<T> task) {
            steps.add(task);
            return this;
        }

        @Override
        public boolean execute() {
            return steps.execute();
        }

        @Override
        public void clear() {
            steps.clear();
        }

        @Override
        public T getResult() {
            return steps.getResult();
        }
    }




    /** The payment mode, kept by the wallet session (the one holder of it). */
    public PaymentMode getPaymentMode() {
        return WalletCache.getInstance().getPaymentMode();
    }

    public void setPaymentMode(PaymentMode paymentMode) {
        WalletCache.getInstance().setPaymentMode(paymentMode);
    }

    public synchronized void close() {
        schemes.clear();
        keys.clear();
        setPaymentMode(null);
    }

    public PaymentMode getMode() {
        return getPaymentMode();
    }

    public static CardPaymentService getCardPaymentService() {
        return CardPaymentService.getInstance();
    }

    /** The eligibility request's service (RequestLauncher): the HCE approval. */
    public static RequestService getRequestService() {
        return core.HceApprovalService.getInstance();
    }

    /** The card's crypto service, whose PIN key store the PIN data comes from (PinDataProvider). */
    public static CardCryptoService loadPinStore() {
        return EmvCryptoManager.getInstance();
    }

    public static CvmDataStore loadCvmDataStore() {
        return CvmDataStore.getInstance();
    }

    public static PendingTransactionStore getPendingTransactionStore() {
        return PendingTransactionStore.getInstance();
    }

    public static SecureWalletStore getSecureWalletStore() {
        return SecureWalletStore.getInstance();
    }

    public static SyncManager syncManager() {
        return SyncManager.getInstance();
    }

    public static EventBroadcaster getEventBroadcaster() {
        return EventBroadcaster.getInstance();
    }

    public static EventBroadcaster eventBroadcaster() {
        return EventBroadcaster.getInstance();
    }

    public static FingerprintAuthenticator getFingerprintAuthenticator() {
        return FingerprintAuthenticator.getInstance(getInstance().getContext());
    }

    public static FingerprintAuthenticator loadAuthenticator() {
        return getFingerprintAuthenticator();
    }

    public static FingerprintAuthenticator loadFingerprintAuth() {
        return getFingerprintAuthenticator();
    }

    public static CardManager getCardManager() {
        return CardManager.getInstance();
    }

    /** The biometric prompt (fingerprint) and its cached authentication state. */
    public static FingerprintAuthenticator getBiometricAuthenticator() {
        return getFingerprintAuthenticator();
    }

    public static FingerprintAuthenticator loadBiometric() {
        return getFingerprintAuthenticator();
    }

    public static FingerprintAuthenticator loadCardEventNotifier() {
        return getFingerprintAuthenticator();
    }

    public static FingerprintAuthenticator loadSessionCache() {
        return getFingerprintAuthenticator();
    }

    public static FingerprintAuthenticator getCvmAuthenticator() {
        return getFingerprintAuthenticator();
    }

    public static FingerprintAuthenticator getDeviceAuthenticator() {
        return getFingerprintAuthenticator();
    }

    public static FingerprintAuthenticator loadDeviceCredential() {
        return getFingerprintAuthenticator();
    }

    public static FingerprintAuthenticator loadCredentialAuth() {
        return getFingerprintAuthenticator();
    }

    public static com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface loadMessagingInterface() {
        return com.cysafen.cbp.infrastructure.messaging.service.MessagingFactory.getInstance(getInstance().getContext());
    }

    public static EventBroadcaster getEventNotifier() {
        return EventBroadcaster.getInstance();
    }

    public static EventBroadcaster getProjectNoteAdapter() {
        return EventBroadcaster.getInstance();
    }

    public static EventBroadcaster getBroadcaster() {
        return EventBroadcaster.getInstance();
    }

    public static EventBroadcaster events() {
        return EventBroadcaster.getInstance();
    }

    public static EventBroadcaster loadEventReporter() {
        return EventBroadcaster.getInstance();
    }

    public static EventBroadcaster getEventDispatcher() {
        return EventBroadcaster.getInstance();
    }

    public static EventBroadcaster getEventPublisher() {
        return EventBroadcaster.getInstance();
    }

    public static EventBroadcaster getCvmNotifier() {
        return EventBroadcaster.getInstance();
    }

    public static CardRepository loadEncryptedStore() {
        return core.MatcherBase.getInstance();
    }

    public static CardRepository loadCardStore() {
        return loadEncryptedStore();
    }

    public static CardRepository getCardRepository() {
        return loadEncryptedStore();
    }

    public static CardRepository loadCardRepository() {
        return loadEncryptedStore();
    }

    public static CardRepository getCardGroupStore() {
        return loadEncryptedStore();
    }

    public static CardRepository loadCardGroups() {
        return loadEncryptedStore();
    }

    public static CardRepository getDatabase() {
        return loadEncryptedStore();
    }

    public static CardRepository getStorage() {
        return loadEncryptedStore();
    }

    public static CardRepository cards() {
        return loadEncryptedStore();
    }

    /** The stored card with that id. */
    public Transaction3 lookup(String cardId) throws LookupException {
        return loadEncryptedStore().getCard(cardId);
    }

    public Transaction3 getCard(String cardId) throws LookupException {
        return lookup(cardId);
    }

    /** The biometric key of the fingerprint CVM. */
    public static a.SecureSettings getSecureSettings() {
        return a.SecureSettings.getInstance();
    }

    /** The device and application descriptions. */
    public static Device getDeviceRepository() {
        return Device.getInstance();
    }

    public static Device loadDeviceInfoSource() {
        return Device.getInstance();
    }

    /** The alternative CVM: the fingerprint with its biometric key. */
    public static a.SecureSettings getAlternativeCvm() {
        return a.SecureSettings.getInstance();
    }

    public static WalletCache loadKeySelector() {
        return WalletCache.getInstance();
    }

    public Credentials getCredentials() {
        return WalletCache.getInstance().getProfile();
    }

    public void setCredentials(Credentials credentials) {
        WalletCache.getInstance().setProfile(credentials);
    }

    /** The card of the transaction under way (the wallet session's current entry). */
    public Transaction3 getCurrentTransaction() {
        return WalletCache.getInstance().getCurrentEntry();
    }

    public static TimeoutManager getPendingResults() {
        return TimeoutManager.getInstance();
    }

    /** Where a finished request's result goes: the broadcast to the app. */
    public static EventBroadcaster getResultListener() {
        return EventBroadcaster.getInstance();
    }

    private synchronized StoredKeyIndex keyIndex() {
        if (keyIndex == null) {
            keyIndex = new StoredKeyIndex();
        }
        return keyIndex;
    }

    public static StoredKeyIndex getCardIndex() {
        return getInstance().keyIndex();
    }

    public static StoredKeyIndex loadCardIndex() {
        return getCardIndex();
    }

    /** The contactless session (the card session state that the CVM and payment steps share). */
    public static ContactlessSession sessionManager() {
        return ContactlessSession.INSTANCE;
    }

    /** The plain key-value store of the SDK. */
    public static SharedValueStore storage() {
        ServiceLocator locator = getInstance();
        synchronized (locator) {
            if (locator.sharedValues == null) {
                locator.sharedValues = new SharedValueStore();
            }
            return locator.sharedValues;
        }
    }

    /** The approval flags of the last HCE approval check. */
    public static StoredApprovals getApprovalStore() {
        ServiceLocator locator = getInstance();
        synchronized (locator) {
            if (locator.approvals == null) {
                locator.approvals = new StoredApprovals();
            }
            return locator.approvals;
        }
    }

    public static StoredApprovals getSettings() {
        return getApprovalStore();
    }

    /** The backend environment (its base URL). */
    public static SecureHttpClientFactory getEnvironment() {
        return SecureHttpClientFactory.getInstance();
    }

    public static CounterService getCounterService() {
        return CounterService.getInstance();
    }

    public static CardStatusManager getCardStatusUpdater() {
        return CardStatusManager.getInstance();
    }

    /** The wallet (MPA) and card states of the records, by id. */
    public static BaseRegistry loadResultStore() {
        return BaseRegistry.getInstance();
    }

    public static BaseRegistry repository() {
        return BaseRegistry.getInstance();
    }

    public static BaseRegistry getStatusRegistry() {
        return BaseRegistry.getInstance();
    }

    private StoredKeyIndex keyIndex;

    private SharedValueStore sharedValues;

    private StoredApprovals approvals;

    public java.util.List<String> getAllKeys() throws com.snappydb.SnappydbException {
        return keyIndex().getAllKeys();
    }

    public void setAllKeys(java.util.List<String> keys) {
        keyIndex().setAllKeys(keys);
    }

    /** The card ids of a group; ExceptionMessage2 when none are stored. */
    public java.util.List<String> getKeys(String group) {
        return keyIndex().getKeys(group);
    }

    public boolean saveKeys(String group, java.util.List<String> keys) {
        return keyIndex().saveKeys(group, keys);
    }

    public boolean saveKeysChecked(String group, java.util.List<String> keys) throws DecodeException4 {
        return keyIndex().saveKeysChecked(group, keys);
    }

    public boolean saveKeysPlain(String group, java.util.List<String> keys) {
        return keyIndex().saveKeys(group, keys);
    }

    /** The service proxy of the given API; ServiceNotFoundException when the network is not there. */
    public <S> S getService(Class<S> service) throws ServiceNotFoundException {
        return SecureHttpClientFactory.getInstance().getService(service);
    }

    public boolean isConnected() {
        return NetworkChecker.getInstance().process();
    }

    /**
     * A screen's result came (ItemProcessor): the request named first in the arguments is done, and
     * the callback kept for the screen is answered.
     */
    public void notifySuccess(com.cysafen.cbp.generic.common.model.CardScreen screen, Object[] args) {
        if (args != null && args.length > 0 && args[0] instanceof String) {
            getPendingResults().completeWith(screen, (String) args[0]);
        }
        loadBinderManager().notifySuccess(screen, args == null ? new Object[0] : args);
    }

    public void notifyFailure(com.cysafen.cbp.generic.common.model.CardScreen screen,
                              com.cysafen.cbp.application.Failure failure, Object[] args) {
        getPendingResults().failWith(screen, failure, args);
        loadBinderManager().notifyFailure(screen, failure, args == null ? new Object[0] : args);
    }

    /** A failed request's screen (ServiceEventHandler): answered as a screen's failed result. */
    public static ServiceLocator getItemReporter() {
        return getInstance();
    }

    public void report(com.cysafen.cbp.generic.common.model.CardScreen screen, com.cysafen.cbp.application.Failure failure) {
        notifyFailure(screen, failure, null);
    }

    public <S> S get(Class<S> service) throws ServiceNotFoundException {
        return getService(service);
    }

    public <S> S create(Class<S> service) throws ServiceNotFoundException {
        return getService(service);
    }

    public <S> S createService(Class<S> service) throws ServiceNotFoundException {
        return getService(service);
    }

    public <S> S service(Class<S> service) throws ServiceNotFoundException {
        return getService(service);
    }

    public <S> S createApi(Class<S> service) throws ServiceNotFoundException {
        return getService(service);
    }

    // ---- the wallet store's crypto and its in-process side (SecureWalletStore) ------------------

    /** The wallet store's crypto: key wrapping, the byte cipher, key derivation and random bytes. */
    public static SecureStoreCrypto keyWrapper() {
        return SecureStoreCrypto.getInstance();
    }

    public static SecureStoreCrypto byteCipher() {
        return SecureStoreCrypto.getInstance();
    }

    public static SecureStoreCrypto keyDerivation() {
        return SecureStoreCrypto.getInstance();
    }

    public static SecureStoreCrypto randomSource() {
        return SecureStoreCrypto.getInstance();
    }

    /** What the wallet store writes that the process keeps too: the payment mode, the MPA state. */
    public static ServiceLocator walletEvents() {
        return getInstance();
    }

    /** The wallet store stored a payment mode: the wallet session takes it; true once it holds it. */
    public boolean isAvailable(PaymentMode mode) {
        setPaymentMode(mode);
        return getPaymentMode() == mode;
    }

    public boolean isEnabled(PaymentMode mode) {
        return isAvailable(mode);
    }

    public boolean isSupported(PaymentMode mode) {
        return isAvailable(mode);
    }

    /** The wallet store stored the MPA state class: the app is told the state's status. */
    public void addClass(Class<?> stateClass) {
        StatusHandler state = BaseRegistry.getInstance().newMpaRecord(stateClass);
        if (state != null) {
            EventBroadcaster.getInstance().notifyMpaStateChange(state.getStatus());
        }
    }

    public void removeClass(Class<?> stateClass) {
        addClass(stateClass);
    }

    public void markClass(Class<?> stateClass) {
        addClass(stateClass);
    }

    // ---- the SDK's stop (ShutdownCoordinator) ---------------------------------------------------

    /** The MPA status as the app learns it. */
    public static EventBroadcaster loadStatusManager() {
        return EventBroadcaster.getInstance();
    }

    /** The wallet store: the card ids and labels, the MPA state class. */
    public static SecureWalletStore loadStorage() {
        return SecureWalletStore.getInstance();
    }

    /** The contactless session: close() and release() drop its state. */
    public static ContactlessSession loadChannel() {
        return sessionManager();
    }

    public static ContactlessSession loadResourcePool() {
        return sessionManager();
    }

    /** The timers of the payment statuses. */
    public static CardPaymentService loadScheduler() {
        return CardPaymentService.getInstance();
    }

    /** The timer of the enrolment requests. */
    public static FailureReporter loadMonitor() {
        return FailureReporter.getInstance();
    }

    /** The background work that the SDK schedules (replenishment, tracing, registration). */
    public static com.cysafen.cbp.boot.context.work.manager.WorkScheduler loadWorkerPool() {
        return com.cysafen.cbp.boot.context.work.manager.WorkScheduler.getInstance();
    }

    /** The queue of the pushed messages, flushed to their handlers after a delay. */
    public static RequestScheduler loadSyncService() {
        return RequestScheduler.getInstance();
    }

    /** The broadcasts that wait to be sent to the app. */
    public static EventBroadcaster loadEventQueue() {
        return EventBroadcaster.getInstance();
    }

    /** The tracing data: flush() saves it and schedules its sending. */
    public static TracingManager loadLogBuffer() {
        return TracingManager.getInstance();
    }

    /** The card store, where the stored cards' keys are deleted. */
    public static CardRepository loadKeyRegistry() {
        return loadEncryptedStore();
    }

    public static CardRepository loadPendingQueue() {
        return loadEncryptedStore();
    }

    /** The pending online transactions (the online payment session under way). */
    public static PendingTransactionStore loadSessionManager() {
        return PendingTransactionStore.getInstance();
    }

    // ---- the requests of ServerRequestSender ---------------------------------------------------------

    /** The device and application descriptions that a request sends. */
    public static Device loadAccount() {
        return Device.getInstance();
    }

    /** The headers kept per component, added to the component's next request. */
    public static HeaderStore loadPayloadStore() {
        return getHeaderStore();
    }

    /** Where the identity that a response hands back goes: the wallet session's profile. */
    public static ServiceLocator loadRecordStore() {
        return getInstance();
    }

    /** Keeps the identity as the session's profile (getSessionManager().getIdentity() reads it). */
    public boolean save(NameValuePair identity) {
        setCredentials(new Credentials(identity.getName(), identity.getValue()));
        return getCredentials() != null;
    }

    /** The callback binders of the bus's tasks, by the screens they wait for. */
    public static CallbackBinders getServiceBinder() {
        return CallbackBinders.getInstance();
    }

    /** Fetches the JSON at the url through the SDK's HTTP client; the callback gets it or the failure. */
    public void fetch(String url, final ResponseCallback2 callback) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        SecureHttpClientFactory.getInstance().getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
                callback.onFailure(com.cysafen.cbp.application.Failure.NETWORK);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try (okhttp3.ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailure(com.cysafen.cbp.application.Failure.NETWORK);
                        return;
                    }
                    callback.onSuccess(new org.json.JSONObject(body.string()));
                } catch (java.io.IOException | org.json.JSONException e) {
                    callback.onFailure(com.cysafen.cbp.application.Failure.JSON_ERROR);
                }
            }
        });
    }

/** The card store under the name of the card activations: register writes a card with its key lists. */
public static CardRepository getCardRegistry() {
    return loadEncryptedStore();
}

/** The card-emulation services by card scheme. */
public static HceProcessors getSchemeProcessors() {
    return HceProcessors.INSTANCE;
}

/** The wallet's session as the buses read it: its MPA state, its card records, its restored snapshot. */
public static WalletCache localStore() {
    return WalletCache.getInstance();
}

/** The store of the wallet's snapshot. */
public static WalletSession componentStore() {
    return WalletSession.getInstance();
}

/** The record type of the wallet session's MPA state. */
public static BusTypes sessionSource() {
    return BusTypes.INSTANCE;
}

/** The record type of a card's stored state. */
public static BusTypes keyEncoder() {
    return BusTypes.INSTANCE;
}

/** This installation, the id under which the messaging token is registered. */
public static ClientContext.Party loadUserProfile() {
    return loadAch().getDevice();
}

/** The card-emulation service: adds a card and handles the backend's answer. */
public static HceService getCardService() {
    return Providers.getKeyStore();
}

public static CryptoEngine getCryptoEngine() {
    return CryptoEngine.getInstance();
}

/** Wraps and unwraps payloads and keys. */
public static KeyWrapper loadKeyWrapper() {
    return KeyWrapper.INSTANCE;
}

public static KeyWrapper loadAltKeyWrapper() {
    return KeyWrapper.INSTANCE;
}

/** The byte codec of the stored objects. */
public static Unpadder loadByteEncoder() {
    return ArrayHelper.getCodec();
}

/** The cipher of the stored objects. */
public static CipherProvider loadStorageCipher() {
    return SecureCipher.getInstance();
}

/** The sender of the analytics records: its id is this installation's. */
public static ClientContext loadIdProvider() {
    return loadAch();
}

/** Runs the device checks that a configuration waits for, then tells its callback. */
public static CardRequestExecutor loadCallbackRegistry() {
    return CardRequestExecutor.getInstance();
}

/** The key material of this run of the process, which the native session store keeps for the card crypto. */
public byte[] getSessionData() {
    return getValueBytes();
}

/** The string that the wallet store keeps; ClassNameDecoder when none is stored. */
public String getExtraValue() throws ClassNameDecoder {
    return getSecureWalletStore().readString();
}

/** Reads the card scheme that a card bus's label names. */
public static LabelParser getParser() {
    return LabelParser.INSTANCE;
}

/** The card session in progress. */
public static ActiveCardSession loadSession() {
    return ActiveCardSession.INSTANCE;
}

/** The requests that wait for their screens' results, by request id. */
public static TimeoutManager loadRequestRegistry() {
    return getPendingResults();
}

/** The code and secret that the error reports are sent with. */
public static ErrorReportSettings getSettingsProvider() {
    return ErrorReportSettings.INSTANCE;
}

/** The wallet: its id, its cards' ids, the backend and the selected card. */
public static CardWallet getWallet() {
    return CardWallet.getInstance();
}

/** The stored states of the cards and of the wallet (MPA). */
public static CardStatusStore getStatusStore() {
    return CardStatusStore.getInstance();
}

public static CardStatusStore getCardStatusStore() {
    return CardStatusStore.getInstance();
}

/** The applications whose PIN operation is under way. */
public static CardOperationTracker getOperationTracker() {
    return CardOperationTracker.getInstance();
}

/** The device checks that a card request waits for. */
public static CardRequestExecutor loadRequestExecutor() {
    return CardRequestExecutor.getInstance();
}

/** The NFC controller lookup of the request checks (reset looks it up again). */
public static CardRequestExecutor loadHardwareManager() {
    return CardRequestExecutor.getInstance();
}

/** The key store: the requests' key pairs, the session's key blocks and the counter store's key names. */
public static CipherKeyStore getKeyStore() {
    return CipherKeyStore.getInstance();
}

/** The wallet keeps the name (id) of the selected card. */
public static CardWallet getNameStore() {
    return CardWallet.getInstance();
}

public static CardWallet loadCardSelection() {
    return CardWallet.getInstance();
}

/** The wallet PIN of the operation under way. */
public static CvmPinController getPinController() {
    return CvmPinSession.getInstance();
}

/** The PIN operations of the cards: submitting a PIN for a group's cards, resetting a card's CVM. */
public static PinService getPinOperations() {
    return PinService.getInstance();
}

public static PinService cvmManager() {
    return PinService.getInstance();
}

/** The callback binders of the bus's requests, by the screens they wait for. */
public static CallbackBinders loadBinderManager() {
    return CallbackBinders.getInstance();
}

/** The parameters of the bus's subscriber calls. */
public static CallParamCache loadParamCache() {
    return CallParamCache.getInstance();
}

public static CardStatusManager loadCardStatusUpdater() {
    return CardStatusManager.getInstance();
}

public static CardStatusStore cardStatusStore() {
    return CardStatusStore.getInstance();
}

/** The card statuses by their codes: the locator reads them off CardStatus. */
public static ServiceLocator cardStatuses() {
    return getInstance();
}

/** The status of the code; null when no status has it. */
public CardStatus findStatus(int code) {
    return isValidStatus(code) ? CardStatus.fromInt(code) : null;
}

public boolean isValidStatus(int code) {
    for (CardStatus status : CardStatus.values()) {
        if (status.getValue() == code) {
            return true;
        }
    }
    return false;
}

public static CardRepository cardRepository() {
    return loadEncryptedStore();
}

/** A request that sends a card's status to the backend (one per call: it holds its path and session). */
public static CardApi.CardStatusSync statusService() {
    return new CardApi.CardStatusSync();
}

/** The alternative CVM (fingerprint): its state, and whether a card brand has it enrolled. */
public static CvmAlternative getCvmStatus() {
    return CvmAlternative.getInstance();
}

public static CvmAlternative loadCvmRegistry() {
    return CvmAlternative.getInstance();
}

public static CvmCipher loadCryptoService() {
    return CvmCipher.getInstance();
}

public static CvmFingerprintStore loadFingerprintStore() {
    return CvmFingerprintStore.getInstance();
}

/** The wallet's secrets: the CVM challenge and the fingerprint key. */
public static SecureWalletStore loadWalletStorage() {
    return SecureWalletStore.getInstance();
}

/** The locator resolves a card's name to the key of its event channel (the card's id). */
public static ServiceLocator loadLocator() {
    return getInstance();
}

public String resolve(String name) throws LookupException {
    return lookup(name).getId();
}

/** The analytics names of the cards' states (Transaction3.count), by state; null for another value. */
public static java.util.Map<Integer, String> loadUniversalLink() {
    java.util.Map<Integer, String> names = new java.util.HashMap<>();
    names.put(Transaction3.STATE_NONE, "NONE");
    names.put(Transaction3.STATE_READY, "READY");
    return names;
}

/** Whether the fingerprint CVM is active for each card. */
public static CvmFingerprintStore loadCvmStore() {
    return CvmFingerprintStore.getInstance();
}

/** The CVM data of a request (the key material of a card's mobile PIN or fingerprint). */
public static CvmKeyVault loadCvmResultBuilder() {
    return CvmKeyVault.getInstance();
}

    /** The wallet PIN of the operation under way, which takes the new PIN of a reset. */
    public static CvmPinSession getPinManager() {
        return CvmPinSession.getInstance();
    }

/** The online payment service: the pending online transactions, their details and results. */
public static PendingTransactionManager getOnlinePaymentService() {
    return PendingTransactionManager.getInstance();
}

/** The PIN service: a card's PIN request, alone or for the cards of a group. */
public static PinService getPinService() {
    return PinService.getInstance();
}

/** The wallet CVM verification (mobile PIN or fingerprint) of a request. */
public static CvmActivationHandler getCardBinder() {
    return CvmActivationHandler.getInstance();
}

/** The encrypted card store (cards, card groups and model records) under the name the request and PIN flows use. */
public static CardRepository getCardStore() {
    return loadEncryptedStore();
}

/** Tells whether a token may be activated: the locator answers for the card store. */
public static ServiceLocator getTokenValidator() {
    return getInstance();
}

/** Whether a card is stored under the name; a store that cannot be read answers no. */
public boolean validate(String name) {
    try {
        return loadEncryptedStore().containsKey(name);
    } catch (com.snappydb.SnappydbException e) {
        return false;
    }
}

/** The application that the SDK runs in. */
public static AppInfo getAppInfo() {
    return Device.getInstance().getAppInfo();
}

/** The card store, which tells whether a card may pay (isCardValid). */
public static CardRepository getCardValidator() {
    return loadEncryptedStore();
}

public static CardRepository accessPolicy() {
    return getCardValidator();
}

public static DeviceStore getDeviceStore() {
    return DeviceStore.getInstance();
}

public static DeviceStore loadDeviceStore() {
    return DeviceStore.getInstance();
}

/** The key blocks that the wallet registration handed over (CardException when there are none). */
public static SecureDataBlock getKeyConfig() {
    return CipherKeyStore.getInstance().getKeys();
}

/** The installation's identity, whose token the backend requests carry. */
public static WalletCache loadIdentity() {
    return WalletCache.getInstance();
}

public static ServiceLocator getKeyDecoder() {
    return getInstance();
}

/** The bytes of a device id in the given mode; the default mode keeps them as they are. */
public byte[] decode(byte[] data, CipherConfig.Mode mode) {
    return java.util.Arrays.copyOf(data, data.length);
}

public static ServiceLocator loadEventCatalog() {
    return getInstance();
}

/** The parameters that an event sent to the endpoint carries: the headers of that endpoint. */
public java.util.Map<String, String> fetchParams(String endpoint) {
    return getHeaderStore().lookup(endpoint);
}

/** The type name under which an event of that type value is sent. */
public String resolveType(String eventTypeValue) {
    return eventTypeValue;
}

/** The wallet session (selected card, stored card ids, the session's cards and profile). */
public static WalletCache getSession() {
    return WalletCache.getInstance();
}

public static WalletCache getTransactionStore() {
    return WalletCache.getInstance();
}

public static WalletCache loadUserCardDatabase() {
    return WalletCache.getInstance();
}

public static WalletCache preferences() {
    return WalletCache.getInstance();
}

public static WalletCache getSessionManager() {
    return WalletCache.getInstance();
}

/** The index of the stored cards: removeFromIndex drops a card's databases. */
public static ServiceLocator getTokenIndex() {
    return getInstance();
}

public void removeFromIndex(String cardId) throws com.snappydb.SnappydbException {
    loadEncryptedStore().purgeKey(cardId);
}

/** The token requests: a card's status sent to the backend under its token. */
public static ServiceLocator getTokenService() {
    return getInstance();
}

public void request(String token, AbstractErrorReporter reporter, CardStatus status) {
    statusService().syncCardStatus(status, token, reporter, loadEncryptedStore().getCard(token).getScheme());
}

/** The MPA status reports (ReportSender) and the bus, under the name the notifiers use. */
public static ServiceLocator getDispatcher() {
    return getInstance();
}

public void send(String sessionId, ServiceCall call, MpaStatus status) {
    ReportSender.getInstance().send(sessionId, call, status);
}

public void post(RequestContext event) {
    EventBus.getInstance().post(event);
}

/** The backend session's cipher: AES-GCM under the session key, the IV before each ciphertext. */
public static ServiceLocator getCryptoService() {
    return getInstance();
}

public javax.crypto.SecretKey generateKey() {
    try {
        javax.crypto.KeyGenerator generator = javax.crypto.KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey();
    } catch (java.security.GeneralSecurityException e) {
        throw new SessionException();
    }
}

public byte[] encrypt(byte[] data, javax.crypto.SecretKey key) {
    try {
        byte[] iv = new byte[12];
        new java.security.SecureRandom().nextBytes(iv);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key, new javax.crypto.spec.GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(data);
        byte[] out = java.util.Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    } catch (java.security.GeneralSecurityException e) {
        throw new SessionException();
    }
}

/** Each block of the element decrypted; DecryptionException when a block does not open. */
public SecureDataBlock decrypt(SecureDataBlock element, javax.crypto.SecretKey key) {
    return new SecureDataBlock(open(element.getFirstBlock(), key), open(element.getSecondBlock(), key),
            open(element.getThirdBlock(), key), open(element.getFourthBlock(), key));
}

private static byte[] open(byte[] block, javax.crypto.SecretKey key) {
    if (block == null) {
        return null;
    }
    try {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, new javax.crypto.spec.GCMParameterSpec(128, block, 0, 12));
        return cipher.doFinal(block, 12, block.length - 12);
    } catch (java.security.GeneralSecurityException | RuntimeException e) {
        throw new DecryptionException(e.getMessage());
    }
}

/** The journal of the wallet's pending requests. */
public static WalletJournal getJournalStore() {
    return WalletJournal.getInstance();
}

/** The PIN operations of the cards. */
public static PinService loadOperationService() {
    return PinService.getInstance();
}

/** Moves the wallet to the MPA status: the lowest registered state of that status is posted. */
public void setMpaStatus(MpaStatus status) {
    for (int position = 0; position <= 15; position++) {
        StatusHandler record = getStatusRegistry().getMpaRecord(position);
        if (record != null && record.getStatus() == status) {
            EventBus.getInstance().post(ErrorFactory.fromLookup(position));
            return;
        }
    }
}

/** The token bytes of this installation (TokenStore). */
public static TokenStore getTokenSource() {
    return TokenStore.getInstance();
}

/** The wallet's stored settings (payment mode, cards of the selection). */
public static WalletSession getWalletSettings() {
    return WalletSession.getInstance();
}

/** Sends a wallet request from the sender id, with the signed-in user's credentials. */
public void dispatch(String senderId, org.json.JSONObject request, DataListener listener) {
    NameValuePair user = WalletCache.getInstance().getIdentity();
    HttpApi2.ServiceCaller.getFactory().createService()
            .execute(senderId, new RequestParams(user.getName(), user.getValue(), null, null), listener, request);
}

/** Keeps the last response of the wallet's registration request in the SDK's store. */
public boolean store(org.json.JSONObject response) {
    return storage().putValue("registration", response.toString());
}

/** Hands a record on to the bus of the card it names (the card's own handlers take it). */
public static ServiceLocator getForwarder() {
    return getInstance();
}

public void handle(RequestContext record) {
    EventBus.obtain(record.getName()).post(record);
}

/** The session's in-memory cards, which the card store searches before reading its database. */
public static WalletCache cardCache() {
    return WalletCache.getInstance();
}

/** Tells the listeners that the stored cards changed. */
public static core.ChangeNotifier changeNotifier() {
    return core.ChangeNotifier.getInstance();
}

/** How many items of a stored list the stores keep for each scheme. */
public static core.StoreLimits sizeLimits() {
    return core.StoreLimits.getInstance();
}

/** The wallet's card selection: selecting a card (or null) makes it the card for payment. */
public static CardManager getCardSelector() {
    return getCardManager();
}

/** The payment sessions that verified CVMs leave, by card label. */
private static final java.util.Map<String, PaymentSession> SESSION_STORE = new java.util.concurrent.ConcurrentHashMap<>();

public static java.util.Map<String, PaymentSession> getSessionStore() {
    return SESSION_STORE;
}

/** The device's offline (airplane) mode (PinAuthenticator: a rejected payment stands unless it is on). */
public static ServiceLocator getOfflineMode() {
    return getInstance();
}

/** Whether the device is in airplane mode. */
public boolean isEnabled() {
    return android.provider.Settings.Global.getInt(AppContext.getContext().getContentResolver(),
            android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
}

/** The wallet session: its id (the session token a request sends) and the ids of the stored cards (RequestSender). */
public static WalletCache getLocalStore() {
    return WalletCache.getInstance();
}

    // visa: ContactlessPaymentProcessor checks the key manager's state (StatusWrapper(getConfig().getValue())).
    public static CvmKeyManager getConfig() {
        return CvmKeyManager.getInstance();
    }

    // visa: CardTransaction looks the card up among the entries that the card profile store holds for it.
    public static Lookup<payment.Entry> getCardLookup() {
        return new Lookup<>(ProfileStore.getInstance13()::listCards2);
    }

    // visa: ContactlessOnlineFlow
    public static ChannelRegistry getChannelRegistry() {
        return ChannelRegistry.getInstance();
    }

    // visa: ContactlessOnlineFlow
    public static TransactionLogger getTransactionLogger() {
        return TransactionLogger.getInstance();
    }
}
