/*
 * Holds shared static state for text decoding and blocks instantiation of its own class. The
 * static initializer sets the counters, character offset, decode key and LOCK in a fixed order,
 * then runs a parity check on the counters that would throw if it failed. decodeChars shifts,
 * rotates and optionally reverses a char array. unscramble treats the first char of a string as a
 * key and XORs each later char with it, its index and decodeKey.
 */
package app.payment;

public final class ErrorMessages {
    private static long decodeKey;
    private static int charOffset;
    // Control-flow guard counters
    private static int mixState;
    private static int mixSeed;
    public static final Object LOCK;
    private static int loopState;
    private static int loopSeed;

    static {
        loopSeed = 1;
        initCharOffset();
        // Only this line ever assigns mixState, so it stays 0. As a result, unscramble's checks on
        // mixState+37 and mixState+83 always see odd values.
        mixState = 0;
        mixSeed = 1;
        // loopState is still 0 here, so initDecodeKey computes 101 (odd, no failure) and sets
        // loopSeed to 101, then computes 224 (even, no failure) and sets loopState to 96.
        initDecodeKey();
        LOCK = new Object();
        // With loopSeed at 101, step is 122 and even, so the first branch runs. Its expression
        // reduces to mixState+69, which is 69 and odd, so skipGuard is true.
        int step = loopSeed + 21;
        loopState = step % 128;
        boolean skipGuard;
        if (step % 2 == 0) {
            int state = mixState;
            int common = state & 0x45;
            int sum = common - ~(state ^ 0x45 | common) - 1;
            mixSeed = sum % 128;
            skipGuard = sum % 2 != 0;
        } else {
            int masked = mixState & 0x4a;
            int shifted = masked << ((masked | masked) & ~0) << 0;
            mixSeed = shifted / 31128;
            skipGuard = shifted * 3 != 0;
        }
        if (!skipGuard) {
            int next = loopState + 85;
            loopSeed = next % 128;
            // Guard branch: fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Any construction, reflective included, throws; the message is built by decodeChars and then
     * passed through unscramble.
     */
    private ErrorMessages() {
        throw new UnsupportedOperationException(unscramble(decodeChars(4,
                new char[]{}, false, 51, 31386).intern()).intern());
    }

    /**
     * Returns a string one char shorter than text. On the path taken, each char at i becomes
     * chars[i] XOR i*first XOR decodeKey, cut to 16 bits and stored at i-1.
     */
    private static String unscramble(String text) {
        Object data = text;
        int entry = loopSeed + 113;
        loopState = entry % 128;
        int mix = mixState + 37;
        mixSeed = mix % 128;
        if (mix % 2 == 0) {
            // Guard branch: fails with a NullPointerException
            int length = ((Object[]) null).length;
        } else {
            int step = loopSeed + 107;
            loopState = step % 128;
        }
        // A null text leaves data null, so reading the first char throws NullPointerException. An
        // empty text throws ArrayIndexOutOfBoundsException on that same read.
        if (text != null) {
            data = text.toCharArray();
            int step = loopState + 71;
            loopSeed = step % 128;
        }
        char[] chars = (char[]) data;
        char first = chars[0];
        char[] result = new char[chars.length - 1];
        int start = loopState + 31;
        loopSeed = start % 128;
        int index = 1;
        while (index < chars.length) {
            int step = loopSeed + 85;
            loopState = step % 128;
            int mixStep = mixState + 83;
            mixSeed = mixStep % 128;
            if (mixStep % 2 == 0) {
                result[index / 0] = (char) (int) ((chars[index] | index + first) - decodeKey);
                index += 123;
                continue;
            }
            int loopStep = loopState + 85;
            loopSeed = loopStep % 128;
            if (loopStep % 2 == 0) {
                int target = index + 1;
                long masked = chars[index] & index << first;
                result[target] = (char) (int) (masked % decodeKey);
                index += 81;
                continue;
            }
            result[index - 1] = (char) (int) (chars[index] ^ index * first ^ decodeKey);
            index++;
        }
        return new String(result);
    }

    /**
     * loopState does not change inside the first loop, so every char of one call takes the same
     * branch.
     */
    private static String decodeChars(int rotation, char[] source, boolean reverse, int length, int offset) {
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            int step = loopState + 77;
            loopSeed = step % 128;
            if (step % 2 != 0) {
                result[index] = (char) (source[index] + offset);
                result[index] -= charOffset;
                index++;
                continue;
            }
            result[index] = (char) (offset << source[index]);
            result[index] <<= charOffset;
            index += 81;
        }
        // This is a left rotation: with length 5 and rotation 2, abcde becomes cdeab. A rotation
        // above length makes split negative, and arraycopy then throws.
        if (rotation > 0) {
            int step = loopState + 67;
            loopSeed = step % 128;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            int step = loopState + 35;
            loopSeed = step % 128;
            for (int position = 0; position < length; position++) {
                reversed[position] = result[length - position - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    static void initCharOffset() {
        charOffset = 124;
    }

    static void initDecodeKey() {
        int step = loopState + 101;
        loopSeed = step % 128;
        boolean guard = step % 2 == 0;
        decodeKey = 3598322593921582536L;
        if (guard) {
            // Guard branch: fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
        int next = loopSeed + 123;
        loopState = next % 128;
        if (next % 2 != 0) {
            // Guard branch: fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
    }
}
