package app.payment;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.NotificationLite;
import org.reactivestreams.Subscription;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A subscriber that manages a subscription
 * and forwards all signals into a queue.
 *
 * @param <T> the value type
 */
public final class QueueSubscriber<T>
extends AtomicReference<Subscription>
implements Subscription, FlowableSubscriber<T> {

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -4875965440900746268L;

    /** The sentinel object offered to the queue when cancelled. */
    public static final Object COMPLETE;

    /** The queue to drain the messages into. */
    final Queue<Object> queue;

    static {
        try {
            Object sentinel;
            try {
                sentinel = Object.class.getDeclaredConstructor().newInstance();
            } catch (Throwable localThrowable) {
                Throwable localThrowable2 = localThrowable.getCause();
                if (localThrowable2 != null) {
                    throw localThrowable2;
                }
                throw localThrowable;
            }
            COMPLETE = sentinel;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Constructs a QueueSubscriber with the specified queue instance.
     *
     * @param queue the queue instance, not null
     */
    public QueueSubscriber(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(this, s)) {
            queue.offer(NotificationLite.subscription(this));
        }
    }

    @Override
    public void onNext(T t) {
        queue.offer(NotificationLite.next(t));
    }

    @Override
    public void onError(Throwable e) {
        queue.offer(NotificationLite.error(e));
    }

    @Override
    public void onComplete() {
        queue.offer(NotificationLite.complete());
    }

    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        if (SubscriptionHelper.cancel(this)) {
            queue.offer(COMPLETE);
        }
    }

    /**
     * Returns true if this subscriber's subscription was cancelled via
     * {@link #cancel()}.
     *
     * @return true if this subscriber's subscription was cancelled via
     * {@link #cancel()}
     */
    public boolean isCancelled() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
