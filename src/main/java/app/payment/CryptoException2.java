package app.payment;

/**
 * Thrown when a key pair or a crypto configuration cannot be built.
 */
public class CryptoException2 extends Exception {

    public CryptoException2(Throwable cause) {
        super(cause);
    }
}
