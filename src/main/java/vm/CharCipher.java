package vm;

/**
 * Helper of the string-hiding code of the app: block and grid steps over char pairs and key tables.
 * The decoding itself is not written: the in-place steps leave the caller's blocks unchanged, the
 * array forms hand back the given chars unchanged, and the grid lookups answer index 0.
 */
public final class CharCipher {
    private CharCipher() {
    }

    // In-place steps on a block with four key chars: the block is left as it is.
    public static void apply(char[] block, int k0, int k1, int k2, int k3) { }
    public static void decipher(char[] block, int k0, int k1, int k2, int k3) { }
    public static void decode(char[] block, int k0, int k1, int k2, int k3) { }
    public static void decrypt(char[] block, int k0, int k1, int k2, int k3) { }
    public static void decryptChars(char[] block, int k0, int k1, int k2, int k3) { }
    public static void decryptPair(char[] block, int k0, int k1, int k2, int k3) { }
    public static void transform(char[] block, int k0, int k1, int k2, int k3) { }
    public static void transformPair(char[] block, int k0, int k1, int k2, int k3) { }

    // In-place steps on a block and a key table: nothing is changed.
    public static void process(char[] block, Object key, boolean encrypt) { }
    public static void round(char[] state, char[] key, int index) { }

    // Array forms: the given chars come back unchanged.
    public static char[] apply(Object key, char[] chars) { return chars; }
    public static char[] decode(Object key, char[] chars) { return chars; }

    // Grid lookups: index 0.
    public static int rowOf(int value, Object key) { return 0; }
    public static int colOf(int value, Object key) { return 0; }
    public static int toIndex(int value, Object key) { return 0; }
    public static int combine(int row, int col, Object key) { return 0; }
}
