/*
 * An unchecked exception whose message is built at construction from an int table. unpack splits
 * the ints into chars and mixes them with the static keys table. decode then XORs the result with
 * the long key and strips a four-char prefix. The static initializer must fill keys before any
 * constructor runs, since unpack clones it. The static phase, seed, step and counter values
 * advance along the way.
 */
package app.payment;

import vm.ArrayMixer;

public class StringDecodeException extends RuntimeException {
    
    /**
     * A public constant holding null; the exception's own message comes from the constructor
     * instead.
     */
    public static final String message = null;
    
    private static int phase = 0;
    private static int seed = 1;
    
    private static int step = 1;
    
    private static int counter = 0;
    
    /**
     * Passed to XorCipher.decode and also multiplied into each char's mask in the decode loop.
     */
    private static long key = -6777558398241484121L;
    
    /**
     * Filled by initTables; unpack clones it so ArrayMixer.mix works on a private copy.
     */
    private static int[] keys;
    
    static {
        // Must run before any constructor calls unpack, because cloning a null keys throws
        // NullPointerException.
        initTables();
    }
    
    static {
        int next = phase + 57;
        seed = next % 128;
        int parity = next % 2;
    }
    
    public StringDecodeException() {
        // The 26-int table unpacks to 52 chars, of which the first 49 are kept. decode then drops
        // four of them, leaving 45; both intern calls return the pooled copy.
        super(decode(unpack(49, new int[]{1522619173, -1554641855, 422684045, 1088380364, -1274483706, -1365746767, 2132586043, 1674961157, 896173520, 656084091, 1661668654, 1456302437, -1942428787, 847070531, -381003644, -1753734112, -1938102606, -1033051267, 371629962, 727097757, 1558878182, -179811294, 1312992143, -2052817620, 553934489, -478248659}).intern()).intern());
    }
    
    // Decrypts the chars with the key and drops the four leading chars.
    private static String decode(String method) {
        int next = seed + 123;
        phase = next % 128;
        int parity = next % 2;
        next = step + 79;
        counter = next % 128;
        parity = next % 2;
        char[] c = null;
        if (method != null) {
            next = step + 77;
            counter = next % 128;
            parity = next % 2;
            c = method.toCharArray();
            next = counter + 91;
            step = next % 128;
            boolean skipped;
            if (next % 2 == 0) {
                skipped = true;
            } else {
                int inner = phase + 21;
                seed = inner % 128;
                parity = inner % 2;
                inner = seed + 11;
                phase = inner % 128;
                parity = inner % 2;
                skipped = false;
            }
            if (!skipped) {
                int inner = seed + 43;
                phase = inner % 128;
                parity = inner % 2;
            }
        }
        // The long-key decryption runs before the per-char pass, so the first four decrypted chars
        // act as a rolling mask for the rest.
        c = XorCipher.decode(key, c);
        // Only the branch where i >= c.length can produce exitFlag 23, so every char from index 4
        // onward is processed before the break.
        int i = 4;
        while (true) {
            int exitFlag;
            if (i < c.length) {
                next = seed + 109;
                phase = next % 128;
                exitFlag = next % 2 != 0 ? 103 : 10;
            } else {
                next = seed + 87;
                phase = next % 128;
                exitFlag = (next % 2 != 0 ? 93 : 76) != 76 ? 58 : 23;
            }
            if (exitFlag == 23) {
                break;
            }
            next = step + 69;
            counter = next % 128;
            parity = next % 2;
            // Each char is XORed with one of the first four chars, cycling by i % 4, and with the
            // low 16 bits of key * (i - 4). For example, i = 5 uses c[1] and key * 1.
            c[i] = (char)(c[i] ^ c[i % 4] ^ key * (i - 4));
            i++;
            next = step + 119;
            counter = next % 128;
            if (next % 2 != 0) {
                int inner = phase + 65;
                seed = inner % 128;
            }
        }
        // The four leading chars are only mask material and are dropped; input shorter than four
        // chars would make this count negative and throw.
        method = new String(c, 4, c.length - 4);
        next = counter + 91;
        step = next % 128;
        parity = next % 2;
        return method;
    }
    
    // Splits each pair of ints into four chars and decrypts them with the key table.
    private static String unpack(int size, int[] table) {
        int next = phase + 111;
        seed = next % 128;
        int parity = next % 2;
        // Reused for every pair: two ints give four chars, the high then low 16 bits of each.
        char[] indexes = new char[4];
        char[] result = new char[(table.length << 1)];
        int[] localKeys = keys.clone();
        // Steps by two ints at a time, so the table is expected to have an even length.
        for (int i = 0; i < table.length; i += 2) {
            next = phase + 17;
            seed = next % 128;
            parity = next % 2;
            indexes[0] = (char)(table[i] >> 16);
            indexes[1] = (char)table[i];
            indexes[2] = (char)(table[(i + 1)] >> 16);
            indexes[3] = (char)table[(i + 1)];
            // Whatever mix leaves in indexes is what gets written to the result.
            ArrayMixer.mix(indexes, localKeys, false);
            result[(i << 1)] = indexes[0];
            result[(i << 1) + 1] = indexes[1];
            result[(i << 1) + 2] = indexes[2];
            result[(i << 1) + 3] = indexes[3];
        }
        // size trims the output, which holds twice as many chars as the table has ints; a size
        // larger than that throws.
        String ret = new String(result, 0, size);
        next = phase + 49;
        seed = next % 128;
        parity = next % 2;
        return ret;
    }
    
    static void initTables() {
        // Replaces keys on every call; the static block calls it once when the class loads.
        keys = new int[]{-226718548, 1891784540, 1565911159, 447027069, -399888085, -1877299465, 7800259, -1142290625, -1764564282, -1467261227, 151422676, 399446829, -1286528422, 2001805838, 236350755, 632188354, -1759165354, -1613699182};
    }
}
