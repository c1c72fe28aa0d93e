package app.payment;

/**
 * Mixing step of the string decoding that some classes use for their hidden strings. It is kept so
 * that those classes compile and run; it decodes nothing and leaves the buffers it is given
 * unchanged.
 */
public final class CharMixer {

    private CharMixer() {
    }

    public static void mix(char[] pair, int key1, int key2, int key3, int key4) {
    }

    public static void mixPair(char[] pair, int key1, int key2, int key3, int key4) {
    }

    public static void decode(char[] pair, int key1, int key2, int key3, int key4) {
    }

    public static void mix(char[] state, char[] key, int index) {
    }
}
