/*
 * Emits a running fold of an upstream sequence. The first item passes through unchanged. Each
 * later item is merged with the previous result by the combiner, and the merged value is both
 * stored and emitted. Subscribing wraps the downstream observer in a ScanSubscriber that
 * subscribes to the source, so events flow from source to ScanSubscriber to downstream. After a
 * terminal event, items are dropped and a second error goes to the RxJava global handler. For a
 * summing combiner, inputs 1, 2, 3 give 1, 3, 6.
 */
package app.payment;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ScanPublisher<T> extends AbstractObservableWithUpstream<T, T> {
    final BiFunction<T, T, T> combiner;
    public ScanPublisher(ObservableSource<T> source, BiFunction<T, T, T> combiner) {
        super(source); this.combiner = combiner;
    }
    @Override
    public void subscribeActual(Observer<? super T> t) {
        // Each subscription gets its own ScanSubscriber, so accumulated state is never shared
        // between observers.
        source.subscribe(new ScanSubscriber<T>(t, combiner));
    }
    static final class ScanSubscriber<T> implements Observer<T>, Disposable {
        /**
         * Mixed into every char by decode. The XOR result is narrowed to char, so only its low 16
         * bits affect the output.
         */
        private static long decodeKey = 9061559354647290135L;
        final Observer<? super T> downstream;
        final BiFunction<T, T, T> accumulator;
        Disposable upstream;
        /**
         * value holds the latest result and, while null, marks that no item has arrived yet. done
         * is set by the first terminal event.
         */
        T value; boolean done;
        ScanSubscriber(Observer<? super T> actual, BiFunction<T, T, T> accumulator) {
            this.downstream = actual;
            this.accumulator = accumulator;
        }
        @Override
        public void onSubscribe(Disposable s) {
            // validate rejects a second upstream, so downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }
        @Override
        public void dispose() {
            // Relies on onSubscribe having set upstream. Disposal is forwarded, not tracked here.
            upstream.dispose();
        }
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
        @Override
        public void onNext(T t) {
            if (done) return;
            T v = value;
            Observer<? super T> a = downstream;
            // For the first item there is nothing to combine with, so it is stored and emitted as
            // is.
            if (v == null) {
                value = t;
                a.onNext(t);
            } else {
                try {
                    // A null accumulator result becomes a NullPointerException with a decoded
                    // message, which the catch below reports like any other failure.
                    v = (T) ObjectHelper.requireNonNull(accumulator.apply(v, t), decode(new char[]{
                            '\uffef', '\u5eac', '\u5ea1', '\u5ebf', '\u5e8b', '\u5eca', '\u5eec', '\u5ef2',
                            '\u5e1a', '\u5e15', '\u5e61', '\u5e20', '\u5e46', '\u5e40', '\u5e70', '\u5e64',
                            '\u5f89', '\u5fad', '\u5fbd', '\u5f8a', '\u5fd9', '\u5ff5', '\u5fbd', '\u5f1a',
                            '\u5f17', '\u5f25', '\u5f71', '\u5f43', '\u5f50', '\u5f67', '\u5f60', '\u5c8b',
                            '\u5c82', '\u5cb4', '\u5cc8', '\u5cce', '\u5ce4', '\u5cee', '\u5c4d', '\u5c17',
                            '\u5c3c', '\u5c70', '\u5c4f', '\u5c47', '\u5c6f', '\u5c78'}).intern());
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // Upstream is cancelled before the error is signalled so the source stops
                    // sending. onError also sets done, so any items that still arrive are ignored.
                    upstream.dispose();
                    onError(ex);
                    return;
                }
                // The result is stored before emitting so the next item combines with it.
                value = v;
                a.onNext(v);
            }
        }
        @Override
        public void onError(Throwable t) {
            // A terminal event was already delivered, and downstream must not see a second one.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }
        @Override
        public void onComplete() {
            if (done) return;
            done = true;
            downstream.onComplete();
        }

        // The first char is the key; each following char is XORed with its index times the key and decodeKey
        private static String decode(char[] encoded) {
            char key = encoded[0];
            char[] decoded = new char[encoded.length - 1];
            for (int i = 1; i < encoded.length; i++) {
                decoded[i - 1] = (char) (encoded[i] ^ i * key ^ decodeKey);
            }
            return new String(decoded);
        }
    }
}
