/*
 * Wraps a RiskParameterError in a checked exception whose message joins three deciphered text
 * segments around the class name and the error. Each segment comes from decodeSegment, which
 * derives chars from shortTable, charBase and the given seeds. It then passes through decipher,
 * which runs char pairs through CharMixer.mix with the four key chars and reads a length prefix.
 * The static block must fill the tables and keys before any constructor uses them. getError
 * returns the stored error while stepping the shared flow and branch counters.
 */
package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

public class ValidationException extends Exception {

    /**
     * Added to lengthSeed to get a segment length, and to a table entry when the length is read
     * from a table.
     */
    private static int segmentBase;
    /**
     * Never assigned here, so it stays null and decodeSegment reads shortTable.
     */
    private static byte[] byteTable;
    /**
     * Added to charSeed to form the first char of each segment.
     */
    private static int charBase;
    /**
     * Added to the offset arguments to index the tables; its large negative value cancels a
     * matching large positive offset.
     */
    private static int tableOffset;
    private static short[] shortTable;
    private static int flowSeed;
    private static final byte[] ENCODED_BYTES;
    private static int nameSeed;
    private static int branchSeed;
    private static int branchIndex;
    /**
     * The four key chars are declared in a different order from the one CharMixer.mix receives
     * them in: first, second, third, fourth.
     */
    private static char keyThird;
    private static char keySecond;
    private static char keyFourth;
    private static char keyFirst;
    private static int flowIndex;
    /**
     * Set only after the message is built, and returned by getError.
     */
    private final RiskParameterError error;

    static {
        flowIndex = 1;
        // initTables runs first because decodeSegment needs segmentBase, tableOffset, shortTable
        // and charBase before the first constructor call.
        initTables();
        ENCODED_BYTES = new byte[]{59, 46, 95, 22, 10, -15, 14, 40, -41, 14, 2};
        nameSeed = 93;
        branchSeed = 0;
        branchIndex = 1;
        keyThird = '\u78dd';
        keySecond = '\u8ec9';
        keyFourth = '\udd70';
        keyFirst = '\u2da0';
        // flowSeed is still 0 here, so flowIndex ends at 75.
        flowIndex = (flowSeed + 75) % 128;
    }

    public ValidationException(RiskParameterError error) {
        // Each segment is deciphered and interned; the message is segment one, the class name,
        // segment two, the error's string form and segment three.
        super(decipher(decodeSegment((byte) 39, 1952021953, -661145618, (short) -111, -15600).intern()).intern() + ValidationException.class.getName()
                + decipher(decodeSegment((byte) -32, 1952021958, -661138005, (short) 33, -15586).intern()).intern() + error
                + decipher(decodeSegment((byte) 22, 1952021977, -661190734, (short) 50, -15590).intern()).intern());
        this.error = error;
    }

