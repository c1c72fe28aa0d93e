/*
 * Builds strings from static character tables and runs an environment check. isEnvironmentValid
 * passes a string from decodeChars through decodeString, stores it with
 * ClassLoaderHelper.setValue, then asks RootDetector about the current context. decodeChars maps
 * index arrays through keyChars. decodeString reshapes a slice of valueChars by combining it with
 * the source bytes, rotating it, reversing it and subtracting from it. All members share static
 * counters that are advanced modulo 128, and the parity of these counters picks between similar
 * branches, so a result can depend on which calls came before.
 */
package app.payment;

import vm.RootDetector;

public abstract class StringDecoder2 {

    /**
     * These flags, set by initTables, select the index array that decodeChars reads. validEnv
     * takes the byte array first, then useAltKeys takes the char array, and otherwise the int
     * array is used.
     */
    private static boolean useAltKeys;
    private static int lastIndex;
    private static boolean validEnv;

    /**
     * stateA, stateB, counter and lastIndex carry no data. Each step adds a constant to one of
     * them and stores the sum % 128 in another.
     */
    private static int stateA;
    /**
     * valueChars is the source that decodeString slices, and keyChars is the table that
     * decodeChars indexes; keyOffset is taken from every char looked up there.
     */
    private static char[] valueChars;
    private static int counter;
    private static int keyOffset;

    private static char[] keyChars;
    private static int stateB;
    private static final String emptyText = null;

    /**
     * Returns true unless passed ends false. Where reverseText is false, passed is true exactly
     * when RootDetector.detect returns a nonzero value. On the other path it follows the parity of
     * a counter updated there.
     */
    protected static boolean isEnvironmentValid() {
        int seed = stateA;
        boolean valid = true;
        int doubled = (seed | 0x3b) << 1;
        int negated = -(~seed & 0x3b | seed & ~0x3b);
        // doubled plus negated equals stateA + 0x3b. With stateA 1 this is 118 - 58 = 60, so
        // stateB becomes 60 and the even value leads to the branch that tests counter + 11.
        int mixed = (doubled & negated) + (negated | doubled);
        stateB = mixed % 128;
        boolean reverseText;
        if (mixed % 2 != 0) {
            reverseText = false;
        } else {
            int step = counter + 11;
            lastIndex = step % 128;
            reverseText = step % 2 == 0;
        }
        boolean passed;
        if (!reverseText) {
            // Both branches store a string built the same way; they differ only in the reverse
            // flag passed to decodeString.
            ClassLoaderHelper.setValue(decodeString(new int[]{},
                    decodeChars(127, new byte[]{}, null, null).intern(), false).intern());
            if (RootDetector.detect(AppContext.getContext(), 0) != 0) {
                passed = true;
            } else {
                int step = counter + 105;
                lastIndex = step % 128;
                passed = false;
            }
        } else {
            ClassLoaderHelper.setValue(decodeString(new int[]{},
                    decodeChars(127, new byte[]{}, null, null).intern(), true).intern());
            if (RootDetector.detect(AppContext.getContext(), 0) != 0) {
                int step = counter + 3;
                lastIndex = step % 128;
                passed = step % 2 == 0;
            } else {
                int step = lastIndex + 69;
                counter = step % 128;
                passed = step % 2 == 0;
            }
        }
        if (passed) {
            int current = stateA;
            int upper = current | 0xb;
            int shifted = upper << 1;
            int negatedLow = -(~(current & 0xb) & upper);
            int sum = ((shifted | negatedLow) << 1) - (negatedLow ^ shifted);
            stateB = sum % 128;
            int step = counter + 83;
            lastIndex = step % 128;
            if (step % 2 != 0) {
                int latest = stateA;
                stateB = (((latest | 0x31) >> 0) + (latest ^ 0x31)) * 31235;
            } else {
                int latest = stateA;
                stateB = (((latest | 0x7d) << 1) - (latest ^ 0x7d)) % 128;
            }
        } else {
            int step = lastIndex + 79;
            counter = step % 128;
            boolean done;
            if (step % 2 == 0) {
                int previous = stateB;
                int xored = previous ^ 0x1e;
                int folded = -(-((previous | 0x1e) ^ xored)) ^ xored;
                int quotient = folded / 0 >> folded;
                stateA = quotient - 6506;
                done = quotient + 3 == 0;
            } else {
                int previous = stateB;
                int low = previous & 0x71;
                int high = -(-(previous ^ 0x71 | low));
                int sum = ((low | high) << 1) - (high ^ low);
                stateA = sum % 128;
                done = sum % 2 == 0;
            }
            if (!done) {
                int next = lastIndex + 77;
                counter = next % 128;
            }
            // Any path through this else branch clears valid, so the method returns false whatever
            // the inner parity tests decide.
            valid = false;
        }
        int last = stateA;
        int low = last & 0x13;
        // low plus the OR term equals stateA + 0x13, which is stored in stateB as the last update
        // before returning.
        int sum = low + (last ^ 0x13 | low);
        stateB = sum % 128;
        return valid;
    }

    static {
        // counter is set before initTables fills the tables, and all of this runs before any
        // static method of the class. lastIndex is still 0 here, so step is 11 and counter ends at
        // 11.
        counter = 1;
        initTables();
        stateB = 0;
        stateA = 1;
        valueChars = new char[]{};
        int step = lastIndex + 11;
        counter = step % 128;
        if (step % 2 == 0) {
            int unused = 69 / 0;
        }
    }

