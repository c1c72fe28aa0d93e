/*
 * Exception whose message is not stored but rebuilt on every getMessage call. getMessage passes a
 * fixed byte array through decodeChars, which looks each byte up in charTable, and then passes
 * that text through decode, which unmixes it using its first char and the static key. The static
 * fields counter, index, stateA and stateB are shared by all methods and advanced modulo 128 on
 * each call. Their parities choose branches, and decode reads stateB to choose how each char is
 * rebuilt. The static initializer must call initTable before any decoding, because decodeChars
 * reads charTable and offset, which initTable sets.
 */
package app.payment;

public class AuthException extends Exception {
    /**
     * Running counters that every method advances modulo 128; the parity of each new value chooses
     * the branch that follows.
     */
    private static int counter;
    private static int offset;
    /**
     * Filled by initTable with 35 entries; decodeChars indexes it with byte plus shift, so every
     * such sum must fall in 0 to 34.
     */
    private static char[] charTable;

    private static boolean useChars;
    private static boolean useBytes;
    private static int stateA;
    private static int stateB;
    /**
     * Mixed into every char that decode rebuilds, either by XOR or by addition, depending on the
     * branch.
     */
    private static long key;
    private static int index;

    static {
        // index is set before initTable runs, and the step below reads counter, which still holds
        // its default 0.
        index = 1;
        initTable();
        stateA = 0;
        stateB = 1;
        key = 3940394186345912871L;
        int step = counter + 51;
        index = step % 128;
        int parity = step % 2;
    }

