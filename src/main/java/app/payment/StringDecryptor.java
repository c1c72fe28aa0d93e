/*
 * Rebuilds strings from a static byte table and uses one of them as a ModelRegistry key to pick
 * which KeyedStringCache singleton to hand out. The private counters cursor and lastCursor are
 * shared by both methods. Each call rewrites them modulo 128, and decrypt reads them to choose its
 * per-character rule, so what decrypt returns can depend on earlier calls.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelRegistry;

public final class StringDecryptor {
    /**
     * Kept in 0..127 by the % 128 updates and read only inside this class.
     */
    private static int cursor = 1;
    private static int lastCursor;
    private static int keyOffset = 21;

    /**
     * Read by decrypt from a computed index downward; shortData is used only when this array is
     * null.
     */
    private static byte[] byteData = {-9, 3, 11, 12, -18, 22, 10, -26, -40, -6, -33, -36, -19, -12, -44, -24, -20, -20, 48, -94, -22, 41, -109, -20, -24, -25, -12, -27, 42, -93, -35, -12, 40, -108, -25, -7, -36, -16, 42, -114, -20, -14, -28, -22, -36, -26, 60, -90, 40, -108, -15, 48, -108, -15, -24, -5, 0, 0};
    private static short[] shortData = null;
    /**
     * Added to each caller's offset to locate a segment, so callers pass offsets that mostly
     * cancel it.
     */
    private static int indexBase = -485013511;
    private static int charKey = 105259095;

    private StringDecryptor() {
        // Throws on every construction, so only the static methods are usable.
        throw new UnsupportedOperationException(decrypt(29, (byte) 0, 485013518, (short) 25, -105259011).intern());
    }

    /**
     * Returns the {@link MessageLogger} instance unless the registry lookup matches the expected value,
     * in which case the {@link CardReportLogger} instance is returned.
     */
    public static KeyedStringCache obtainProvider() {
        int state = cursor;
        // Equals state + 57, e.g. 1 gives 58.
        int next = ((state | 57) << 1) - (state ^ 57);
        lastCursor = next % 128;
        // Compared with false, so the MessageLogger branch runs when the looked-up value differs
        // from ModelRegistry.expected.
        if (ModelRegistry.lookup(decrypt(-13, (byte) 0, 485013511, (short) -5, -105259022).intern()).equals(ModelRegistry.expected) == (!true)) {
            KeyedStringCache messageLogger = MessageLogger.getInstance();
            int current = lastCursor;
            // Equals current + 5.
            int updated = (current & 6) + (current | 6) - 1;
            cursor = updated % 128;
            if ((updated % 2 != 0 ? 'U' : 'O') != 'O') {
                return messageLogger;
            }
            int trap = 35 / 0;
            return messageLogger;
        }
        int previous = lastCursor;
        // Equals previous + 35, e.g. 58 gives 68 + 25 = 93.
        int sum = ((previous & 35) << 1) + ((((~previous) & 35) | previous) & (~(previous & 35)));
        cursor = sum % 128;
        KeyedStringCache cardReportLogger = CardReportLogger.getInstance();
        lastCursor = (cursor + 117) % 128;
        return cardReportLogger;
    }

    /**
     * Decodes an obfuscated string from the embedded tables.
     */
    private static String decrypt(int length, byte mask, int offset, short shift, int seed) {
        StringBuilder sb = new StringBuilder();
        // The caller's length is relative to keyOffset, e.g. 29 gives 50 characters.
        int count = keyOffset + length;
        boolean lengthFromTable = count == -1;
        if (lengthFromTable) {
            // the length is stored in the table itself
            cursor = (lastCursor + 3) % 128;
            if (byteData != null) {
                // The byte cast keeps the table-stored length within -128..127.
                count = (byte) (byteData[indexBase + offset] + keyOffset);
            } else {
                count = (short) (shortData[indexBase + offset] + keyOffset);
            }
        }
        // A zero or negative count yields an empty string.
        if (count > 0) {
            // Starts at the segment's last byte and walks downward.
            int index = offset + count - 2 + indexBase + (lengthFromTable ? 1 : 0);
            // The first character comes from seed alone, not from the table.
            char c = (char) (seed + charKey);
            sb.append(c);
            lastCursor = (cursor + 51) % 128;
            for (int n = 1; n < count; n++) {
                int nextIndex;
                int value;
                if (byteData != null) {
                    int step = cursor + 103;
                    lastCursor = step % 128;
                    if (step % 2 == 0) {
                        nextIndex = index - 1;
                        // Each character builds on the previous one, so one wrong byte changes
                        // every later character.
                        value = c + ((byte) (byteData[index] + shift) ^ mask);
                    } else {
                        nextIndex = index + 119;
                        value = c * ((byte) (byteData[index] >>> shift) | mask);
                    }
                } else {
                    nextIndex = index - 1;
                    value = c + ((short) (shortData[index] + shift) ^ mask);
                }
                // Narrowing to char keeps only the low 16 bits of the sum.
                c = (char) value;
                index = nextIndex;
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
