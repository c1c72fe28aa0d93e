/*
 * Collects source items into collections created on demand, where an opening publisher decides
 * when each collection starts and a closing publisher made from that opening item decides when it
 * ends. The outer flowable subscribes a BufferSubscriber to the source. That subscriber keeps the
 * open buffers in a list guarded by its own monitor, and each source item goes into all of them. A
 * CompositeDisposable tracks the opening subscriber and one close subscriber per buffer. A pending
 * counter decides when the leftover buffers are flushed. Closed buffers reach the downstream
 * through the queue-drain base class, which preserves their order.
 */
package app.payment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import vm.ArrayMixer;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.subscribers.QueueDrainSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.QueueDrainHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.subscribers.SerializedSubscriber;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;


/**
 * Buffers elements into custom collections where the buffer boundary events are signaled by a publisher.
 *
 * @param <T> the source value type
 * @param <C> the buffer type
 * @param <Open> the opening indicator type
 * @param <Close> the closing indicator type
 */
public final class BufferWithBoundaries<T, C extends Collection<? super T>, Open, Close> extends Flowable<C> {
    final Flowable<T> source;
    final Publisher<? extends Open> openPublisher;
    /**
     * Called with each opening item to get the publisher whose first item or completion closes
     * that item's buffer.
     */
    final Function<? super Open, ? extends Publisher<? extends Close>> closePublisherFactory;
    /**
     * Called once per opening item to create an empty collection; a null result is treated as an
     * error.
     */
    final Callable<C> bufferSupplier;

    public BufferWithBoundaries(Flowable<T> source,
                                Publisher<? extends Open> openPublisher,
                                Function<? super Open, ? extends Publisher<? extends Close>> closePublisherFactory,
                                Callable<C> bufferSupplier) {
        this.source = source;
        this.openPublisher = openPublisher;
        this.closePublisherFactory = closePublisherFactory;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber<? super C> downstream) {
        // SerializedSubscriber makes signals from the source, the opener and every closing
        // publisher, which may run on different threads, reach the downstream one at a time.
        source.subscribe(new BufferSubscriber<T, C, Open, Close>(
                new SerializedSubscriber<C>(downstream),
                openPublisher, closePublisherFactory, bufferSupplier
        ));
    }

