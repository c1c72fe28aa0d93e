/*
 * Implements the imported okhttp3.Interceptor, not the interface in this package, by passing the
 * chain to a Kotlin Function1 and returning its result as the Response. Before that it checks the
 * chain for null, with a message from decodeString. The parity of a stepped static counter chooses
 * which of two decodeString argument sets is used.
 */
package app.payment;

import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.Response;
import kotlin.jvm.internal.Intrinsics;

public final class ShiftInterceptor implements Interceptor {
    /**
     * offset is subtracted from every char after add. For example, a source char of 300 with add
     * 284 gives 584, then 403.
     */
    private static int offset = 181;
    private static int seed;
    private static int keyOffset = 1;
    /**
     * Function1.invoke returns Object, so intercept casts its result to Response.
     */
    final Function1 block;

    @Override
    public final Response intercept(Chain chain) {
        int next = keyOffset + 109;
        seed = next % 128;
        if (next % 2 == 0) {
            Intrinsics.checkNotNullParameter(chain, decodeString(5, new char[]{}, true, 5, 284).intern());
        } else {
            Intrinsics.checkNotNullParameter(chain, decodeString(3, new char[]{}, false, 2, 10212).intern());
        }
        return (Response) block.invoke(chain);
    }

    // Decodes an obfuscated string: shifts each char, rotates and optionally reverses.
    private static String decodeString(int shift, char[] source, boolean reverse, int length, int add) {
        int next = seed + 111;
        keyOffset = next % 128;
        int reverseIndex = 0;
        char[] result;
        int index;
        // When the counter is even, decoding starts at index 1, so result[0] stays the zero char.
        if (next % 2 == 0) {
            result = new char[length];
            index = 1;
        } else {
            result = new char[length];
            index = 0;
        }
        for (; index < length; index++) {
            result[index] = (char) (source[index] + add);
            result[index] -= offset;
        }
        // Rotates left by shift in the same way as the other decoders, moving the first shift
        // chars to the end.
        if (shift > 0) {
            next = keyOffset + 51;
            seed = next % 128;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int rest = length - shift;
            System.arraycopy(copy, 0, result, rest, shift);
            System.arraycopy(copy, shift, result, 0, rest);
        }
        // Reversal runs after rotation, so the last char of the rotated array comes first in the
        // result.
        if (reverse) {
            next = keyOffset + 99;
            seed = next % 128;
            char[] reversed = new char[length];
            for (; reverseIndex < length; reverseIndex++) {
                next = keyOffset + 107;
                seed = next % 128;
                reversed[reverseIndex] = result[length - reverseIndex - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    public ShiftInterceptor(Function1 block) {
        this.block = block;
    }
}
