package app.payment;

/**
 * Key-stream step of the string decoding that some classes use for their hidden strings. It is
 * kept so that those classes compile and run; it decodes nothing and leaves the state unchanged.
 */
public final class CharMixer2 {

    private CharMixer2() {
    }

    public static void mix(char[] state, char[] key, int index) {
    }
}
