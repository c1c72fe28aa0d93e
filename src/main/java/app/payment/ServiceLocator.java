package app.payment;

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
    private PaymentMode paymentMode;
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

    /** The SDK's state under the other names its callers use: started, the service usable. */
    public boolean isActive() {
        return isReady();
    }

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
    public static Account3 loadCipherProcessor() {
        return Account3.newInstance();
    }

    public static TransformProvider loadApduCommandSet() {
        ServiceLocator locator = getInstance();
        synchronized (locator) {
            if (locator.transformProvider == null) {
                locator.transformProvider = new TransformProvider2();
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
        public RequestResult<T> add(BaseProvider2<T> task) {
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




    public synchronized PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public synchronized void setPaymentMode(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public synchronized void close() {
        schemes.clear();
        keys.clear();
        paymentMode = null;
    }

    public PaymentMode getMode() {
        return getPaymentMode();
    }
}
