/*
 * Defines an exception type whose message is assembled at run time instead of being stored as
 * literal text. getMessage joins a decoded prefix, the name of a Class obtained by invoking a
 * reflectively looked-up, no-argument Object method on this exception, and a decoded suffix. Text
 * comes from decodeChars, which takes slices of charTable; decipher, which decrypts char pairs
 * with four static keys; and decodeBytes, which rebuilds bytes from running differences over
 * byteTable. Every method also advances the shared static counters flowState and branchState
 * modulo 128, and the parities of those counters choose between branches.
 */
package app.payment;

import java.io.UnsupportedEncodingException;

import com.cysafen.cbp.generic.common.model.ModelException;

import vm.CharCipher;

public class MessageDecoder3 extends ModelException {
    /**
     * One of the four keys passed to CharCipher.decrypt in decipher; initKeys must set them before
     * any decoding runs.
     */
    private static char cipherKey0;
    private static int flowState = 1;
    private static char cipherKey2;
    private static char cipherKey1;
    private static char cipherKey3;
    /**
     * Per-step deltas that decodeBytes reads in order, starting at a computed position.
     */
    private static final byte[] byteTable;
    private static int seedValue;
    private static int branchState;
    private static int branchStateNext;
    /**
     * Source chars for decodeChars, which copies the slice named by params[0] (start) and
     * params[1] (length).
     */
    private static char[] charTable;
    private static int flowStateNext;

    static {
        // Runs first so the cipher keys are set before anything in this class can call decipher.
        initKeys();
        byteTable = new byte[]{};
        seedValue = 241;
        branchState = 0;
        branchStateNext = 1;
        charTable = new char[]{};
        // The state counters only steer the control flow; they carry no message data.
        int step = flowState + 13;
        flowStateNext = step % 128;
        // With flowState starting at 1, step is 14, which is even, so this throwing branch is
        // skipped.
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            try {
                int fault = 18 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(decodeChars(new int[]{},
                    decipher(new char[]{}).intern(), false).intern());
            int state = branchState;
            int common = state & 0x57;
            int checkFlag = 1;
            // The mask expression equals state + 0x57, since (a ^ b | a & b) is a | b and 2(a | b)
            // - (a ^ b) is a + b. For example, branchState 0 gives sum 87, which is odd, so the
            // else branch runs.
            int sum = ((state ^ 0x57 | common) << 1) - ((state | 0x57) & ~common);
            branchStateNext = sum % 128;
            int step;
            if (sum % 2 == 0) {
                step = flowState + 77;
                flowStateNext = step % 128;
            } else {
                step = flowStateNext + 107;
                flowState = step % 128;
            }
            int stepParity = step % 2;
            int next = branchStateNext;
            int orBits = next | 0x67;
            int shifted = orBits << 1;
            int negated = -(~(next & 0x67) & orBits);
            // This reduces to next + 0x67. For example, next 87 gives 190, so branchState becomes
            // 62, and because 190 is even useReversed is 1.
            int mixed = (shifted & negated) + (negated | shifted);
            branchState = mixed % 128;
            int useReversed = mixed % 2 != 0 ? 0 : 1;
            Class type;
            try {
                // Both paths look up a no-argument method on Object by a decoded name and invoke
                // it on this, and the result is cast to Class. The only difference is whether
                // decodeChars reverses the decoded name.
                if (useReversed != 0) {
                    type = (Class) Object.class
                            .getMethod(decodeChars(new int[]{},
                            decipher(new char[]{}).intern(), true).intern(), (Class[]) null).invoke(this, (Object[]) null);
                } else {
                    type = (Class) Object.class
                            .getMethod(decodeChars(new int[]{},
                            decipher(new char[]{}).intern(), false).intern(), (Class[]) null).invoke(this, (Object[]) null);
                }
            } catch (Throwable e) {
                // When the invoked method throws, reflection wraps the error, so its cause is
                // rethrown to pass the original error through to the caller.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            builder.append(type.getName());
            String suffix = decodeChars(new int[]{}, null, useReversed != 0);
            String message = builder.append(suffix.intern()).toString();
            int current = branchState;
            int carry = current & 0x65;
            int difference = (current | 0x65) & ~carry;
            int shiftedCarry = carry << 1;
            // The steps mirror the earlier sums, giving current + 0x65. For example, branchState
            // 62 gives 163, which is odd, so checkFlag is cleared and the reflective check below
            // is skipped.
            int total = (difference & shiftedCarry) + (difference | shiftedCarry);
            branchStateNext = total % 128;
            if (total % 2 != 0) {
                int extra = flowState + 91;
                flowStateNext = extra % 128;
                if (extra % 2 != 0) {}
                checkFlag = 0;
            }
            if (checkFlag != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) objectClass.getMethod(decodeBytes(zero, zeroCopy, (byte) zeroCopy), (Class[]) null).invoke(null, (Object[]) null)).intValue();
                    return message;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return message;
        } catch (Throwable thrown) {
            // Checked throwables leave getMessage undeclared, so callers can get them even though
            // the signature lists none.
            throw sneakyThrow(thrown);
        }
    }

