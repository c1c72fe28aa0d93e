/*
 * Builds AES lookup tables once in the static initializer and turns a 16-byte key into round keys.
 * initSboxes fills SBOX, the loop derives INV_SBOX and the inverse-MixColumns tables, and initRcon
 * fills RCON, all before expandKey can run. createRoundKeys runs expandKey, then encryptRounds
 * reorders that schedule into decryption keys.
 */
package app.payment;

/**
 * AES (Rijndael) S-boxes, inverse MixColumns tables and key schedules
 * for 16-byte keys.
 */
public class AesCipher {
    static final byte[] SBOX = new byte[256];
    static final byte[] INV_SBOX = new byte[256];

    /**
     * Inverse MixColumns tables, indexed by S-box output.
     */
    static final int[] T0 = new int[256];
    static final int[] T1 = new int[256];
    static final int[] T2 = new int[256];
    static final int[] T3 = new int[256];

    static final int[] RCON = new int[10];

    static {
        initSboxes();
        for (int i = 0; i < 256; i++) {
            int s = SBOX[i] & 0xFF;
            INV_SBOX[s] = (byte) i;
            // s2, s3 and s4 are i times 2, 4 and 8 in GF(2^8), reduced by 0x11b whenever a shift
            // passes 0xFF; s9 is then 9i.
            int s2 = i << 1;
            if (s2 >= 0x100) s2 ^= 0x11b;
            int s3 = s2 << 1;
            if (s3 >= 0x100) s3 ^= 0x11b;
            int s4 = s3 << 1;
            if (s4 >= 0x100) s4 ^= 0x11b;
            int s9 = s4 ^ i;
            // Packs the column {14i, 9i, 13i, 11i} from high byte to low; T1 to T3 are this word
            // rotated right by 8, 16 and 24 bits.
            int te0 = (s2 ^ (s3 ^ s4)) << 24 | s9 << 16 | (s9 ^ s3) << 8 | (s9 ^ s2);
            // Indexing by s rather than i lets encryptRounds read T0[SBOX[b]] and get the inverse
            // MixColumns column for byte b itself.
            T0[s] = te0;
            T1[s] = (te0 << 24) | (te0 >>> 8);
            T2[s] = (te0 << 16) | (te0 >>> 16);
            T3[s] = (te0 << 8) | (te0 >>> 24);
        }
        initRcon(0x11b);
    }

    /**
     * Generate RCON round constants (times in GF(2^8))
     */
    private static void initRcon(int poly) {
        // RCON[i] is x^i in the top byte: 0x01 doubling up to 0x80, then 0x100 reduces by the
        // polynomial to 0x1b, then 0x36.
        int x = 1;
        RCON[0] = x << 24;
        for (int i = 1; i < 10; i++) {
            x <<= 1;
            if (x >= 0x100) x ^= poly;
            RCON[i] = x << 24;
        }
    }

    /**
     * Derive SBOX from GF(2^8) multiplicative inverse + affine matrix
     */
    private static void initSboxes() {
        // x steps through every nonzero field element by multiplying by 3 (x ^ 2x), while y is
        // multiplied by the inverse of 3, so y stays the multiplicative inverse of x until x
        // returns to 1.
        byte x = 1;
        byte y = 1;
        do {
            x = (byte) (x ^ (x << 1) ^ ((x & 0x80) != 0 ? 0x1b : 0));
            y ^= y << 1;
            y ^= y << 2;
            y ^= y << 4;
            y ^= ((y & 0x80) != 0 ? 0x09 : 0);

            // Affine step with 0x63; rotateByte can leave bits above 0xFF, which the byte cast
            // drops.
            SBOX[x & 0xFF] = (byte) (
                    y ^ 0x63 ^ rotateByte(y, 1) ^ rotateByte(y, 2) ^ rotateByte(y, 3) ^ rotateByte(y, 4)
            );
        } while (x != 0x01);
        // Zero has no inverse and the loop never visits it, so its entry is set directly.
        SBOX[0x00] = 0x63;
    }

    private static int rotateByte(byte b, int n) {
        int a = b & 0xFF;
        return a >> (8 - n) | a << n;
    }

