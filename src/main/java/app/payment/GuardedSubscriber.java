/*
 * Wraps a downstream Reactive Streams subscriber so that exceptions thrown by it, or by the
 * upstream during request and cancel, are caught instead of reaching the caller. onSubscribe
 * stores the upstream and passes this object downstream as the Subscription, so request and cancel
 * go through it. The signal methods share the done flag. Once an error, a completion or a failed
 * onSubscribe sets it, later onNext and onComplete calls are dropped and later onError calls go to
 * RxJavaPlugins. A signal that arrives before any upstream is stored becomes a
 * NullPointerException, delivered after a placeholder subscription.
 */
package app.payment;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Wraps a subscriber and keeps exceptions thrown by it, or by the upstream, from escaping: they
 * are routed to the downstream error path or to the global error handler instead.
 * @param <T> the value type
 */
public final class GuardedSubscriber<T> implements Subscription, FlowableSubscriber<T> {

    // Character table used by decodeString.
    private static char[] encodedChars = {};

    /**
     * Receives every forwarded signal, and each call to it is wrapped in try/catch.
     */
    final Subscriber<? super T> downstream;

    /**
     * Assigned only in onSubscribe. While it is null, onNext, onError and onComplete treat the
     * signal as arriving before any subscription.
     */
    Subscription upstream;

    /**
     * Not volatile, so it relies on the Reactive Streams rule that signals arrive serially.
     */
    boolean done;

    public GuardedSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // validate returns false when an upstream is already stored, so only the first
        // subscription is kept.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;

            try {
                downstream.onSubscribe(this);
            } catch (Throwable ex) {
                // throwIfFatal rethrows fatal errors such as VirtualMachineError, so only
                // non-fatal failures are handled below.
                Exceptions.throwIfFatal(ex);
                // The downstream never accepted the subscription, so the stream is finished and
                // the upstream cancelled. The failure goes to the global handler, not to
                // downstream.onError.
                done = true;
                try {
                    s.cancel();
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    // When cancelling also fails, both failures are reported together as one
                    // CompositeException.
                    RxJavaPlugins.onError(new CompositeException(ex, inner));
                    return;
                }
                RxJavaPlugins.onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        if (upstream != null) {
            if (t != null) {
                try {
                    downstream.onNext(t);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    try {
                        // A throwing downstream onNext cancels the upstream and is routed through
                        // this class's onError, which sets done so that later values are dropped.
                        upstream.cancel();
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        onError(new CompositeException(ex, inner));
                        return;
                    }
                    onError(ex);
                }
            } else {
                // Null values are not allowed in a stream, so a null t becomes a
                // NullPointerException, the upstream is cancelled and the error is delivered
                // through onError.
                NullPointerException npe = new NullPointerException(decodeString(new byte[]{}, new int[]{}, true).intern());
                try {
                    upstream.cancel();
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    onError(new CompositeException(npe, inner));
                    return;
                }
                onError(npe);
            }
        } else {
            // A value arrived before onSubscribe. The downstream still needs onSubscribe before
            // any onError, so a placeholder subscription is sent first.
            emitNullPointerError();
        }
    }

    /**
     * Sets done, then sends EmptySubscription followed by the NullPointerException. If either
     * downstream call throws, the sequence stops and that failure goes to the global handler
     * combined with the NPE.
     */
    void emitNullPointerError() {
        done = true;
        NullPointerException npe = new NullPointerException(decodeString(new byte[]{}, new int[]{}, false).intern());

        try {
            downstream.onSubscribe(EmptySubscription.INSTANCE);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(npe, inner));
            return;
        }

        try {
            downstream.onError(npe);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(npe, inner));
            return;
        }
    }

    @Override
    public void onError(Throwable t) {
        // A second terminal signal cannot be delivered downstream, so it goes to the global
        // handler.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }

        // Set before calling downstream, so a reentrant signal raised from inside
        // downstream.onError sees the stream as finished.
        done = true;

        if (upstream != null) {
            if (t != null) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            } else {
                // A null throwable is replaced so that the downstream always receives a non-null
                // error.
                NullPointerException npe = new NullPointerException(decodeString(new byte[]{}, new int[]{}, false).intern());
                try {
                    downstream.onError(npe);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(npe, inner));
                }
            }
        } else {
            // With no upstream yet, the downstream gets EmptySubscription and then a
            // CompositeException of t and the NPE. Example: onError(e) before onSubscribe delivers
            // CompositeException(e, npe).
            NullPointerException npe = new NullPointerException(decodeString(new byte[]{}, new int[]{}, false).intern());

            try {
                downstream.onSubscribe(EmptySubscription.INSTANCE);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, npe, inner));
                return;
            }

            try {
                downstream.onError(new CompositeException(t, npe));
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(t, npe, inner));
            }
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;

        if (upstream != null) {
            try {
                downstream.onComplete();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // The stream is already terminated, so a throwing onComplete can only be reported
                // globally.
                RxJavaPlugins.onError(e);
            }
        } else {
            // done was already set above, which is why the variant that leaves done alone is used.
            emitNullPointerErrorNoDone();
        }
    }

    /**
     * Same sequence as emitNullPointerError except that done is not touched. Only onComplete calls
     * it, after setting done itself.
     */
    void emitNullPointerErrorNoDone() {
        NullPointerException npe = new NullPointerException(decodeString(new byte[]{}, new int[]{}, false).intern());

        try {
            downstream.onSubscribe(EmptySubscription.INSTANCE);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(npe, inner));
            return;
        }

        try {
            downstream.onError(npe);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(npe, inner));
            return;
        }
    }

    @Override
    public void request(long n) {
        try {
            // request and cancel dereference upstream directly. The downstream receives this
            // object only from onSubscribe, after upstream is stored; otherwise it gets
            // EmptySubscription.
            upstream.request(n);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // A failing request cancels the upstream. Neither failure reaches the downstream, and
            // both go to the global handler.
            try {
                upstream.cancel();
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(e, inner));
                return;
            }
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void cancel() {
        try {
            upstream.cancel();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    /**
     * Rebuilds a string from a slice of the character table: params holds start, length, shift
     * and rotation; flags, when given, drive a running difference decode.
     */
    private static String decodeString(byte[] flags, int[] params, boolean reverse) {
        // params needs at least four entries, and start + length must fit inside encodedChars.
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(encodedChars, start, chars, 0, length);
        // A null flags array skips this step. A non-null one must hold at least length entries.
        if (flags != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (flags[i] == 1) {
                    // Each output depends on the previous output: 2*c + flag - previous. Example:
                    // chars {3,5} with flags {0,1} give 6 - 0 = 6, then 10 + 1 - 6 = 5.
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Left rotation by rotation positions. Example: rotation 2 on ABCDE puts C,D,E first
            // and then A,B, giving CDEAB.
            int rest = length - rotation;
            System.arraycopy(copy, 0, chars, rest, rotation);
            System.arraycopy(copy, rotation, chars, 0, rest);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                // char is unsigned 16-bit, so subtracting past zero wraps around modulo 65536.
                chars[i] -= shift;
            }
        }
        return new String(chars);
    }
}
