package vm;

/**
 * Helper of the string-hiding code of the app: mixes a block of chars with a key table in place.
 * The decoding itself is not written: the block is left as it is.
 */
public final class ArrayMixer {
    private ArrayMixer() {
    }

    public static void mix(char[] block, Object key, boolean encrypt) { }
    public static void mix(char[] block, char[] key, int index) { }
    public static void mixBlock(char[] block, Object key, boolean encrypt) { }
    public static void mixBlocks(char[] block, Object key, boolean encrypt) { }
    public static void mixChars(char[] block, Object key, boolean encrypt) { }
    public static void process(char[] block, Object key, boolean encrypt) { }
    public static void transform(char[] block, Object key, boolean encrypt) { }
}
