package app.payment;

/**
 * Helper of the hidden-string decoding in SecureStore. It is a stand-in: it leaves the key and state it
 * is given unchanged, so nothing is decoded.
 */
final class KeyShuffler {

    private KeyShuffler() {
    }

    static void shuffle(char[] key, char[] state, int index) {
    }
}
