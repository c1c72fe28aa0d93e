package app.payment;

/**
 * The keyed char transform that the classes' hidden strings go through. Written without a working decoder:
 * the chars are handed back as they are given.
 */
public final class XorCipher {

    private XorCipher() {
    }

    public static char[] decode(long key, char[] chars) {
        return chars;
    }

    public static char[] decrypt(long key, char[] chars) {
        return decode(key, chars);
    }

    public static char[] xorChars(long key, char[] chars) {
        return decode(key, chars);
    }

    public static char[] transform(long key, char[] chars) {
        return decode(key, chars);
    }
}
