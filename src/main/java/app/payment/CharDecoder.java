package app.payment;

/**
 * First step of the string decoding that some classes use for their hidden strings. It is kept so
 * that those classes compile and run; it decodes nothing and hands back a copy of the characters
 * it is given.
 */
public final class CharDecoder {

    private CharDecoder() {
    }

    public static char[] decode(long key, char[] data) {
        return data == null ? new char[0] : data.clone();
    }

    public static char[] decodeChars(long key, char[] data) {
        return decode(key, data);
    }
}