    public RiskParameterError getError() {
        try {
            // Adds 119 to flowIndex; the masks below reduce to branchSeed + 73 and branchSeed +
            // 27.
            flowSeed = (flowIndex + 119) % 128;
            int seed = branchSeed;
            branchIndex = (((seed | 0x49) << 1) - (seed ^ 0x49)) % 128;
            RiskParameterError result = error;
            flowIndex = (flowSeed + 9) % 128;
            int checkSeed = branchSeed;
            int shared = checkSeed & 0x1b;
            int combined = checkSeed ^ 0x1b | shared;
            int check = ((shared | combined) << 1) - (combined ^ shared);
            branchIndex = check % 128;
            boolean trap = false;
            // An odd check returns the error directly. An even one also returns it directly unless
            // flowIndex + 43 is even too; in that case a reflective Object call runs first, and
            // any failure is rethrown with its cause unwrapped.
            if (check % 2 == 0) {
                int next = flowIndex + 43;
                flowSeed = next % 128;
                trap = next % 2 == 0;
            } else {
                flowIndex = (flowSeed + 75) % 128;
            }
            if (!trap) {
                return result;
            }
            try {
                ((Integer) Object.class.getMethod(decodeBytes(0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                return result;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Deciphers two chars at a time with CharMixer.mix and the four key chars. The input length must
     * therefore be even, or reading chars[next] overruns. The length prefix must also be at most
     * the char count minus one, or building the String fails.
     */
    private static String decipher(String s) {
        Object source = s;
        flowIndex = (flowSeed + 15) % 128;
        // entry is branchSeed + 87, and its parity picks the path.
        int entry = branchSeed + 87;
        branchIndex = entry % 128;
        if (entry % 2 != 0) {
            flowIndex = (flowSeed + 79) % 128;
            if (s == null) {
                flowIndex = (flowSeed + 67) % 128;
            }
        } else {
            int quotient = 85 / 0;
        }
        if (s != null) {
            source = s.toCharArray();
            branchSeed = (branchIndex + 25) % 128;
        }
        char[] chars = (char[]) source;
        // One result slot per input char; the two-char pair buffer is reused for every step.
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        for (int pos = 0; pos < chars.length; pos += 2) {
            flowSeed = (flowIndex + 71) % 128;
            pair[0] = chars[pos];
            int next = pos + 1;
            pair[1] = chars[next];
            CharMixer.mix(pair, keyFirst, keySecond, keyThird, keyFourth);
            result[pos] = pair[0];
            result[next] = pair[1];
        }
        // the first decoded char holds the text length
        char length = result[0];
        String decoded = new String(result, 1, length);
        branchSeed = (branchIndex + 67) % 128;
        return decoded;
    }

    private static String decodeSegment(byte mask, int offset, int charSeed, short delta, int lengthSeed) {
        StringBuilder builder = new StringBuilder();
        // With segmentBase 15606, lengthSeed -15605 yields one char. A sum of -1 may switch to a
        // length read from a table, and zero or less returns an empty string.
        int length = lengthSeed + segmentBase;
        int extra = 0;
        int count = 1;
        boolean fromTable;
        // The table length is used only when length is -1 and flowIndex + 99 is even; reading it
        // also moves the start index up by one through extra.
        if (length == -1) {
            int next = flowIndex + 99;
            flowSeed = next % 128;
            fromTable = next % 2 == 0;
        } else {
            fromTable = false;
        }
        if (fromTable) {
            if (byteTable == null) {
                length = (short) (shortTable[tableOffset + offset] + segmentBase);
            } else {
                length = (byte) (byteTable[tableOffset + offset] + segmentBase);
            }
        }
        if (length > 0) {
            int next = flowSeed + 103;
            flowIndex = next % 128;
            int position;
            if (next % 2 == 0) {
                // The parity of flowSeed + 103 picks the start position; in the odd form, an
                // offset equal to -tableOffset with length 6 gives position 4.
                position = (offset >>> length) - 3 >> tableOffset;
                if (fromTable) {
                    extra = 1;
                }
            } else {
                position = offset + length - 2 + tableOffset;
                if (fromTable) {
                    extra = 1;
                }
            }
            int index = position + extra;
            // charSeed + charBase, cut to 16 bits, forms the first char.
            char c = (char) (charSeed + charBase);
            builder.append(c);
            while (count < length) {
                flowIndex = (flowSeed + 31) % 128;
                short value;
                if (byteTable != null) {
                    value = (byte) (byteTable[index] + delta);
                } else {
                    value = (short) (shortTable[index] + delta);
                }
                index--;
                // Each later char adds (table entry plus delta, cut to its type) XOR mask to the
                // previous char while the index walks backwards, and the char wraps modulo 65536.
                c += value ^ mask;
                builder.append(c);
                count++;
            }
        }
        return builder.toString();
    }

    /**
     * Makes 8 - size * 2 bytes. The first is 104 - base * 4, and each next one is the previous
     * minus table[index] plus 3, with index starting at 4 - start * 3. String(bytes, 0) then gives
     * chars in 0..255.
     */
    private static String decodeBytes(int start, byte base, byte size) {
        byte[] table = ENCODED_BYTES;
        int index = 4 - start * 3;
        int step = 104 - base * 4;
        int length = 8 - size * 2;
        byte[] bytes = new byte[length];
        int value = length - 1;
        decode: {
            int pos;
            int last;
            if (table != null) {
                pos = 0;
                last = value;
                value = step;
                bytes[pos] = (byte) value;
                if (pos == last) {
                    break decode;
                }
                step = table[index];
                pos++;
            } else {
                flowIndex = (flowSeed + 55) % 128;
                pos = 0;
                last = value;
            }
            while (true) {
                value = value + -step + 3;
                index++;
                flowSeed = (flowIndex + 21) % 128;
                bytes[pos] = (byte) value;
                if (pos == last) {
                    break;
                }
                step = table[index];
                pos++;
            }
        }
        return new String(bytes, 0);
    }

    static void initTables() {
        segmentBase = 15606;
        tableOffset = -1952021953;
        // decodeSegment reads these entries backwards and adds delta to each; tableOffset maps the
        // large offset arguments into this array.
        shortTable = new short[]{-5586, 31396, 28799, -16101, -29608, -2385, 19622, -69, -6427, 14022, 23094, -7178, -11570,
                -24306, 14601, -20815, 3695, 26406, -12540, 17452, 27257, -15170, -22615, -415, 3641, 28355, -9312,
                -23633, 4422, 8877, 12765, 17393, 7405, -25721, -27995, 18488, -9192, 28294, 5133, 0, 0, 0};
        charBase = 661201359;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked rethrow as in the updater, so any Throwable leaves getError without a
        // throws clause.
        throw (T) thrown;
    }
}
