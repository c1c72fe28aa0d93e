/*
 * Delivers one value to one Reactive Streams subscriber, either by emitting it on request or by
 * polling when the consumer fuses in synchronous mode. The inherited AtomicInteger state moves
 * from STATE_INITIAL (0) to STATE_REQUESTED (1) when the value is emitted, polled or cleared, or
 * to STATE_CANCELLED (2) on cancel; isEmpty, poll and isCancelled read it. Several methods also
 * step two static counters modulo 128 whose parity picks the branch taken.
 */
package app.payment;

import io.reactivex.annotations.Nullable;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarProducer<T> extends AtomicInteger implements QueueSubscription<T> {
    private static int sequenceIndex = 0;
    private static long decodeKey = -8695071057375925456L;
    static final int STATE_REQUESTED = 1;
    static final int STATE_INITIAL = 0;
    private static int sequenceCount = 1;
    static final int STATE_CANCELLED = 2;
    private static final long serialVersionUID = -3830916580126663321L;
    final Subscriber<? super T> subscriber;
    final T value;

    public ScalarProducer(Subscriber<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        int i = 1;
        // Requests of zero or fewer items fail SubscriptionHelper.validate, which reports them
        // through RxJava's error hook; no value is emitted.
        if (!SubscriptionHelper.validate(n)) {
            int i2 = sequenceIndex + 89;
            sequenceCount = i2 % 128;
            if ((i2 % 2 == 0 ? 'A' : 'c') != 'A') {
                return;
            }
            try {
                int i3 = 99 / 0;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            // compareAndSet(0, 1) lets only the first valid request emit: later requests, requests
            // after cancel, or reentrant requests from inside onNext find the state nonzero and do
            // nothing.
            if (compareAndSet(0, 1)) {
                i = 0;
            }
            if (i != 1) {
                Subscriber<? super T> s = this.subscriber;
                s.onNext(this.value);
                // The state is reread after onNext because the subscriber may cancel from inside
                // it; onComplete is skipped once the state has become 2.
                int i4 = get();
                if (i4 != 2) {
                    int i5 = sequenceIndex + 43;
                    sequenceCount = i5 % 128;
                    int i6 = i5 % 2;
                    s.onComplete();
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void cancel() {
        int i = sequenceIndex + 35;
        sequenceCount = i % 128;
        int i2 = i % 2;
        try {
            // Setting 2 blocks any later emission, since request only emits from 0, and stops
            // onComplete when cancel comes during onNext.
            lazySet(2);
            int i3 = sequenceIndex + 45;
            sequenceCount = i3 % 128;
            int i4 = i3 % 2;
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean isCancelled() {
        int i = -1;
        boolean z;
        int i2 = sequenceCount + 117;
        sequenceIndex = i2 % 128;
        int i3 = i2 % 2;
        try {
            // Only state 2 counts as cancelled; a value already delivered leaves the state at 1.
            if (get() == 2) {
                z = true;
            } else {
                z = false;
            }
            try {
                int i4 = sequenceCount + 31;
                sequenceIndex = i4 % 128;
                if (i4 % 2 == 0) {
                    i = 29;
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e2) {
            throw e2;
        }
        if (i != -1) {
            return z;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return z;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public boolean offer(T t) {
        try {
            // This single-value queue accepts nothing offered; both offer overloads always end by
            // throwing.
            throw new UnsupportedOperationException(decodeString(new char[0]).intern());
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean offer(T t, T t2) {
        try {
            throw new UnsupportedOperationException(decodeString(new char[0]).intern());
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    @Nullable
    public T poll() {
        int i = sequenceCount + 45;
        sequenceIndex = i % 128;
        if (!(i % 2 != 0)) {
            // In fused mode any nonzero state, including cancelled, means the value is gone and
            // poll yields null.
            boolean z2 = get() != 0;
            if (z2) {
                return null;
            }
        } else {
            int i4 = get() != 0 ? 1 : 0;
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            int i6 = sequenceIndex + 45;
            sequenceCount = i6 % 128;
            int i7 = i6 % 2;
            // Moving to 1 marks the value as taken, so isEmpty then reports true.
            lazySet(1);
            return this.value;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean isEmpty() {
        boolean z;
        try {
            // Empty means the value is already taken, cleared or cancelled, that is any nonzero
            // state.
            if (get() != 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                int i2 = sequenceIndex + 113;
                sequenceCount = i2 % 128;
                int i3 = i2 % 2;
                z = true;
                int i4 = sequenceCount + 91;
                sequenceIndex = i4 % 128;
            }
            return z;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void clear() {
        int i = sequenceCount + 11;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
        }
        int i2 = sequenceIndex + 67;
        sequenceCount = i2 % 128;
        int i3 = i2 % 2;
        try {
            // Clearing marks the value as taken, so isEmpty reports true afterwards.
            lazySet(1);
            if (!(i2 % 2 != 0)) {
                Object[] obj = null;
                int length = obj.length;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int requestFusion(int requestedMode) {
        int i = sequenceCount + 5;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
        }
        // Only synchronous fusion (bit 1) is granted: requesting ANY (3) gives 1, ASYNC (2) alone
        // gives 0, meaning no fusion, so the consumer then uses request instead.
        int i2 = requestedMode & 1;
        int i3 = sequenceIndex + 113;
        sequenceCount = i3 % 128;
        int i4 = i3 % 2;
        if ((i4 == 0 ? (char) 5 : 'N') != 5) {
            return i2;
        }
        try {
            int i5 = 18 / 0;
            return i2;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Rebuilds a string from cArr, using cArr[0] and decodeKey to turn each later character into
     * an output character; the counters' parity picks which combining branch runs.
     */
    private static String decodeString(char[] cArr) {
        int i;
        char c;
        char[] cArr2;
        int i2;
        int i3;
        int i4 = sequenceCount + 23;
        sequenceIndex = i4 % 128;
        if (i4 % 2 != 0) {
            i = 0;
        } else {
            i = 1;
        }
        if (i != 1) {
            c = cArr[0];
            cArr2 = new char[cArr.length / 1];
            i2 = 0;
        } else {
            c = cArr[0];
            cArr2 = new char[cArr.length - 1];
            i2 = 1;
        }
        while (true) {
            if (i2 < cArr.length) {
                i3 = 1;
            } else {
                i3 = 0;
            }
            if (i3 != 1) {
                return new String(cArr2);
            }
            int i5 = sequenceCount + 103;
            sequenceIndex = i5 % 128;
            if ((i5 % 2 != 0 ? 'U' : '*') != 'U') {
                int i7 = i2 - 1;
                long j2 = (long) ((cArr[i2] ^ (i2 * c)) ^ decodeKey);
                try {
                    cArr2[i7] = (char) j2;
                    i2++;
                } catch (Exception e2) {
                    throw e2;
                }
            } else {
                int i6 = i2 + 0;
                long j = (long) ((cArr[i2] | (i2 * c)) ^ decodeKey);
                cArr2[i6] = (char) j;
                i2 += 28;
            }
        }
    }
}