    /**
     * Builds the message on every call; the counter updates before and after the decode do not
     * change which bytes are decoded.
     */
    @Override
    public String getMessage() {
        int seed = stateA;
        int low = seed & 1;
        int high = -(-(seed ^ 1 | low));
        int sum = ((low | high) << 1) - (high ^ low);
        stateB = sum % 128;
        if (sum % 2 == 0) {
            int step = counter + 103;
            index = step % 128;
            int parity = step % 2;
        }
        // The 35 bytes run from -93 to -127, so adding shift 127 gives table indices 34 down to 0;
        // decodeChars reads back to front, so output char 0 comes from index 0.
        String message = decode(decodeChars(127,
                new byte[]{-93, -94, -95, -96, -97, -98, -99, -100, -101, -102, -103, -104, -105, -106, -107, -108,
                        -109, -110, -111, -112, -113, -114, -115, -116, -117, -118, -119, -120, -121, -122, -123, -124,
                        -125, -126, -127}, null, null).intern()).intern();
        int step = index + 47;
        counter = step % 128;
        // Both branches only reset stateA from stateB for later calls; message is already fixed.
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            int bits = stateB | 0x3d;
            int shifted = (bits & bits) << (bits ^ bits) - 0;
            stateA = shifted << 28338;
            int parity = shifted % 4;
        } else {
            int seed2 = stateB;
            int common = seed2 & 0x69;
            int all = seed2 | 0x69;
            int next = (common ^ all) + ((all & common) << 1);
            stateA = next % 128;
            int parity = next % 2;
        }
        return message;
    }

    // Decodes a string whose first char is the per-string key.
    private static String decode(String in) {
        // Typed as Object so the same variable can hold the String and then its char array.
        Object source = in;
        int first = counter + 65;
        index = first % 128;
        int firstParity = first % 2;
        int second = index + 41;
        counter = second % 128;
        int secondParity = second % 2;
        int third = counter + 47;
        index = third % 128;
        int thirdParity = third % 2;
        if (thirdParity == 0) {
            int quotient = stateB / 104;
            stateA = quotient - 545;
            int shifted = quotient << 4;
        } else {
            int sum = stateB + 9;
            stateA = sum % 128;
            int parity = sum % 2;
        }
        // The char array is only built for non-null input; the branch here only advances the
        // counters.
        if (in != null) {
            source = in.toCharArray();
            int step = counter + 103;
            index = step % 128;
            int next;
            if ((step % 2 == 0 ? 76 : 71) != 76) {
                int sum = stateB + 61;
                stateA = sum % 128;
                if (sum % 2 == 0) {
                    next = index + 119;
                    counter = next % 128;
                } else {
                    next = counter + 111;
                    index = next % 128;
                }
            } else {
                int shifted = stateB >> 47;
                stateA = shifted - 30346;
                if (shifted - 5 == 0) {
                    next = index + 119;
                    counter = next % 128;
                } else {
                    next = counter + 111;
                    index = next % 128;
                }
            }
            int parity = next % 2;
        }
        char[] chars = (char[]) source;
        // The first char n is the per-string key and is not copied, so the output is one char
        // shorter than the input.
        char n = chars[0];
        char[] n2 = new char[chars.length - 1];
        int pos = 1;
        while (pos < chars.length) {
            int step = stateB + 107;
            stateA = step % 128;
            boolean plain;
            // An odd stateB + 107 chooses the non-plain path and also advances counter from index.
            if (step % 2 != 0) {
                int other = index + 43;
                counter = other % 128;
                int parity = other % 2;
                plain = false;
            } else {
                plain = true;
            }
            if (plain) {
                // Plain path: output char pos-1 is input char pos XOR (pos * n) XOR key, truncated
                // to 16 bits; with pos 1 the mask is just n ^ key.
                n2[pos - 1] = (char) (int) (chars[pos] ^ pos * n ^ key);
                pos++;
                continue;
            }
            int nextPos = pos + 1;
            char current = chars[pos];
            n2[nextPos] = (char) (int) ((pos % n | current) + key);
            pos = nextPos;
        }
        return new String(n2);
    }

    /**
     * Sets base offset 32, which is subtracted from every table entry, and turns on both the byte
     * and char paths; the static initializer calls it before anything decodes.
     */
    static void initTable() {
        offset = 32;
        useChars = true;
        useBytes = true;
        charTable = new char[]{'\u8173', '\u1b51', '\u9913', '\u19cc', '\u9f24', '\u1cea', '\u9e15', '\u1326',
                '\u90ea', '\u11de', '\u9790', '\u14f8', '\u95c4', '\u0b50', '\u88ee', '\u09b3', '\u8f87', '\u0cec',
                '\u8db4', '\u039c', '\u809b', '\u01a1', '\u878b', '\u045b', '\u85bb', '\u3b75', '\ub848', '\u39aa',
                '\ubf7a', '\u3c5a', '\ube1c', '\u337e', '\ub04e', '\u321b', '\ub76f'};
    }

    // Maps indices (read back to front) through the char table.
    private static String decodeChars(int shift, byte[] bytes, int[] ints, char[] chars) {
        // Local copies of the table and offset, read once per call.
        final char[] table = AuthException.charTable;
        final int base = AuthException.offset;
        int pos = 0;
        // initTable sets useBytes to true and nothing here clears it, so the byte path runs and
        // the ints and chars arguments may be null, as getMessage passes them.
        if (useBytes) {
            int step = index + 121;
            counter = step % 128;
            int parity = step % 2;
            int length = bytes.length;
            final char[] out = new char[length];
            for (int i = 0; i < length; i++) {
                int next = index + 107;
                counter = next % 128;
                int nextParity = next % 2;
                // Output position i reads input position length-1-i, adds shift to get the table
                // index, and subtracts base 32 from the entry to form the char.
                out[i] = (char) (table[bytes[length - 1 - i] + shift] - base);
            }
            return new String(out);
        }
        if (useChars) {
            int length = chars.length;
            final char[] out = new char[length];
            for (; pos < length; pos++) {
                out[pos] = (char) (table[chars[length - 1 - pos] - shift] - base);
            }
            return new String(out);
        }
        int length = ints.length;
        final char[] out = new char[length];
        for (; pos < length; pos++) {
            out[pos] = (char) (table[ints[length - 1 - pos] - shift] - base);
        }
        return new String(out);
    }
}
