/*
 * Base for QueueSubscription implementations that keep their state in an inherited AtomicInteger.
 * Both offer overloads are final and throw UnsupportedOperationException with a message from
 * decodeString. decodeString turns each pair of ints into four chars, mixes them with a copy of
 * keyTable, and keeps the first size chars.
 */
package app.payment;

import io.reactivex.internal.fuseable.QueueSubscription;

import java.util.concurrent.atomic.AtomicInteger;

import vm.ArrayMixer;

/** Base class with common queue methods that throw UnsupportedOperationExceptions. */
public abstract class QueueBase<T> extends AtomicInteger implements QueueSubscription<T> {

    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException(decodeString(21, new int[]{}).intern());
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException(decodeString(21, new int[]{}).intern());
    }

    private static int stateCounter;
    private static int lastIndex = 1;
    private static int[] keyTable = {};

    private static String decodeString(int size, int[] data) {
char[] arr2 = new char[4];
char[] arr3 = new char[data.length * 2];
 // mix gets its own copy of keyTable, so the static table stays the same between calls even if mix
 // writes to it.
 int[] dReal = keyTable.clone();
 int vKey2 = 0;
// The 56/88 comparison only tests vKey2 < data.length. The loop takes two ints per step.
for (;(vKey2 < data.length ? 56 : 88) == 56; vKey2 += 2) {
            int next = stateCounter + 93;
            lastIndex = next % 128;
if (next % 2 != 0) {

            } else {

            }
// Each int is split into its high 16 bits and its low 16 bits, which gives four chars per pair for
// ArrayMixer.mix to change in place.
arr2[0] = (char)(data[vKey2] >> 16);
arr2[1] = (char)data[vKey2];
int y1 = vKey2+1;
arr2[2] = (char)(data[y1] >> 16);
arr2[3] = (char)data[y1];
ArrayMixer.mix(arr2,dReal,false);
// Pair k (vKey2 = 2k) writes output chars 4k to 4k+3, so the second pair fills indexes 4 to 7.
int y2 = vKey2 << 1;
arr3[y2] = arr2[0];
arr3[y2 + 1] = arr2[1];
arr3[y2 + 2] = arr2[2];
arr3[y2 + 3] = arr2[3];
        }
        // The String constructor throws IndexOutOfBoundsException unless size is at most 2 *
        // data.length.
        String obj = new String(arr3, 0, size);
try {
stateCounter = (lastIndex+9) % 128;
if ((lastIndex+9) % 2 != 0) {

            } else {

            }
} catch (Exception e) {
            throw e;
        }
        return obj;
    }
}
