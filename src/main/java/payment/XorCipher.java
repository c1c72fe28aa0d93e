package payment;

/**
 * Helper of the string-hiding code of the app: turns a key and hidden chars into chars. The
 * decoding itself is not written: the chars come back unchanged.
 */
final class XorCipher {
    private XorCipher() {
    }

    static char[] decode(Object key, char[] chars) {
        return chars;
    }
}
