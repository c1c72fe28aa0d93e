/*
 * Defines an exception whose message is built on demand from three pieces: a fixed prefix, the
 * runtime class name and the detail text given to the constructor. Each fixed piece comes from
 * unscramble, which turns a char array plus a base minus charOffset into a rotated and optionally
 * reversed string, and then from decode, which maps that string through the static table. The
 * class name is fetched by reflectively invoking an Object method whose name is produced the same
 * way. initOffset must run in the static initializer before unscramble reads charOffset, and the
 * static counters are rewritten by small arithmetic steps throughout.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

public class ErrorMessage extends BaseException {
    // Control-flow counters updated throughout the class.
    private static int flowState;
    /**
     * Subtracted from every character unscramble produces; initOffset sets it to 132.
     */
    private static int charOffset;
    private static int branchState;
    private static int branchIndex;
    /**
     * Subtracted from every table entry that decode reads.
     */
    private static int tableShift;
    /**
     * decode tries useBytes first, then useChars, and falls back to the int codes only when both
     * are false.
     */
    private static boolean useChars;
    private static boolean useBytes;
    /**
     * Lookup table indexed by decode; each entry is reduced by tableShift before use.
     */
    private static char[] table;
    private static int flowIndex;
    /**
     * Appended last in the string returned by getMessage.
     */
    private final String detail;

    static {
        flowIndex = 1;
        // Runs before anything can call unscramble, since each character it builds subtracts
        // charOffset.
        initOffset();
        branchState = 0;
        branchIndex = 1;
        tableShift = 175;
        useChars = true;
        useBytes = true;
        table = new char[]{};
        int step = flowState + 75;
        flowIndex = step % 128;
        int stepParity = step % 2;
    }

    public ErrorMessage(String str) {
        this.detail = str;
    }

    // Builds the message from a decoded prefix, the runtime class name and the detail text.
    @Override
    public String getMessage() {
        try {
            // The prefix is unscrambled first, then decoded with offset 127, with both results
            // interned.
            StringBuilder builder = new StringBuilder()
                    .append(decode(null,
                    unscramble(7, new char[]{}, false, 8,
                    263).intern(), null, 127).intern());
            int step = ErrorMessage.branchState + 30 - 1;
            branchIndex = step % 128;
            int stepParity = step % 2;
            int flowStep = flowState + 119;
            flowIndex = flowStep % 128;
            int flowParity = flowStep % 2;
            int index = branchIndex;
            // common, merged and sum compute branchIndex + 0x79 through bitwise identities; e.g. 3
            // gives common 1, merged 123 and sum 124, so branchState becomes 124.
            int common = index & 0x79;
            int merged = index ^ 0x79 | common;
            int sum = (common & merged) + (merged | common);
            ErrorMessage.branchState = sum % 128;
            int sumParity = sum % 2;
            Class type;
            try {
                // Calls a no-argument Object method, named by a decoded string, on this exception
                // and casts the result to Class; an exception thrown by the invoked method arrives
                // wrapped, so the catch rethrows its cause when one exists.
                type = (Class) Object.class
                        .getMethod(decode(null,
                        unscramble(5, new char[]{},
                        false, 8, 267).intern(), null, 127).intern(), null).invoke(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    int next = flowIndex + 79;
                    flowState = next % 128;
                    int nextParity = next % 2;
                    throw cause;
                }
                int next = flowIndex + 65;
                flowState = next % 128;
                int nextParity = next % 2;
                throw e;
            }
            // The final message is the prefix, the class name, a decoded separator and then the
            // detail text, in that order.
            String message = builder.append(type.getName())
                    .append(decode(null,
                    unscramble(7,
                    new char[]{}, false, 21, 272).intern(), null, 127).intern()).append(this.detail).toString();
            int current = ErrorMessage.branchState;
            // xored plus the shifted carry equals current + 5; e.g. current 6 gives xored 3 and
            // carry 8, so total is 11.
            int xored = current ^ 5;
            int carry = (current & 5) << 1;
            int total = (xored & carry) + (carry | xored);
            branchIndex = total % 128;
            int totalParity = total % 2;
            return message;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves through sneakyThrow unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // Maps the given values through the lookup table, reading them in reverse order.
    private static String decode(int[] codes, String encoded, String chars, int offset) {
        // Produces a string the same length as the chosen input, where output position i comes
        // from input position length-1-i, looked up in table and reduced by tableShift; the byte
        // path adds offset to the index while the char and int paths subtract it.
        try {
            Object charsObject = chars;
            Object encodedObject = encoded;
            int step = flowState + 67;
            flowIndex = step % 128;
            int stepParity = step % 2;
            int branch = flowIndex + 71;
            flowState = branch % 128;
            // marker is 99 when branch is odd and 70 when it is even.
            int marker = branch % 2 != 0 ? 99 : 70;
            int position = 0;
            int charSource;
            resolve: {
                int next;
                if (marker != 70) {
                    try {
                        ((ErrorMessage) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (chars == null) {
                        next = flowIndex + 57;
                        flowState = next % 128;
                        charSource = (next % 2 != 0 ? 1 : 0) != 1 ? 61 : 72;
                        break resolve;
                    }
                } else if (chars == null) {
                    next = flowIndex + 57;
                    flowState = next % 128;
                    charSource = (next % 2 != 0 ? 1 : 0) != 1 ? 61 : 72;
                    break resolve;
                }
                int other = flowIndex + 19;
                flowState = other % 128;
                int otherParity = other % 2;
                charSource = 69;
            }
            // charSource 61 passes chars through unconverted; any other value converts it with
            // toCharArray.
            char[] charArray = (char[]) (charSource != 61 ? chars.toCharArray() : charsObject);
            // encoded is converted to bytes using a charset name that is itself unscrambled; a
            // null encoded is passed through as is.
            byte[] byteArray = (byte[]) ((encoded != null ? 27 : 75) == 27
                    ? encoded.getBytes(unscramble(4,
                    new char[]{}, true, 10, 191).intern()) : encodedObject);
            // The static table and shift are read once into locals before mapping.
            char[] lookup = table;
            int shift = tableShift;
            if (useBytes) {
                int next = flowState + 123;
                flowIndex = next % 128;
                int nextParity = next % 2;
                int length = byteArray.length;
                char[] result = new char[length];
                int after = flowIndex + 55;
                flowState = after % 128;
                int afterParity = after % 2;
                while (position < length) {
                    // Java bytes are signed, so a byte of -1 with offset 127 reads table index
                    // 126.
                    result[position] = (char) (lookup[byteArray[length - 1 - position] + offset] - shift);
                    position++;
                    int loopStep = branchState + 61;
                    branchIndex = loopStep % 128;
                    int loopParity = loopStep % 2;
                }
                return new String(result);
            }
            if (useChars) {
                int next = flowIndex + 33;
                flowState = next % 128;
                int nextParity = next % 2;
                int length = charArray.length;
                char[] result = new char[length];
                int index = 0;
                while (true) {
                    int proceed;
                    if (index >= length) {
                        int end = flowState + 113;
                        flowIndex = end % 128;
                        if (end % 2 != 0) {
                            proceed = 0;
                        } else {
                            proceed = 1;
                        }
                    } else {
                        proceed = 1;
                    }
                    if (proceed == 0) {
                        return new String(result);
                    }
                    // Reads the characters in reverse like the byte path, but subtracts offset
                    // from each code.
                    result[index] = (char) (lookup[charArray[length - 1 - index] - offset] - shift);
                    index++;
                }
            }
            int length = codes.length;
            char[] result = new char[length];
            for (int index = 0; (index < length ? 1 : 0) == 1; index++) {
                int loopStep = branchState + 93;
                branchIndex = loopStep % 128;
                if (loopStep % 2 == 0) {
                    int inner = flowState + 43;
                    flowIndex = inner % 128;
                    int innerParity = inner % 2;
                }
                // Same reverse mapping applied to the int codes when neither flag is set.
                result[index] = (char) (lookup[codes[length - 1 - index] - offset] - shift);
            }
            return new String(result);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Shifts each character, then rotates and optionally reverses the result.
    private static String unscramble(int rotation, char[] source, boolean reverse, int length, int base) {
        try {
            // Builds length characters, then rotates left by rotation and reverses if asked; e.g.
            // with length 4 and rotation 1, ABCD becomes BCDA, and reversing gives ADCB.
            char[] result = new char[length];
            int reversed = 0;
            int index = 0;
            Exception failure;
            while (true) {
                if ((index < length ? 0 : 1) != 0) {
                    // Only a positive rotation reorders the characters; zero or a negative value
                    // leaves them in place.
                    if ((rotation > 0 ? 1 : 0) == 1) {
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, result, split, rotation);
                        System.arraycopy(copy, rotation, result, 0, split);
                    }
                    if (reverse) {
                        char[] flipped = new char[length];
                        for (; reversed < length; reversed++) {
                            int step = flowIndex + 69;
                            flowState = step % 128;
                            int stepParity = step % 2;
                            flipped[reversed] = result[length - reversed - 1];
                        }
                        try {
                            int step = flowState + 63;
                            flowIndex = step % 128;
                            int stepParity = step % 2;
                            result = flipped;
                        } catch (Exception e) {
                            failure = e;
                            break;
                        }
                    }
                    return new String(result);
                }
                // Each character is formed in two steps, base added then charOffset subtracted;
                // e.g. source 65 with base 263 and charOffset 132 gives 196.
                result[index] = (char) (source[index] + base);
                char current = result[index];
                int subtract;
                try {
                    subtract = charOffset;
                } catch (Exception e) {
                    failure = e;
                    break;
                }
                result[index] = (char) (current - subtract);
                index++;
            }
            // Reached only when one of the inner catch blocks stored an exception and broke out of
            // the loop.
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    static void initOffset() {
        charOffset = 132;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the throwable propagates unchanged and no RuntimeException is ever
        // returned; callers write throw sneakyThrow(x) only to satisfy the compiler.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