    /**
     * Expands a 16-byte key into {@code 4 * (rounds + 1)} encryption round key words.
     */
    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int[] expKey = new int[4 * (rounds + 1)];
        for (int i = 0, j = 0; i < 4; i++) {
            expKey[i] = (key[j++] << 24) | ((key[j++] & 0xFF) << 16) | ((key[j++] & 0xFF) << 8) | (key[j++] & 0xFF);
        }
        int wordCount = expKey.length - expKey.length % 4;
        int prev = 0;
        int rconIndex = 0;
        // prev makes words 4, 8, 12 and so on take the RotWord/SubWord path; rounds = 10 gives 44
        // words and uses RCON[0] to RCON[9], and more rounds run past the end of RCON.
        for (int i = 4; i < wordCount; i++) {
            int word = expKey[i - 1];
            if (prev == 0) {
                // RotWord + SubWord, then the round constant
                word = ((SBOX[word >>> 16 & 0xFF] << 24) | ((SBOX[word >>> 8 & 0xFF] & 0xFF) << 16) |
                        ((SBOX[word & 0xFF] & 0xFF) << 8) | (SBOX[word >>> 24] & 0xFF)) ^ RCON[rconIndex++];
                prev = 4;
            }
            expKey[i] = word ^ expKey[i - 4];
            prev--;
        }
        return expKey;
    }

    /**
     * Builds the decryption round keys for the given key.
     */
    static int[] createRoundKeys(byte[] key, int rounds) throws IllegalArgumentException {
        int[] encryptionKey = expandKey(key, rounds);
        int[] decryptionKey = encryptRounds(key, encryptionKey, rounds);
        return decryptionKey;
    }

    /**
     * Reverses the order of the round keys and applies inverse MixColumns
     * to all but the first and last of them.
     */
    private static int[] encryptRounds(byte[] key, int[] encExpKey, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int[] decExpKey = new int[4 * (rounds + 1)];
        for (int idx = 4 * rounds, i = 0, ii = idx; i < 4; i++, ii++) {
            decExpKey[i] = encExpKey[ii];
        }
        // src starts at the second-to-last round key and each pass reads four words then steps
        // back eight; with rounds = 10 the passes read words 36–39 down to 4–7.
        int src = 4 * rounds - 4;
        int i = 4;
        for (int r = 1, a, c; r < rounds; r++) {
            a = encExpKey[src++];
            c = T0[SBOX[a >>> 24] & 0xFF] ^ T1[SBOX[a >>> 16 & 0xFF] & 0xFF] ^
                    T2[SBOX[a >>> 8 & 0xFF] & 0xFF] ^ T3[SBOX[a & 0xFF] & 0xFF];
            decExpKey[i++] = c;
            a = encExpKey[src++];
            c = T0[SBOX[a >>> 24] & 0xFF] ^ T1[SBOX[a >>> 16 & 0xFF] & 0xFF] ^
                    T2[SBOX[a >>> 8 & 0xFF] & 0xFF] ^ T3[SBOX[a & 0xFF] & 0xFF];
            decExpKey[i++] = c;
            a = encExpKey[src++];
            c = T0[SBOX[a >>> 24] & 0xFF] ^ T1[SBOX[a >>> 16 & 0xFF] & 0xFF] ^
                    T2[SBOX[a >>> 8 & 0xFF] & 0xFF] ^ T3[SBOX[a & 0xFF] & 0xFF];
            decExpKey[i++] = c;
            a = encExpKey[src++];
            c = T0[SBOX[a >>> 24] & 0xFF] ^ T1[SBOX[a >>> 16 & 0xFF] & 0xFF] ^
                    T2[SBOX[a >>> 8 & 0xFF] & 0xFF] ^ T3[SBOX[a & 0xFF] & 0xFF];
            decExpKey[i++] = c;
            src -= 8;
        }
        // After rounds - 1 passes src is back to 0, so key words 0–3 go last, unchanged.
        for (int n = 0; n < 4; n++) {
            decExpKey[i++] = encExpKey[src++];
        }
        return decExpKey;
    }

    /**
     * Returns four empty byte arrays, one per byte of the word.
     */
    public static byte[][] splitWord(int word) {
        byte[][] slices = new byte[4][];
        for (int n = 0; n < 4; n++) {
            int v = word >>> (n << 3);
            slices[n] = new byte[]{};
        }
        return slices;
    }
}
