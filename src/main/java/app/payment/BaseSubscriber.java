package app.payment;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Abstract base class for subscribers that sit between an upstream
 * {@link Subscription} and a downstream subscriber.
 * <p>
 * This base forwards onSubscribe() to the downstream and implements the
 * downstream transmission patterns for onError and onComplete.
 */
public abstract class BaseSubscriber<T, R> implements QueueSubscription<R>, FlowableSubscriber<T> {

    /** Encoded character data used by {@link #decodeString(byte[], int[], boolean)}. */
    private static char[] encodedChars = {};

    /** The actual subscriber to send events to. */
    protected final Subscriber<? super R> downstream;

    /** The subscription to the upstream. */
    protected Subscription subscription;

    /**
     * If the upstream is a queue, keeps a direct reference to it in case the
     * protocol allows fused mode operations.
     */
    protected QueueSubscription<T> queue;

    /** Flag indicating the sequence has terminated. */
    protected boolean done;

    /** The current fusion mode of the upstream. */
    protected int sourceMode;

    /**
     * Constructs the subscriber by wrapping the given downstream subscriber.
     *
     * @param downstream The DownstreamSubscriber to wrap and send events to.
     */
    public BaseSubscriber(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }

    //---------------------------------------------------------------------------------
    // Subscriber and related methods
    //---------------------------------------------------------------------------------

    @Override
    public final void onSubscribe(Subscription sourceSubscription) {
        if (SubscriptionHelper.validate(this.subscription, sourceSubscription)) {
            this.subscription = sourceSubscription;
            if (sourceSubscription instanceof QueueSubscription) {
                // Store the queue if the incoming subscription supports it.
                this.queue = (QueueSubscription<T>) sourceSubscription;
            }

            // Use the overridable template method for any specific checks
            // or subscription preparation.
            if (isOpen()) {

                // Prepare the downstream subscriber.
                downstream.onSubscribe(this);

                // Perform any subclass logic needed when the subscription is ready.
                onStart();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    /**
     * Rethrows fatal errors, cancels the upstream and signals the error
     * through {@link #onError(Throwable)}.
     * <p>
     * The method is marked final for internal performance reasons.
     *
     * @param error the exception to report
     */
    protected final void cancelWithError(Throwable error) {
        Exceptions.throwIfFatal(error);
        subscription.cancel();
        onError(error);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * Calls the upstream's fusion feature if the 'source' subscription is a {@link SimpleQueue}.
     * <p>
     * If the call returns a non-zero mode, the {@link #sourceMode} field is updated.
     *
     * @param mode
     *            the requested mode of the fusion.
     * @return the established fusion mode, or 0 if no fusion took place
     */
    protected final int transitiveBoundaryFusion(int mode) {
        QueueSubscription<T> purpose = queue;
        if (purpose != null) {
            // Fusion is only passed upstream when the thread-boundary bit (4) is not requested
            if ((mode & 4) == 0) {
                int established = purpose.requestFusion(mode);
                if (established != 0) {
                    sourceMode = established;
                }
                return established;
            }
        }
        return 0;
    }

    @Override
    public void request(long n) {
        subscription.request(n);
    }

    @Override
    public void cancel() {
        subscription.cancel();
    }

    //---------------------------------------------------------------------------------
    // Queue interface methods
    //---------------------------------------------------------------------------------

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    //---------------------------------------------------------------------------------
    // Offering values is not supported
    //---------------------------------------------------------------------------------

    @Override
    public final boolean offer(R v) {
        throw new UnsupportedOperationException(decodeString(new byte[] { },new int[]{ },false).intern());
    }

    @Override
    public final boolean offer(R v1, R v2) {
        throw new UnsupportedOperationException(decodeString(new byte[] { },new int[]{ },false).intern());
    }

    private static String decodeString(byte[] decodeDef, int[] ints, boolean isReordered) {
        int indexStart = ints[0];
        int count = ints[1];
        int shift = ints[2];
        int indexSmall = ints[3];

        char[] charArray = new char[count];
        System.arraycopy(encodedChars, indexStart, charArray, 0, count);

        if (decodeDef != null) {
            char[] newCharArr = new char[count];
            char r = '\0';
            for (int l = 0; l < count; l++) {
                if (decodeDef[l] == 1) {
                    newCharArr[l] = (char) ((charArray[l] << 1) + 1 - r);
                } else {
                    newCharArr[l] = (char) ((charArray[l] << 1) - r);
                }
                r = newCharArr[l];
            }
            charArray = newCharArr;
        }

        // Rotate the characters by indexSmall positions
        if (indexSmall > 0) {
            char[] cs = new char[count];
            System.arraycopy(charArray, 0, cs, 0, count);
            int capacity = count - indexSmall;
            System.arraycopy(cs, 0, charArray, capacity, indexSmall);
            System.arraycopy(cs, indexSmall, charArray, 0, capacity);
        }

        if (isReordered) {
            char[] fs = new char[count];
            for (int i = 0; i < count; i++) {
                fs[i] = charArray[count - i - 1];
            }
            charArray = fs;
        }

        if (shift > 0) {
            for (int i2 = 0; i2 < count; i2++) {
                charArray[i2] -= ints[2];
            }
        }

        return new String(charArray);
    }

    //---------------------------------------------------------------------------------
    // Convenience methods to override in subclasses
    //---------------------------------------------------------------------------------

    /**
     * Called by onSubscribe to check if the downstream is open and the
     * additional initialization within onSubscribe can continue.
     * <p>
     * Subclasses should override this to perform additional type-check needs
     * before any onSubscribe call is propagated.
     *
     * @return true if the downstream is open to accept events.
     */
    protected boolean isOpen() {
        return true;
    }

    /**
     * Called by onSubscribe after 'downstream' got the this as its subscription and open for requests.
     * <p>
     * Subclasses should override and call their upstream's request() method if they
     * know their downstream is ready for receiving requests of some amount.
     * <p>
     * The default implementation does nothing.
     */
    protected void onStart() {
        // default is no-op
    }
}