    static final class BufferSubscriber<T, C extends Collection<? super T>, Open, Close>
            extends QueueDrainSubscriber<T, C, C>
            implements Disposable, Subscription {

        /**
         * Static and shared by every instance, these two values are updated in turns with % 128,
         * so they stay in 0..127; the parity of each sum picks between two paths in several
         * methods.
         */
        private static int branchState;

        private static int branchCounter = 1;

        // key for decoding the error messages
        private static int[] messageKey = {1221893986, 14486638, 1161026818, 1243410861, 549690284, -475774426, 1756151439,
                706232529, -1677415561, -790025661, 853141614, -573691972, -578661137, -574029605, 512433440, 152621664,
                254061004, 178521854};

        Subscription upstream;

        /**
         * Starts at 1 and rises by one per opened buffer. It falls by one when a buffer closes,
         * when the source completes, and when the opener completes while still in the composite.
         * Reaching zero flushes all open buffers.
         */
        final AtomicInteger pendingCount;

        final Publisher<? extends Open> openPublisher;

        final Function<? super Open, ? extends Publisher<? extends Close>> closePublisherFactory;

        final Callable<C> bufferSupplier;

        /**
         * Buffers in opening order; every access happens inside synchronized (this).
         */
        final List<C> buffers;

        /**
         * Holds the opener and every close subscriber, so disposing it cancels all boundary
         * subscriptions at once.
         */
        final CompositeDisposable subscriptions;

        BufferSubscriber(Subscriber<? super C> downstream,
                         Publisher<? extends Open> openPublisher,
                         Function<? super Open, ? extends Publisher<? extends Close>> closePublisherFactory,
                         Callable<C> bufferSupplier) {

            // A multi-producer queue, because finished buffers can be offered from close
            // subscribers and from the completing source while one drain loop polls.
            super(downstream, new MpscLinkedQueue<C>());
            this.pendingCount = new AtomicInteger();

            this.openPublisher = openPublisher;
            this.closePublisherFactory = closePublisherFactory;
            this.bufferSupplier = bufferSupplier;
            this.buffers = new LinkedList<C>();
            this.subscriptions = new CompositeDisposable();
        }

        @Override
        public void onSubscribe(Subscription s) {
            int i = branchCounter + 67;
            branchState = i % 128;
            if (i % 2 == 0) {
                // validate returns false when an upstream is already set, and then nothing below
                // is wired.
                if (!SubscriptionHelper.validate(upstream, s)) {
                    return;
                }
            } else {
                boolean valid = SubscriptionHelper.validate(upstream, s);
                int trap = 34 / 0;
                if (!valid) {
                    return;
                }
            }
            this.upstream = s;

            BufferOpenSubscriber<T, C, Open, Close> bos = new BufferOpenSubscriber<T, C, Open, Close>(this);
            // The opener joins the composite before it is subscribed, so cancel can reach it and
            // tryTerminate can recognise it by removing it.
            subscriptions.add(bos);

            downstream.onSubscribe(this);

            // Set before the opener is subscribed, so an opening item that arrives synchronously
            // increments from 1 rather than 0.
            pendingCount.lazySet(1);

            openPublisher.subscribe(bos);

            // The source is requested without bound because its items go into buffers; downstream
            // demand only limits how buffers are emitted.
            s.request(Long.MAX_VALUE);

            int i1 = branchState + 43;
            branchCounter = i1 % 128;
            int i2 = i1 % 2;
        }

        @Override
        public void onNext(T t) {
            synchronized (this) {
                // With overlapping buffers, one item lands in several of them; with no buffer
                // open, the item is dropped.
                Collection<C> bs = buffers;
                for (C b : bs) {
                    b.add(t);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // dispose sets done and cancels the source and every boundary subscriber when done was
            // still false. Clearing the list then discards partial buffers, so a later
            // removeBuffer finds nothing to emit.
            dispose();

            done = true;

            synchronized (this) {
                buffers.clear();
            }

            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Source completion releases the unit set in onSubscribe. Example: the count is 1, one
            // buffer opens and it becomes 2, that buffer closes and it is 1, the source completes
            // and it is 0, so emitBuffers runs.
            int i1 = branchCounter + 43;
            branchState = i1 % 128;
            int i = i1 % 2;
            pending: {
                if (i != 0) {
                    int remaining = pendingCount.decrementAndGet();
                    ((BufferSubscriber) null).superHashCode();
                    if (remaining != 0) {
                        break pending;
                    }
                } else if (pendingCount.decrementAndGet() != 0) {
                    break pending;
                }
                emitBuffers();
                int i2 = branchCounter + 65;
                branchState = i2 % 128;
                int i3 = i2 % 2;
            }
            int i2 = branchState + 121;
            branchCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return;
            }
            int trap = 43 / 0;
        }

        void emitBuffers() {
            List<C> bs;
            synchronized (this) {
                // The list is copied and cleared under the lock, so onNext cannot add to a buffer
                // after it has been queued; offering happens outside the lock.
                bs = new ArrayList<C>(buffers);
                buffers.clear();
            }

            SimplePlainQueue<C> q = queue;
            for (C b : bs) {
                q.offer(b);
            }
            // done is set only after all buffers are queued. The drain therefore emits them before
            // it completes the downstream, and enter() lets only one thread run that drain.
            done = true;
            if (enter()) {
                QueueDrainHelper.drainMaxLoop(q, downstream, false, this, this);
            }
        }


        @Override
        public void request(long n) {
            int i = branchCounter + 85;
            branchState = i % 128;
            int i1 = i % 2;
            // Adds n to the demand kept by QueueDrainSubscriber, which the drain loops consult
            // before emitting.
            requested(n);
            int i2 = branchCounter + 91;
            branchState = i2 % 128;
            int i3 = i2 % 2;
        }

        @Override
        public void cancel() {
            int i = branchCounter + 27;
            branchState = i % 128;
            // The source is cancelled first; disposing the composite then cancels the opener and
            // each close subscriber.
            upstream.cancel();
            if (i % 2 == 0) {
                subscriptions.dispose();
            } else {
                subscriptions.dispose();
                ((BufferSubscriber) null).superHashCode();
            }
        }

        @Override
        public boolean isDisposed() {
            int i = branchState + 103;
            branchCounter = i % 128;
            int i1 = i % 2;
            // True once cancel has disposed the composite.
            boolean z = subscriptions.isDisposed();
            int i2 = branchState + 39;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            return z;
        }

        @Override
        public void dispose() {
            int i = branchState + 77;
            branchCounter = i % 128;
            int i1 = i % 2;
            // Once done is true, from a terminal path or an earlier dispose, nothing happens, so
            // cancel runs at most once from here.
            if (!done) {
                done = true;
                cancel();
                int i3 = branchState + 123;
                branchCounter = i3 % 128;
                int i4 = i3 % 2;
            }
        }

        @Override
        public boolean accept(Subscriber<? super C> downstream, C m) {
            int i = branchState + 79;
            branchCounter = i % 128;
            boolean even = i % 2 == 0;
            // Called by the drain helpers for each buffer taken from the queue; emitOne passes it
            // to the downstream.
            boolean z = emitOne((Subscriber<? super C>)downstream, (C)m);
            if (even) {
                ((BufferSubscriber) null).superHashCode();
            }
            int i3 = branchCounter + 105;
            branchState = i3 % 128;
            int i4 = i3 % 2;
            return z;
        }

        /**
         * Both branches call onNext with the buffer; they differ only in the boolean returned.
         */
        public boolean emitOne(Subscriber<? super C> downstream, C b) {
            int i = branchState + 13;
            branchCounter = i % 128;
            boolean z;
            if (i % 2 != 0) {
                downstream.onNext(b);
                z = true;
            } else {
                downstream.onNext(b);
                z = false;
            }
            return z;
        }

        /**
         * A failure in the supplier or the factory, including a null result, goes to onError and
         * no buffer is added.
         */
        void openBuffer(Open token) {
            if (done) {
                return;
            }
            C buffer;
            Publisher<? extends Close> p;
            try {
                buffer = ObjectHelper.requireNonNull(bufferSupplier.call(), decodeMessage(27,
                        new int[]{1868939695, -282127312, 115164866, 34890263, 2018466057, 1601119651, -1183642954,
                        465031137, -160191903, -1849879140, 232369523, -1799532342, 1587046752, -1628324774}).intern());
                p = ObjectHelper.requireNonNull(closePublisherFactory.apply(token), decodeMessage(36,
                        new int[]{1868939695, -282127312, 115164866, 34890263, 842573762, -976202877, -469527248,
                        -116372419, 1941948163, -158088455, -376626355, -1337354475, 1115942739, 1966989846, -229363818,
                        -2125918214, -1662201558, -1402147036}).intern());
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }

            // done is checked again because the user calls may have overlapped a terminal signal.
            // The check inside the lock settles the race with emitBuffers and onError.
            if (done) {
                return;
            }

            synchronized (this) {
                if (done) {
                    return;
                }
                // The buffer joins the list before its closing publisher is subscribed, so a close
                // that fires synchronously finds it in removeBuffer.
                buffers.add(buffer);
            }
            BufferCloseSubscriber<T, C, Open, Close> bcs = new BufferCloseSubscriber<T, C, Open, Close>(buffer, this);
            subscriptions.add(bcs);

            // Raised before subscribing for the same reason: a synchronous close takes the unit
            // straight back, going from 2 to 1 rather than from 1 to 0, and does not flush early.
            pendingCount.getAndIncrement();

            p.subscribe(bcs);
        }

        void tryTerminate(Disposable bc) {
            int i = branchCounter + 5;
            branchState = i % 128;
            int i1 = i % 2;
            // Called when the opener completes. CompositeDisposable.remove succeeds only while the
            // opener is still held, so after a dispose the count is left alone.
            if (subscriptions.remove(bc)) {
                int i2 = branchCounter + 67;
                branchState = i2 % 128;
                int i3 = i2 % 2;
                if (pendingCount.decrementAndGet() == 0) {
                    emitBuffers();
                }
            }
        }

        void removeBuffer(C buffer, Disposable bc) {
            boolean e;
            synchronized (this) {
                Collection<C> bufs = buffers;
                // remove returns false if emitBuffers already took the buffer or onError cleared
                // it, so the buffer is not emitted twice.
                e = bufs.remove(buffer);
            }
            if (e) {
                // The base class emits the buffer at once when no drain is active and the queue is
                // empty; otherwise it queues the buffer behind earlier ones.
                fastPathOrderedEmitMax(buffer, false, this);
            }
            // CompositeDisposable.remove also disposes the close subscriber, cancelling its
            // closing publisher, and then releases that buffer's unit of the count.
            if (subscriptions.remove(bc)) {
                if (pendingCount.decrementAndGet() == 0) {
                    emitBuffers();
                }
            }
        }

        /**
         * Each pair of ints is split into four chars: the high and low 16 bits of each. These are
         * passed to ArrayMixer.mix with a copy of messageKey, so the shared array itself is never
         * handed over. The result is written at twice the pair's index. Example: 18 ints give 36
         * chars, and length 36 keeps all of them, while 14 ints give 28 chars and length 27 keeps
         * the first 27.
         */
        private static String decodeMessage(int length, int[] data) {
            int i1 = branchState + 71;
            branchCounter = i1 % 128;
            int i2 = i1 % 2;
            char[] block = new char[4];
            int dataLength = data.length;
            char[] out = new char[dataLength << 1];
            int[] key = messageKey.clone();
            int i4 = branchState + 95;
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
            for (int i6 = 0; i6 < data.length; i6 += 2) {
                int i7 = branchCounter + 23;
                branchState = i7 % 128;
                int i8 = i7 % 2;
                block[0] = (char) (data[i6] >> 16);
                block[1] = (char) data[i6];
                int next = i6 + 1;
                block[2] = (char) (data[next] >> 16);
                block[3] = (char) data[next];
                ArrayMixer.mix(block, key, false);
                int offset = i6 << 1;
                out[offset] = block[0];
                out[offset + 1] = block[1];
                out[offset + 2] = block[2];
                out[offset + 3] = block[3];
            }
            String s = new String(out, 0, length);
            int i7 = branchState + 5;
            branchCounter = i7 % 128;
            if (i7 % 2 != 0) {
                return s;
            }
            int trap = 96 / 0;
            return s;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Each open item starts one buffer. After a terminal signal further items are ignored, and a
     * late error goes to RxJavaPlugins.onError.
     */
    static final class BufferOpenSubscriber<T, C extends Collection<? super T>, Open, Close>
            extends DisposableSubscriber<Open> {

        final BufferSubscriber<T, C, Open, Close> parent;
        boolean done;

        BufferOpenSubscriber(BufferSubscriber<T, C, Open, Close> parent) {
            this.parent = parent;
        }

        @Override
        public void onNext(Open t) {
            if (done) {
                return;
            }
            // The opening item itself is passed on to closePublisherFactory for this buffer.
            parent.openBuffer(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            // An opener error ends the whole operator, discarding open buffers.
            parent.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // Opener completion only releases the opener's unit; buffers already open keep
            // collecting until they close or are flushed.
            parent.tryTerminate(this);
        }
    }

    /**
     * Watches one buffer's closing publisher; the first item or completion closes that buffer, and
     * done turns later signals into no-ops.
     */
    static final class BufferCloseSubscriber<T, C extends Collection<? super T>, Open, Close>
            extends DisposableSubscriber<Close> {

        final BufferSubscriber<T, C, Open, Close> parent;
        final C buffer;
        boolean done;

        BufferCloseSubscriber(C buffer, BufferSubscriber<T, C, Open, Close> parent) {
            this.parent = parent;
            this.buffer = buffer;
        }

        @Override
        public void onNext(Close t) {
            onComplete();
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            // A closing publisher's error ends the whole operator, just like a source error.
            parent.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            parent.removeBuffer(buffer, this);
        }
    }
}
