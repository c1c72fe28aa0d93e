package app.payment;

import io.reactivex.annotations.Nullable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;

/**
 * A Subscription implementation that limits requests to 1 element and
 * has fusion support.
 * @param <T> the value type
 */
public class SingleItemSubscription<T> extends QueueBase<T> {

    private static final long serialVersionUID = -2151279923272604993L;

    /**
     * State where nothing has been requested and no value available.
     */
    static final int EMPTY = 0;
    /**
     * State where a value is available but nothing has been requested yet.
     */
    static final int REQUESTED = 1;
    /**
     * State where request() has been called but no value is available yet.
     */
    static final int NO_REQUEST_HAS_VALUE = 2;
    /**
     * State where one value has been emitted after a request.
     */
    static final int ITEM_EMITTED = 3;
    /**
     * State where the subscription has been cancelled.
     */
    static final int CANCELLED = 4;

    /**
     * State where fusion has been requested and no value is available yet.
     */
    static final int REQUESTED_NO_VALUE = 8;
    /**
     * State where the fused value is available.
     */
    static final int HAS_VALUE = 16;
    /**
     * State where the fused value has been taken or cleared.
     */
    static final int CLEARED = 32;

    /**
     * The downstream subscriber.
     */
    protected final Subscriber<? super T> actual;
    /**
     * The item storage.
     */
    protected T item;

    /**
     * Creates a SingleItemSubscription by wrapping the given
     * Subscriber.
     *
     * @param actual
     *            the downstream Subscriber to wrap
     */
    public SingleItemSubscription(Subscriber<? super T> actual) {
        this.actual = actual;
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            for (;;) {
                int s = get();

                if ((s & ~REQUESTED) != 0) {
                    return;
                }

                if (s == REQUESTED) {
                    if (compareAndSet(REQUESTED, ITEM_EMITTED)) {
                        T v = item;
                        if (v != null) {
                            item = null;
                            Subscriber<? super T> a = actual;
                            a.onNext(v);
                            if (get() != CANCELLED) {
                                a.onComplete();
                            }
                        }
                    }
                    return;
                }

                if (compareAndSet(EMPTY, NO_REQUEST_HAS_VALUE)) {
                    return;
                }
            }
        }
    }

    /**
     * Emit the given value.
     * @param v the value to emit
     */
    public final void offerItem(T v) {
        int s = get();

        for (;;) {
            if (s == REQUESTED_NO_VALUE) {
                item = v;
                lazySet(HAS_VALUE);
                Subscriber<? super T> a = actual;
                a.onNext(v);
                if (get() != CANCELLED) {
                    a.onComplete();
                }
                return;
            }

            if ((s & ~NO_REQUEST_HAS_VALUE) != 0) {
                return;
            }

            if (s == NO_REQUEST_HAS_VALUE) {
                lazySet(ITEM_EMITTED);
                Subscriber<? super T> a = actual;
                a.onNext(v);
                if (get() != CANCELLED) {
                    a.onComplete();
                }
                return;
            }

            item = v;
            if (compareAndSet(EMPTY, REQUESTED)) {
                return;
            }
            s = get();
            if (s == CANCELLED) {
                item = null;
                return;
            }
        }
    }

    @Override
    public final int requestFusion(int mode) {
        if ((mode & 2) != 0) {
            lazySet(REQUESTED_NO_VALUE);
            return 2;
        }
        return 0;
    }

    @Nullable
    @Override
    public final T poll() {
        if (get() == HAS_VALUE) {
            lazySet(CLEARED);
            T v = item;
            item = null;
            return v;
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != HAS_VALUE;
    }

    @Override
    public final void clear() {
        lazySet(CLEARED);
        item = null;
    }
    /**
     * Signal a cancel state to prevent future emissions.
     */
    @Override
    public void cancel() {
        set(CANCELLED);
        item = null;
    }

    /**
     * Returns true if this task has been cancelled.
     * @return true if {@link #cancel()} has been called
     */
    public final boolean isCancelled() {
        return get() == CANCELLED;
    }

    /**
     * Marks the task as cancelled.
     * @return true if it was not already cancelled
     */
    public final boolean tryCancel() {
        return getAndSet(CANCELLED) != CANCELLED;
    }
}