    // Copies a slice of the char table and undoes the bit, rotation, reversal and shift steps.
    private static String decodeChars(int[] params, String flags, boolean reverse) throws UnsupportedEncodingException {
        Object flagData = flags;
        int entryStep = flowStateNext + 15;
        flowState = entryStep % 128;
        int entryParity = entryStep % 2;
        if (flags != null) {
            int flowStep = flowState + 101;
            flowStateNext = flowStep % 128;
            int flowParity = flowStep % 2;
            int branchStep = branchState + 69;
            branchStateNext = branchStep % 128;
            int branchParity = branchStep % 2;
            // getBytes with a charset name can throw UnsupportedEncodingException, which is why
            // the method declares it. The charset name itself comes from decipher.
            flagData = flags.getBytes(decipher(new char[]{}).intern());
            int afterStep = branchState + 23;
            branchStateNext = afterStep % 128;
            int afterParity = afterStep % 2;
        }
        byte[] flagBytes = (byte[]) flagData;
        int index = 0;
        // The params layout is start, length, shift and rotation, in that order, and the array
        // needs at least four entries.
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = charTable;
        char[] chars = new char[length];
        System.arraycopy(table, start, chars, 0, length);
        if (flagBytes != null) {
            int step = branchStateNext + 87;
            branchState = step % 128;
            int parity = step % 2;
            char[] decoded = new char[length];
            int position = 0;
            char previous = '\0';
            while (true) {
                int hasMore;
                if (position < length) {
                    int loopStep = flowState + 121;
                    flowStateNext = loopStep % 128;
                    int loopParity = loopStep % 2;
                    hasMore = 1;
                } else {
                    int loopStep = flowStateNext + 75;
                    flowState = loopStep % 128;
                    int loopParity = loopStep % 2;
                    hasMore = 0;
                }
                if (hasMore == 0) {
                    chars = decoded;
                    break;
                }
                // Each output char is twice the stored char, plus one when the flag byte is 1,
                // minus the previous output char. For example, stored 50 with flag 1 and previous
                // 0 gives 101, and then stored 60 with flag 0 gives 120 - 101 = 19.
                if (flagBytes[position] == 1) {
                    int bitStep = branchState + 21;
                    branchStateNext = bitStep % 128;
                    int bitParity = bitStep % 2;
                    // The result is truncated to 16 bits by the char cast.
                    decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                } else {
                    int bitStep = flowStateNext + 33;
                    flowState = bitStep % 128;
                    int bitParity = bitStep % 2;
                    decoded[position] = (char) ((chars[position] << 1) - previous);
                }
                previous = decoded[position];
                position++;
                int endStep = branchStateNext + 23;
                branchState = endStep % 128;
                int endParity = endStep % 2;
            }
        }
        if (rotation > 0) {
            int rotateStep = branchState + 47;
            branchStateNext = rotateStep % 128;
            if (rotateStep % 2 == 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 1, copy, 0, length);
                System.arraycopy(copy, 0, chars, length * rotation, rotation);
                System.arraycopy(copy, rotation, chars, 1, length % rotation);
            } else {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
        }
        if (reverse) {
            int reverseStep = flowStateNext + 53;
            flowState = reverseStep % 128;
            int reverseParity = reverseStep % 2;
            char[] reversed = new char[length];
            for (int position = 0; position < length; position++) {
                int loopStep = flowState + 71;
                flowStateNext = loopStep % 128;
                int loopParity = loopStep % 2;
                reversed[position] = chars[length - position - 1];
            }
            chars = reversed;
        }
        int marker;
        // A positive shift selects marker 33, and zero or a negative shift leaves the chars
        // unshifted. For example, shift 3 turns 100 into 97.
        if (shift > 0) {
            int shiftStep = flowStateNext + 99;
            flowState = shiftStep % 128;
            int shiftParity = shiftStep % 2;
            marker = 33;
        } else {
            marker = 86;
        }
        if (marker == 33) {
            int applyStep = flowState + 63;
            flowStateNext = applyStep % 128;
            int applyParity = applyStep % 2;
            for (; index < length; index++) {
                chars[index] -= params[2];
            }
        }
        return new String(chars);
    }

