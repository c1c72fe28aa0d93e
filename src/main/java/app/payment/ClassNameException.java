/*
 * Builds the exception's message when it is asked for, not when the exception is created. The
 * message is a decoded prefix, then the name of a Class obtained by reflectively calling a
 * no-argument Object method on this exception, whose method name is also decoded, then a decoded
 * suffix. Each fixed piece is passed through decryptString and then decodeString. All methods read
 * and rewrite the same static counters, so every call shifts the parity tests seen by later calls.
 * The static block sets the counters and calls initCipher before any decoding runs.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

import vm.CharArrayShuffler;

public class ClassNameException extends BaseException {
    /**
     * Shared counters, each kept below 128 by the % 128 on every update; most methods read one
     * counter and write another.
     */
    private static int branchSeed;
    private static char cipherChar;
    private static int cipherMask;
    private static long cipherLong;
    private static int messageSeed;
    private static int decodeSeed;
    /**
     * XORed into every decoded char; after the casts to int and char only its low 16 bits reach
     * the result.
     */
    private static long decodeKey;
    private static int loopSeed;

    static {
        loopSeed = 1;
        initCipher();
        messageSeed = 0;
        decodeSeed = 1;
        decodeKey = -5781701233255435440L;
        // With branchSeed still at its default 0, next is 1, so loopSeed becomes 1 and the odd
        // result selects 47, skipping the body.
        int next = branchSeed + 1;
        loopSeed = next % 128;
        if ((next % 2 == 0 ? 63 : 47) == 63) {
            ((ClassNameException) null).superHashCode();
        }
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decodeString(decryptString(1342997447, new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern());
            int step = messageSeed + 23;
            decodeSeed = step % 128;
            if (step % 2 == 0) {
                int branch = loopSeed + 111;
                branchSeed = branch % 128;
                int parity = branch % 2;
            }
            Class type;
            try {
                // The empty Class array and empty argument array mean only a no-argument method
                // can match, and it is invoked on this exception.
                type = (Class) Object.class.getMethod(decodeString(decryptString(-1119867980, new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern(), new Class[0]).invoke(this, new Object[0]);
            } catch (Throwable e) {
                // Method.invoke wraps anything the target throws, so the cause is thrown when
                // present, letting callers see the target's own exception rather than the
                // reflective wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String message = builder.append(type.getName())
                    .append(decodeString(decryptString(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern()).toString();
            int next = branchSeed + 75;
            loopSeed = next % 128;
            int parity = next % 2;
            int current = messageSeed;
            // The XOR plus doubled AND is an add, so sum is messageSeed + 105; from 0 this gives
            // 105, which is odd, so the else branch runs.
            int sum = (current ^ 0x6a) + ((current & 0x6a) << 1) - 0 - 1;
            decodeSeed = sum % 128;
            int marker;
            if (sum % 2 == 0) {
                int branch = loopSeed + 53;
                branchSeed = branch % 128;
                int branchParity = branch % 2;
                marker = 40;
            } else {
                int branch = loopSeed + 57;
                branchSeed = branch % 128;
                marker = (branch % 2 != 0 ? 57 : 11) != 57 ? 35 : 97;
            }
            if (marker != 35) {
                int trap = 80 / 0;
                return message;
            }
            return message;
        } catch (Throwable thrown) {
            // The helper never returns, and writing it as a throw tells the compiler that
            // getMessage ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Treats the first char as a seed and produces one output char for each remaining input char,
     * so the result is one char shorter than the input.
     */
    private static String decodeString(String encoded) {
        Object source = encoded;
        int step = messageSeed + 21;
        decodeSeed = step % 128;
        int parity = step % 2;
        if (encoded != null) {
            int branch = branchSeed + 91;
            loopSeed = branch % 128;
            int branchParity = branch % 2;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        int index = 1;
        while (true) {
            int done;
            if (index < chars.length) {
                done = 0;
            } else {
                int branch = branchSeed + 53;
                loopSeed = branch % 128;
                int branchParity = branch % 2;
                done = 1;
            }
            if (done == 1) {
                return new String(decoded);
            }
            int next = decodeSeed + 15;
            messageSeed = next % 128;
            int marker;
            if (next % 2 != 0) {
                int branch = loopSeed + 39;
                branchSeed = branch % 128;
                marker = (branch % 2 != 0 ? 36 : 10) != 10 ? 69 : 26;
            } else {
                marker = 27;
            }
            if (marker != 27) {
                decoded[index + 0] = (char) (int) (chars[index] ^ index >> seed ^ decodeKey);
                index += 80;
                continue;
            }
            int target = index - 1;
            // Multiplication binds before XOR, so this is chars[index] ^ (index * seed); for index
            // 1 and seed 3 the char is XORed with 3 before decodeKey is applied.
            long mixed = chars[index] ^ index * seed;
            decoded[target] = (char) (int) (mixed ^ decodeKey);
            index++;
        }
    }

    /**
     * Works on clones of keyState and cipherState, so the caller's arrays are not changed by the
     * mask, the offset or the shuffling.
     */
    private static String decryptString(int offset, char[] input, char[] keyState, char mask, char[] cipherState) {
        int step = loopSeed + 39;
        branchSeed = step % 128;
        int parity = step % 2;
        char[] state = (char[]) cipherState.clone();
        char[] key = (char[]) keyState.clone();
        int index = 0;
        state[0] = (char) (mask ^ state[0]);
        key[2] += (char) offset;
        int length = input.length;
        char[] output = new char[length];
        // The ternary is just index < length.
        for (; (index < length ? 46 : 29) == 46; index++) {
            int next = branchSeed + 73;
            loopSeed = next % 128;
            int nextParity = next % 2;
            CharArrayShuffler.shuffle(state, key, index);
            // Each output char is the input char XORed with one of four state slots, chosen by
            // (index + 3) % 4, and with the three static cipher values.
            output[index] = (char) (int) (input[index] ^ state[(index + 3) % 4] ^ cipherLong ^ cipherMask ^ cipherChar);
        }
        return new String(output);
    }

    static void initCipher() {
        cipherMask = -1858651433;
        cipherChar = '\0';
        cipherLong = 0L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the unchecked cast is to a type parameter, the compiler does not require callers
        // to declare the checked exception.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
