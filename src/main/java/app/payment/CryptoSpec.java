package app.payment;

/**
 * The algorithm choices of the card's key certificates.
 */
public final class CryptoSpec {

    private CryptoSpec() {
    }

    /**
     * A certificate's public key algorithm, with the indicator byte that the certificate carries.
     */
    public enum Algorithm {
        /** RSA (indicator 01). */
        RSA((byte) 1);

        private final byte indicator;

        Algorithm(byte indicator) {
            this.indicator = indicator;
        }

        public byte getIndicator() {
            return indicator;
        }
    }
}