    protected StringDecoder2() {
    }

    /**
     * params holds offset, length, shift and rotation in that order. offset + length must lie
     * within valueChars and rotation must not exceed length, or arraycopy throws.
     */
    private static String decodeString(int[] params, String source, boolean reverse) {
        try {
            int step = lastIndex + 113;
            counter = step % 128;
            if (step % 2 == 0) {
                int unused = 28 / 0;
            }
            byte[] bytes = null;
            if (source != null) {
                int next = counter + 101;
                lastIndex = next % 128;
                // The charset name for getBytes comes from decodeChars with base 118 or 127,
                // chosen by parity. bytes then needs at least length entries for the loop below.
                bytes = next % 2 != 0
                        ? source.getBytes(decodeChars(118, new byte[]{}, null, null).intern())
                        : source.getBytes(decodeChars(127, new byte[]{}, null, null).intern());
            }
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = valueChars;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            // Each character is derived from the table entry and the previous decoded character.
            if (bytes != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    if (bytes[i] == 1) {
                        // Each output is twice the table char, plus one when the flag byte is 1,
                        // minus the previous output. Table chars 50 and 60 with flags 1 and 0 give
                        // 101, then 120 - 101 = 19.
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        int next = lastIndex + 15;
                        counter = next % 128;
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                    int next = lastIndex + 87;
                    counter = next % 128;
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                // Rotates left by rotation places. Length 5 and rotation 2 turn abcde into cdeab:
                // the tail from index 2 moves to the front and the first two chars go to the end.
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                int next = stateB + 23;
                stateA = next % 128;
                char[] reversed = new char[length];
                int step2 = lastIndex + 59;
                counter = step2 % 128;
                int step3 = stateA + 41;
                stateB = step3 % 128;
                if (step3 % 2 != 0) {
                    int extra = counter + 31;
                    lastIndex = extra % 128;
                }
                for (int i = 0; i < length; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                int step4 = counter + 91;
                lastIndex = step4 % 128;
                chars = reversed;
            }
            if (shift > 0) {
                int next = counter + 31;
                lastIndex = next % 128;
                int index = 0;
                // stateA is not changed inside this loop, so round and its parity stay the same on
                // every pass. When the parity is even, each char is reduced by params[2], one
                // index at a time.
                while (index < length) {
                    int round = stateA + 115;
                    stateB = round % 128;
                    if (round % 2 != 0) {
                        int inner = lastIndex + 29;
                        counter = inner % 128;
                        if (inner % 2 == 0) {
                            chars[index] /= params[3];
                            index += 10;
                        } else {
                            chars[index] >>>= params[3];
                            index += 82;
                        }
                        continue;
                    }
                    chars[index] -= params[2];
                    index++;
                }
            } else {
                int next = counter + 85;
                lastIndex = next % 128;
            }
            return new String(chars);
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable unchecked through generic erasure and never
            // returns; the throw keyword here only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Looks up each index, in reverse order, in the key table.
    private static String decodeChars(int base, byte[] byteIndices, int[] intIndices, char[] charIndices) {
        try {
            int step = counter + 79;
            lastIndex = step % 128;
            int index = 0;
            char[] table;
            int offset;
            boolean useBytes;
            if (step % 2 != 0) {
                table = keyChars;
                offset = keyOffset;
                ((StringDecoder2) null).superHashCode();
                useBytes = validEnv;
            } else {
                table = keyChars;
                offset = keyOffset;
                useBytes = validEnv;
            }
            // The byte path adds base to each index, while the char and int paths take base away.
            // Every char looked up is then lowered by keyOffset.
            if (useBytes) {
                int next = counter + 97;
                lastIndex = next % 128;
                int length = byteIndices.length;
                char[] result = new char[length];
                if (next % 2 != 0) {
                    index = 1;
                }
                for (; index < length; index++) {
                    int inner = lastIndex + 73;
                    counter = inner % 128;
                    result[index] = (char) (table[byteIndices[length - 1 - index] + base] - offset);
                }
                return new String(result);
            }
            // Reached only when validEnv is false; useAltKeys then decides between the char and
            // int index arrays.
            if (useAltKeys) {
                int length = charIndices.length;
                char[] result = new char[length];
                for (; index < length; index++) {
                    result[index] = (char) (table[charIndices[length - 1 - index] - base] - offset);
                }
                return new String(result);
            }
            int length = intIndices.length;
            char[] result = new char[length];
            // With base 2, offset 242 and intIndices {5, 9}, result[0] is keyChars[7] - 242 and
            // result[1] is keyChars[3] - 242, since the indices are read from the end.
            for (; index < length; index++) {
                result[index] = (char) (table[intIndices[length - 1 - index] - base] - offset);
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the lookup table, its offset and both path flags. Because validEnv is set true,
     * decodeChars takes its byte path.
     */
    static void initTables() {
        keyOffset = 242;
        useAltKeys = true;
        validEnv = true;
        keyChars = new char[]{};
    }

    /**
     * Declaring T as the thrown type lets callers throw checked exceptions without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets code call Object's hashCode on an instance through super, skipping any override in a
     * subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
