package app.payment;

/**
 * An algorithm choice of the card crypto, named by its JCE name: the transformation asked of
 * {@code Cipher}, or the algorithm asked of {@code Mac}.
 */
public interface CipherSpec {

    /** The JCE name of the algorithm. */
    String getName();

    /** The transformation handed to {@code Cipher.getInstance}. */
    default String getSpec() {
        return getName();
    }

    /** The algorithm handed to {@code Mac.getInstance}. */
    default String getAlgorithm() {
        return getName();
    }
}
