package app.payment;

/**
 * Helper of the hidden-string decoding in ScanResult. It is a stand-in: it leaves the key and state it
 * is given unchanged, so nothing is decoded.
 */
final class KeySchedule {

    private KeySchedule() {
    }

    static void advance(char[] key, char[] state, int index) {
    }
}
