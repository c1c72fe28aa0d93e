package app.payment;

/**
 * Computes a MAC of data under a key with the algorithm that the spec names, whole or truncated
 * to a length.
 */
public interface HmacFunction {
    byte[] computeHmac(byte[] data, byte[] key, CipherSpec macAlgorithm) throws CryptoException;

    byte[] computeTruncatedHmac(byte[] data, byte[] key, CipherSpec macAlgorithm, int length) throws CryptoException;
}
