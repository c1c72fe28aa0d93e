package app.payment;

/**
 * The bytes a cryptographic computation gives (a signature or an encrypted block built from a key
 * pair's parts and the data).
 */
public class CryptoResult {
    private final byte[] value;

    public CryptoResult(byte[] value) {
        this.value = value;
    }
}
