package app.payment;

import io.reactivex.Observer;
import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.util.NotificationLite;

import org.reactivestreams.Subscriber;

/**
 * A list implementation that is similar to the ArrayList but doesn't copy the contents around
 * when a new chunk/buffer needs to be allocated but allocating a new array instead.
 * <p>
 * This list is append only and can't remove items.
 *
 * @param <T> the contained value type
 */
public class ChunkedList<T> {
    /**
     * The chunk size and also the size of the head array buffer (excluding the last link).
     */
    final int blockSize;

    /**
     * The head array buffer.
     */
    final Object[] head;

    /**
     * The current tail array buffer.
     */
    Object[] tail;

    /**
     * The current number of values in the tail array.
     */
    int tailCount;

    /**
     * Constructs a ChunkedList with the given capacity hint.
     *
     * @param capacityHint the capacity hint, i.e., the size of each chunk, positive
     */
    public ChunkedList(final int capacityHint) {
        this.blockSize = capacityHint;
        // The extra slot at index blockSize links to the next chunk, so each chunk holds blockSize
        // values. With blockSize 4, the fifth add starts a second chunk.
        this.head = new Object[capacityHint + 1];
        this.tail = head;
    }

    /**
     * Add a non-null value to this unbounded list.
     *
     * @param value the value to add, not null
     */
    public void add(final T value) {
        var t = tail;
        int c = tailCount;
        final int len = blockSize;
        // Only the tail is ever written. A full tail gets a new chunk, linked in its last slot,
        // and earlier chunks are never copied.
        if (c == len) {
            var a = new Object[len + 1];
            t[len] = a;
            tail = a;
            c = 0;
            t = a;
        }
        t[c] = value;
        // tailCount counts the values in the tail only, not the whole list.
        tailCount = c + 1;
    }

    /**
     * Sets the first cell to the given value.
     *
     * @param value the value to set, not null
     */
    public void setFirst(final T value) {
        // tailCount is left unchanged. On an empty list, the next add writes index 0 and replaces
        // this value.
        head[0] = value;
    }

    /**
     * Sends the elements of each chunk to the consumer; a null element or a {@code true}
     * answer ends the current chunk and the scan goes on with the next one.
     *
     * @param consumer the consumer to send the values to
     */
    public void forEachUntil(final Predicate<? super T> consumer) {
        Object[] a = head;

        final int len = blockSize;

        while (a != null) {
            // Only the tail can hold unused slots, so a null there marks the end of the values.
            // The link slot at index len is never passed to the consumer.
            for (var i = 0; i < len; i++) {
                final var o = a[i];
                if (o != null) {
                    if (consumer.test((T) o)) {
                        break;
                    }
                } else {
                    break;
                }
            }

            // The last chunk's link slot is null, which ends the loop.
            a = (Object[]) a[len];
        }
    }

    /**
     * Tells whether any element matches the given subscriber; a null element ends the current chunk.
     */
    public <U> boolean anyMatch(final Subscriber<? super U> predicate) {
        Object[] a = head;

        final int len = blockSize;

        while (a != null) {
            for (int i = 0; i < len; i++) {
                final var o = a[i];
                if (o == null) {
                    break;
                }
                // Returns on the first match, so later chunks are not read.
                if (NotificationLite.acceptFull(o, predicate)) {
                    return true;
                }
            }

            a = (Object[]) a[len];
        }
        return false;
    }

    /**
     * Tells whether any element matches the given matcher; a null element ends the current chunk.
     */
    public <U> boolean containsValue(final Observer<? super U> matcher) {
        Object[] a = head;

        final int len = blockSize;
        while (a != null) {
            for (var i = 0; i < len; i++) {
                final var o = a[i];
                if (o == null) {
                    break;
                }
                if (NotificationLite.acceptFull(o, matcher)) {
                    return true;
                }
            }

            a = (Object[]) a[len];
        }
        return false;
    }

    /**
     * Hands each element with the given state to the visitor until a null element
     * or a {@code true} answer.
     */
    public <S> void forEachWith(final S state, final BiPredicate<? super S, ? super T> visitor) throws Exception {
        Object[] a = head;

        final int len = blockSize;

        while (a != null) {
            for (var i = 0; i < len; i++) {
                final var o = a[i];
                if (o == null) {
                    // Unlike forEachUntil, a null or a true answer ends the whole scan, not just
                    // the current chunk. An exception from the visitor propagates.
                    return;
                }
                if (visitor.test(state, (T) o)) {
                    return;
                }
            }

            a = (Object[]) a[len];
        }
    }

    public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
        /**
         * Test the given input value and return a boolean.
         *
         * @param t the value
         * @return the boolean result
         */
        @Override
        boolean test(T t);
    }
}
