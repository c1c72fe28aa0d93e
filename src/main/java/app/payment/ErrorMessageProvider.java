/*
 * Supplies the message text for a BaseException subtype by assembling it at run time from decoded
 * fragments. getMessage joins a decoded prefix, the name of a Class obtained by reflectively
 * calling a decoded no-argument Object method on this exception, and a decoded suffix. transform
 * and decryptString produce each fragment, and decodeBytes builds method names for extra
 * reflective calls inside transform. All methods read and write the same static counters, so every
 * parity check depends on the calls made before it.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

public class ErrorMessageProvider extends BaseException {

    /**
     * cursor, mixState, flagA and flagB are static and shared by every call and instance; each
     * update is reduced to 0..127 with % 128, and the parity of a sum decides which branch runs.
     */
    private static int cursor = 1;

    /**
     * Source characters that decryptString slices by offset and length; initCharTable fills it
     * during static initialisation.
     */
    private static char[] charTable;

    /**
     * Key bytes that decodeBytes adds, one per step, to build a name; assigned once in the static
     * block.
     */
    private static final byte[] byteTable;

    private static int key = 24;

    private static int flagA = 0;

    private static int flagB = 1;

    /**
     * Subtracted from every character in transform, so a call with offset 218 moves each character
     * by 218 - 123 = +95.
     */
    private static int shift = 123;

    /**
     * Initialised from cursor, so cursor must be declared above it; with cursor 1 this starts at
     * (1 + 117) % 128 = 118.
     */
    private static int mixState = (cursor + 117) % 128;

    static {
        // Runs before any method can reach decryptString, which copies from charTable.
        initCharTable();
        byteTable = new byte[]{};
    }

    @Override
    public String getMessage() {
        try {
            cursor = (mixState + 73) % 128;
            StringBuilder builder = new StringBuilder()
                    .append(transform(218, 4, decryptString(new byte[]{}, new int[]{}, false).intern(), 8,
                    false).intern());
            int next = flagB + 125;
            flagA = next % 128;
            if (next % 2 != 0) {
                cursor = (mixState + 9) % 128;
            }
            flagB = (flagA + 53) % 128;
            Class<?> type;
            try {
                // Calls a no-argument Object method with a decoded name on this exception and
                // treats the result as a Class; only its getName() is used below.
                type = (Class<?>) Object.class
                        .getMethod(transform(225, 6,
                        decryptString(new byte[]{}, new int[]{}, true).intern(), 8, false).intern(),
                        null).invoke(this, null);
            } catch (Throwable throwable) {
                // Reflection wraps a failure of the invoked method, so the cause is rethrown to
                // surface the method's own exception; a failure with no cause is rethrown as is.
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            // The final message is prefix + class name + suffix, each fragment produced by
            // transform from a decryptString result.
            String message = builder.append(type.getName())
                    .append(transform(221, 6,
                    decryptString(new byte[]{}, new int[]{}, false).intern(), 9, true).intern())
                    .toString();
            flagB = (flagA + 65) % 128;
            return message;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape getMessage, which declares none, without
            // wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the first length characters of source, adds offset and subtracts shift from each,
     * rotates them left by rotation and, when invert is set, reverses them. For example, length 4
     * with rotation 1 turns abcd into bcda, and invert then gives adcb. The returned text is fixed
     * at that point; the counters only decide whether an extra reflective call runs before
     * returning it.
     */
    private static String transform(int offset, int rotation, String source, int length, boolean invert) {
        try {
            Object obj = source;
            cursor = (mixState + 57) % 128;
            if (source != null) {
                obj = source.toCharArray();
                mixState = (cursor + 115) % 128;
            }
            char[] str1 = (char[]) obj;
            char[] str2 = new char[length];
            for (int i = 0; i < length; i++) {
                // source must hold at least length characters, or indexing throws
                // ArrayIndexOutOfBoundsException.
                str2[i] = (char) (str1[i] + offset);
                str2[i] -= shift;
            }

            int step = mixState + 89;
            cursor = step % 128;
            if (step % 2 == 0) {
                // always fails with a NullPointerException
                int trap = ((Object[]) null).length;
            }
            if (rotation > 0) {
                cursor = (mixState + 7) % 128;
                flagA = (flagB + 49) % 128;
                char[] shiftEnd2 = new char[length];
                System.arraycopy(str2, 0, shiftEnd2, 0, length);
                // Copying from a snapshot keeps characters that are still to be moved from being
                // overwritten; rotation must not exceed length.
                int temp = length - rotation;
                System.arraycopy(shiftEnd2, 0, str2, temp, rotation);
                System.arraycopy(shiftEnd2, rotation, str2, 0, temp);
            }

            if (invert) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = str2[length - i - 1];
                }

                int next = mixState + 105;
                cursor = next % 128;
                if (next % 2 == 0) {
                    // always fails with an ArithmeticException
                    int trap = 83 / 0;
                }
                mixState = (cursor + 39) % 128;
                str2 = reversed;
            } else {
                mixState = (cursor + 111) % 128;
                mixState = (cursor + 27) % 128;
            }

            String outStr = new String(str2);
            int check = mixState + 27;
            cursor = check % 128;
            boolean done;
            if (check % 2 == 0) {
                int rest = flagB % 55;
                flagA = rest + 15250;
                done = rest - 5 == 0;
            } else {
                int next = flagB + 57;
                flagA = next % 128;
                done = next % 2 == 0;
            }
            // The parity of these counter sums chooses between returning now and first making the
            // reflective call below.
            if (done) {
                return outStr;
            }

            int branch = cursor + 23;
            mixState = branch % 128;
            try {
                // Looks up a no-argument Object method whose name decodeBytes builds, invokes it
                // statically and unboxes its Integer result, which is discarded; only its side
                // effects or exceptions matter.
                if (branch % 2 != 0) {
                    Class<Object> cls = Object.class;
                    byte b13 = (byte) (byteTable[32] % 1);
                    byte b14 = (byte) (b13 + 0);
                    ((Integer) cls.getMethod(decodeBytes(b13, b14, (byte) b14), null).invoke(null, null)).intValue();
                    return outStr;
                }
                Class<Object> cls = Object.class;
                byte b13 = (byte) (byteTable[10] + 1);
                byte b14 = (byte) (b13 + 1);
                ((Integer) cls.getMethod(decodeBytes(b13, b14, (byte) b14), null).invoke(null, null)).intValue();
                return outStr;
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw throwable;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies offsets[1] characters from charTable starting at offsets[0]. In this order, it then
     * applies the optional mask step, a left rotation by offsets[3], a reversal when flag is set,
     * and subtraction of offsets[2] when that value is positive. offsets must hold at least four
     * entries, and a non-null mask at least offsets[1].
     */
    private static String decryptString(byte[] mask, int[] offsets, boolean flag) {

        int off = offsets[0];
        int totalLen = offsets[1];
        int shiftA = offsets[2];
        int shiftB = offsets[3];
        char[] inputChars = new char[totalLen];
        System.arraycopy(charTable, off, inputChars, 0, totalLen);

        if (mask != null) {
            char prevChar = 0;
            char[] output = new char[totalLen];
            for (int i = 0; i < totalLen; i++) {
                if (mask[i] == 1) {
                    // Each output character is twice its input, plus one where the mask byte is 1,
                    // minus the previous output; for example, inputs 3,5 with mask 1,0 give 7 and
                    // then 10 - 7 = 3.
                    output[i] = (char) ((inputChars[i] << 1) + 1 - prevChar);
                } else {
                    output[i] = (char) ((inputChars[i] << 1) - prevChar);
                }
                prevChar = output[i];
            }

            inputChars = output;
        }

        if (shiftB > 0) {
            int numToShift = shiftB;
            char[] shiftEnd = new char[totalLen];
            System.arraycopy(inputChars, 0, shiftEnd, 0, totalLen);
            // Left rotation: length 5 with shift 2 turns abcde into cdeab.
            int temp = totalLen - numToShift;
            System.arraycopy(shiftEnd, 0, inputChars, temp, numToShift);
            System.arraycopy(shiftEnd, numToShift, inputChars, 0, temp);
        }

        if (flag) {
            int lent = inputChars.length;
            char[] reversed = new char[lent];
            for (int j = 0; j < lent; j++) {
                reversed[j] = inputChars[lent - j - 1];
            }

            cursor = (mixState + 89) % 128;
            inputChars = reversed;
        }

        if (shiftA > 0) {
            for (int i = 0; i < totalLen; i++) {
                // Subtracts offsets[2] directly, the same value tested as shiftA.
                inputChars[i] = (char) (inputChars[i] - offsets[2]);
                mixState = (cursor + 97) % 128;
            }
        }

        return new String(inputChars);
    }

    /**
     * Called from the static initialiser, so charTable is set before decryptString can run.
     */
    static void initCharTable() {
        charTable = new char[]{};
    }

    /**
     * Builds a string of 8 - step * 3 bytes. The first byte is 104 - startIdx * 3, and each
     * following byte is the previous one plus byteTable[keyIndex + 5], then byteTable[keyIndex +
     * 6] and so on, plus 3. With step 0 the result has 8 characters, and new String(bytes, 0) maps
     * each byte b to the char b & 0xFF.
     */
    private static String decodeBytes(short keyIndex, short startIdx, short step) {
        mixState = (cursor + 9) % 128;
        int index = keyIndex + 4;
        int k = 104 - startIdx * 3;
        byte[] keyBytes = byteTable;
        int totalLen = 8 - step * 3;
        byte[] result = new byte[totalLen];
        int last = totalLen - 1;
        int idx = 0;
        if (keyBytes == null) {
            int next = cursor + 117;
            mixState = next % 128;
            if (next % 2 != 0) {
                // always fails with a NullPointerException
                int trap = ((Object[]) null).length;
            }
            k = last + k + 3;
        }
        while (true) {
            index++;
            result[idx] = (byte) k;
            if (idx == last) {
                return new String(result, 0);
            }
            byte delta = keyBytes[index];
            idx++;
            k = k + delta + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
