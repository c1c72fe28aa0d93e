/*
 * Adapts a raw Block into an interceptor: intercept checks that the chain is non-null, with a
 * message built by decodeString, then returns whatever the block yields for that chain, cast to
 * Response. Both methods step the shared static counters seed and offset.
 */
package app.payment;

import okhttp3.Response;

import vm.Block;
import vm.Errors;

public final class KeyShiftInterceptor implements Interceptor {
    private static int seed;
    private static int offset = 1;
    /**
     * keyShift is subtracted after add, so before any rotation each char is source + add - 5.
     */
    private static int keyShift = 5;
    /**
     * The raw Block's invoke result has type Object, which is why intercept casts it.
     */
    final Block block;

    @Override
    public final Response intercept(Chain chain) {
        int next = seed + 125;
        offset = next % 128;
        Errors.requireNonNull(chain, decodeString(2, new char[]{}, false, 5, 108).intern());
        Response response = (Response) block.invoke(chain);
        next = offset + 45;
        seed = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
            return response;
        }
        return response;
    }

    // Decodes an obfuscated string: shifts each char, rotates and optionally reverses.
    private static String decodeString(int shift, char[] source, boolean reverse, int length, int add) {
        int next = seed + 119;
        offset = next % 128;
        char[] result = new char[length];
        int reverseIndex = 0;
        // For example, a source char of 97 with add 108 becomes 205, then 200 after keyShift.
        for (int index = 0; index < length; index++) {
            result[index] = (char) (source[index] + add);
            char current = result[index];
            result[index] = (char) (current - keyShift);
        }
        // Rotates left by shift: the first shift chars move to the end, so "abcde" with shift 2
        // becomes "cdeab". A shift larger than length would make rest negative and arraycopy would
        // throw.
        if (shift > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int rest = length - shift;
            System.arraycopy(copy, 0, result, rest, shift);
            System.arraycopy(copy, shift, result, 0, rest);
        }
        if (reverse) {
            next = offset + 37;
            seed = next % 128;
            char[] reversed;
            // On the odd branch reversal starts at 1, so reversed[0] keeps the zero char and the
            // last char of result is dropped.
            if (next % 2 == 0) {
                reversed = new char[length];
            } else {
                reversed = new char[length];
                reverseIndex = 1;
            }
            while (reverseIndex < length) {
                reversed[reverseIndex] = result[length - reverseIndex - 1];
                reverseIndex++;
                next = seed + 85;
                offset = next % 128;
            }
            next = seed + 53;
            offset = next % 128;
            result = reversed;
        }
        return new String(result);
    }

    public KeyShiftInterceptor(Block block) {
        this.block = block;
    }
}
