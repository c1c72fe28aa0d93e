package app.payment;

/**
 * Helper of the hidden-string decoding (it steps a key stream over a state). It is a stand-in:
 * it leaves the state and key it is given unchanged, so nothing is decoded.
 */
final class KeyStream {

    private KeyStream() {
    }

    static void advance(char[] state, char[] key, int index) {
    }

    static void next(char[] state, char[] key, int index) {
    }
}
