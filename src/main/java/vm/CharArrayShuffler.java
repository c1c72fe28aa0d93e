package vm;

/**
 * Helper of the string-hiding code of the app: one step of a key schedule over two char tables.
 * The decoding itself is not written: both tables are left as they are.
 */
public final class CharArrayShuffler {
    private CharArrayShuffler() {
    }

    public static void shuffle(char[] key, char[] state, int index) { }
    public static void num(char[] key, char[] state, int index) { }
    public static void decode(char[] key, char[] state, int index) { }
}
