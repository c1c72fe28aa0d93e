/*
 * Base for SimpleQueue implementations that also extend AtomicLong. Both offer overloads are final
 * and throw UnsupportedOperationException, so subclasses can't accept items through offer. The
 * exception message comes from decodeString, which runs the given chars through CharCipher3.decode
 * with xorKey and then unmasks the result.
 */
package app.payment;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.internal.fuseable.SimpleQueue;

import vm.CharCipher3;

/** Base class with common queue methods that throw UnsupportedOperationExceptions. */
public abstract class LongQueueBase<T> extends AtomicLong implements SimpleQueue<T> {

    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException(decodeString(new char[] { }).intern());
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException(decodeString(new char[] { }).intern());
    }

    private static int stateCounter;
    private static int stateIndex = 1;
    private static long xorKey = 545250482369346501L;

    private static String decodeString(char[] encoded) {
        char[] buf = CharCipher3.decode(xorKey, encoded);
try {
int next = stateCounter + 29;
stateIndex = next % 128;
if (next % 2 != 0) {

            } else {

            }
} catch (final Exception exception) {
            throw exception;
        }
        // The first four chars are a repeating mask and stay unchanged. Each later char i is XORed
        // with buf[i % 4] and with (i - 4) * xorKey cut to a char, so i = 6 uses buf[2] and 2 *
        // xorKey.
        for (int i = 4; i < buf.length; ++i) {
try {
int next = stateCounter + 23;
stateIndex = next % 128;
if (next % 2 != 0) {

            } else {

            }
} catch (final Exception exception$iv) {
            throw exception$iv;
        }
buf[i] = (char) (buf[i] ^ buf[i % 4] ^ (i - 4) * xorKey);
        }
        // Leaves out the four mask chars, so the result has buf.length - 4 chars.
        return new String(buf, 4, buf.length - 4);
    }
}
