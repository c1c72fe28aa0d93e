package app.payment;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a single replaceable Disposable and at the same time serves as a Subscription
 * to an upstream.
 */
public final class SwitchSubscription extends AtomicLong implements Disposable, Subscription {

    private static final long serialVersionUID = 7028635084060361255L;

    /** The current disposable. */
    final AtomicReference<Disposable> current = new AtomicReference<Disposable>();
    /** The current upstream subscription or CANCELLED. */
    final AtomicReference<Subscription> subscription = new AtomicReference<Subscription>();

    public SwitchSubscription() {
        super();
    }

    public SwitchSubscription(Disposable initialDisposable) {
        this();
        current.lazySet(initialDisposable);
    }

    @Override
    public void request(long n) {
        SubscriptionHelper.deferredRequest(subscription, this, n);
    }

    @Override
    public void cancel() {
        dispose();
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(subscription);
        DisposableHelper.dispose(current);
    }

    @Override
    public boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    /**
     * Replaces the current disposable with the given one.
     * @param next the next disposable
     */
    public boolean replace(Disposable next) {
        return DisposableHelper.replace(current, next);
    }

    /**
     * Sets the current disposable to the given one.
     * @param next the next disposable
     */
    public boolean update(Disposable next) {
        return DisposableHelper.set(current, next);
    }

    /**
     * Sets the upstream subscription.
     * @param newSubscription the new upstream subscription
     */
    public void setSubscription(Subscription newSubscription) {
        SubscriptionHelper.deferredSetOnce(subscription, this, newSubscription);
    }
}
