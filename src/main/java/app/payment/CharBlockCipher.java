package app.payment;

/**
 * Block step of the string decoding that some classes use for their hidden strings. It is kept so
 * that those classes compile and run; it decodes nothing and leaves the blocks it is given
 * unchanged.
 */
public final class CharBlockCipher {

    private CharBlockCipher() {
    }

    public static void process(char[] block, int[] key, boolean encrypt) {
    }

    public static void transform(char[] block, int[] key, boolean encrypt) {
    }

    public static void decipher(char[] pair, int key1, int key2, int key3, int key4) {
    }
}
