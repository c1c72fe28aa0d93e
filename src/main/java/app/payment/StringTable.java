/*
 * Class that cannot be instantiated: its private constructor always throws
 * UnsupportedOperationException, with a message built by decodeString. decodeString unpacks each
 * pair of ints into a four-char block and runs the block through CharBlockCipher.process with a
 * copy of keyTable and the flag false. It then keeps the first length chars as the result.
 * keyTable is set in the static initializer, which runs before any call.
 */
package app.payment;

/**
 * Utility class for accessing static string data
 */
public final class StringTable {
    /**
     * Alias for a null value
     */
    public static final String PLACEHOLDER = null;
    private static int index = 1;
    private static int counter;
    /**
     * Eighteen ints set in the static initializer and cloned on each decode, so changes
     * CharBlockCipher.process makes to its key array never reach this shared table.
     */
    private static int[] keyTable;

    private StringTable() {
        throw new UnsupportedOperationException(decodeString(new int[]{-19150291, -860720831, -175611930,
                1473301198, 908415465, -1473959385, 1705853735, 1609383210, 1388817592, 1660232000, 2106942081,
                224506356, 1541815885, -467206238, -1767581457, -411611761, -914700577, 628058972, 367642950,
                1658034901, 406584499, 1757731838, 1874773459, 847157300, 549929583, 2042022820}, 50).intern());
    }

    private static String decodeString(int[] keys, int length) {
        int next = index + 117;
        counter = next % 128;
        boolean even = next % 2 == 0;
        char[] buffer = even ? new char[4] : new char[4];
        // On the even path the result holds two chars per int: the constructor's 26 ints give 52
        // chars, and 50 of them are kept.
        char[] result = even ? new char[keys.length << 1] : new char[keys.length << 0];
        int[] key = keyTable.clone();
        int k = 0;
        // keys is read in pairs, so its length must be even, or keys[k2] goes past the end.
        while (k < keys.length) {
            // Each int is split into its high and low 16 bits, so two ints fill the four-char
            // block.
            buffer[0] = (char) (keys[k] >> 16);
            buffer[1] = (char) keys[k];
            int k2 = k + 1;
            buffer[2] = (char) (keys[k2] >> 16);
            buffer[3] = (char) keys[k2];
            CharBlockCipher.process(buffer, key, false);
            // Block k/2 is written at chars 2k to 2k+3, following the blocks before it.
            int pos = k << 1;
            result[pos] = buffer[0];
            result[pos + 1] = buffer[1];
            result[pos + 2] = buffer[2];
            result[pos + 3] = buffer[3];
            k += 2;
            int step = index + 23;
            counter = step % 128;
            int parity = step % 2;
        }
        // Keeps only the first length chars, dropping any padding from the last block.
        return new String(result, 0, length);
    }

    static
            {

                keyTable = new int[]{
                        1982339538, 1983922422, -1504378872, -672302176, -699921475, -108717249, 1243212568,
                        1112325667, -1349762005, 879523099, -1190617976, -1669430520, 1838636823, -1854116803,
                        2038980189, 466667461, -1928750423, 1361691454
                };
            }
}
