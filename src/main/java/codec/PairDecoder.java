package codec;

/**
 * Helper of the string-hiding code of the app: one step over a pair of chars with four key chars.
 * The decoding itself is not written: the pair is left as it is.
 */
public final class PairDecoder {
    private PairDecoder() {
    }

    public static void decode(char[] pair, int k0, int k1, int k2, int k3) {
    }
}
