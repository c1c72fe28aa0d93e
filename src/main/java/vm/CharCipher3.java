package vm;

/**
 * Helper of the string-hiding code of the app: turns a key and hidden chars into chars. The
 * decoding itself is not written: the chars come back unchanged.
 */
public final class CharCipher3 {
    private CharCipher3() {
    }

    public static char[] decode(Object key, char[] chars) { return chars; }
    public static char[] decodeChars(Object key, char[] chars) { return chars; }
    public static char[] decrypt(Object key, char[] chars) { return chars; }
    public static char[] transform(Object key, char[] chars) { return chars; }
    public static char[] unmask(Object key, char[] chars) { return chars; }
    public static char[] unscramble(Object key, char[] chars) { return chars; }
}
