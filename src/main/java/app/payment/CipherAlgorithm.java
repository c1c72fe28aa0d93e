package app.payment;

/**
 * The string ciphers that {@link CryptoFactory} can build an engine for.
 */
public enum CipherAlgorithm {
    DEFAULT,
    SECURE_STRING,
    TRIPLE_DES,
    KEYED_IV;

    public String getName() {
        return name();
    }

    /** The name of the cipher, as error messages show it. */
    public String describe() {
        return name();
    }
}
