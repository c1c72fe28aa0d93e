package app.payment;

/**
 * Helper of the hidden-string decoding in ErrorBody and ProfileStore. It is a stand-in: it leaves
 * the state it is given unchanged, so nothing is decoded.
 */
final class KeyMixer {

    private KeyMixer() {
    }

    static void mix(char[] state, char[] schedule, int index) {
    }

    static void advance(char[] state, char[] key, int index) {
    }
}