    // Deciphers the input two chars at a time; the first result char holds the text length.
    private static String decipher(char[] encoded) {
        int step = flowStateNext + 15;
        flowState = step % 128;
        int stepParity = step % 2;
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        int index;
        try {
            int innerStep = flowStateNext + 125;
            flowState = innerStep % 128;
            int innerParity = innerStep % 2;
            index = 0;
        } catch (Exception e) {
            throw e;
        }
        // The input length must be even, because each step reads both index and index + 1 as one
        // cipher block.
        for (; (index < encoded.length ? 1 : 0) != 0; index += 2) {
            pair[0] = encoded[index];
            int nextIndex = index + 1;
            pair[1] = encoded[nextIndex];
            CharCipher.decrypt(pair, cipherKey0, cipherKey1, cipherKey2, cipherKey3);
            decoded[index] = pair[0];
            decoded[nextIndex] = pair[1];
        }
        // The first decrypted char is the text length, and the text follows it. For example,
        // decrypted chars 3, 'a', 'b', 'c' yield "abc", and any chars past the stated length are
        // dropped.
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    // Builds a string from running differences over the byte table.
    private static String decodeBytes(short offset, byte size, short seed) {
        try {
            int state = flowState;
            int step = state + 85;
            flowStateNext = step % 128;
            // The parity of flowState + 85 chooses the layout: an odd step selects 87, which
            // starts writing at index 1 and leaves result[0] as 0, and an even step selects 25,
            // which starts at index 0.
            int branch = step % 2 != 0 ? 87 : 25;
            int value = seed * 4;
            int position;
            int length;
            byte[] table;
            byte[] result;
            int index;
            if (branch != 25) {
                value += 63;
                position = 2 % offset + 114;
                length = size * 3 + 97;
                table = byteTable;
                result = new byte[length];
                if ((table == null ? 0 : 1) != 0) {
                    index = 1;
                } else {
                    index = 1;
                    int previous = position;
                    position++;
                    value = previous + -length + 3;
                }
            } else {
                value += 104;
                // In this layout the first byte is seed * 4 + 104, reading starts at offset * 3 +
                // 4, and size * 3 + 8 bytes are produced. For example, seed 0 and size 0 give 8
                // bytes starting with 104.
                position = offset * 3 + 4;
                length = size * 3 + 8;
                table = byteTable;
                result = new byte[length];
                if (table != null) {
                    index = 0;
                } else {
                    index = 0;
                    int previous = position;
                    position++;
                    value = previous + -length + 3;
                }
            }
            while (true) {
                int nextIndex = index + 1;
                result[index] = (byte) value;
                if (nextIndex == length) {
                    // The deprecated String(byte[], int) constructor with a high byte of 0 maps
                    // each byte to the char with code byte & 0xff.
                    return new String(result, 0);
                }
                byte delta = table[position];
                int loopStep = flowStateNext + 57;
                flowState = loopStep % 128;
                int loopParity = loopStep % 2;
                position++;
                // Each following byte is the previous value minus the next table delta plus 3. For
                // example, 104 followed by delta 5 gives 102, and the stored byte keeps only the
                // low 8 bits.
                value = value + -delta + 3;
                index = nextIndex;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the four CharCipher keys. The static initializer calls this before any other static
     * setup.
     */
    static void initKeys() {
        cipherKey2 = '\u36b2';
        cipherKey1 = '\ua30d';
        cipherKey3 = '\u4827';
        cipherKey0 = '\ub281';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so the original throwable
        // is thrown unchanged. The RuntimeException return type lets callers write "throw
        // sneakyThrow(x)" so the compiler treats the path as ending there.
        throw (T) thrown;
    }
}
