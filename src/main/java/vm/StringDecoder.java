package vm;

/**
 * Helper of the string-hiding code of the app: turns a key and hidden chars into chars. The
 * decoding itself is not written: the chars come back unchanged.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static char[] decode(Object key, char[] chars) { return chars; }
    public static char[] decodeChars(Object key, char[] chars) { return chars; }
    public static char[] unmask(Object key, char[] chars) { return chars; }
}
