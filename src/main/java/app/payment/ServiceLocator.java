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
 * schemes, the payment mode and the registered store keys; close() drops it), and fresh step
 * queues (RequestResult / Outcome) for the checks that the flows run.
 */
public final class ServiceLocator {

    private static ServiceLocator instance;

    private final Set<CardScheme> schemes = EnumSet.noneOf(CardScheme.class);
    private final Set<String> keys = new LinkedHashSet<>();
    private PaymentMode paymentMode;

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

    public synchronized PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public synchronized void setPaymentMode(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public synchronized ServiceLocator addKey(String key) {
        keys.add(key);
        return this;
    }

    public synchronized void clearKeys() {
        keys.clear();
    }

    public synchronized void close() {
        schemes.clear();
        keys.clear();
        paymentMode = null;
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
}
