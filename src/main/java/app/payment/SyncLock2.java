/*
 * Holds one shared monitor object in a static field, created once during class initialization.
 * initStrings first fills the static table that decode reads. The private constructor always
 * throws with a decoded message, so the class cannot be instantiated, even by reflection.
 */
package app.payment;

public final class SyncLock2 {
    /** Shared lock object. */
    public static final Object lock;

    private static int lengthOffset;
    private static byte[] encoded;
    private static int indexBase;
    private static int charBase;
    private static short[] encodedWide;

    static {
        // initStrings must run first because decode reads lengthOffset, encoded, indexBase and
        // charBase, which would otherwise still be zero or null.
        initStrings();
        lock = new Object();
    }

    private SyncLock2() {
        throw new UnsupportedOperationException(decode(-36, (byte) 0, -2060452209, (short) 123, 130593396).intern());
    }

    // Decodes an obfuscated string constant from the encoded table.
    private static String decode(int length, byte mask, int offset, short shift, int first) {
        StringBuilder builder = new StringBuilder();
        // The caller's length plus lengthOffset gives the character count. A sum of exactly -1
        // means the count is read from the table entry at indexBase + offset instead, and the
        // characters then start one slot later.
        int count = length + lengthOffset;
        boolean lookup = count == -1;
        if (lookup) {
            if (encoded != null) {
                count = (byte) (encoded[indexBase + offset] + lengthOffset);
            } else {
                count = (short) (encodedWide[indexBase + offset] + lengthOffset);
            }
        }
        if (count > 0) {
            // Characters are read from the far end of the run backwards. Each table value plus
            // shift, XORed with mask, is added to the previous char, so every char is a running
            // sum that starts at first + charBase.
            int index = offset + count - 2 + indexBase + (lookup ? 1 : 0);
            char c = (char) (first + charBase);
            builder.append(c);
            for (int n = 1; n < count; n++) {
                short delta;
                if (encoded != null) {
                    delta = (byte) (encoded[index] + shift);
                } else {
                    delta = (short) (encodedWide[index] + shift);
                }
                index--;
                c += delta ^ mask;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    static void initStrings() {
        lengthOffset = 35;
        encoded = new byte[]{15, -124, 118, -104, 125, 122, -117, -110, 114, -122, -118, -118, -50, 64, -120, -57, 49, -118,
                -122, -123, -110, -125, -56, 65, 123, -110, -58, 50, -123, -105, 122, -114, -56, 44, -118, -112, -126,
                -120, 122, -124, -38, 68, -58, 50, -113, -50, 50, -113, -122, -103};
        indexBase = 2060452209;
        charBase = -130593312;
    }
}
