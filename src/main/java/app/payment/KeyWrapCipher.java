package app.payment;

/**
 * A block cipher that encrypts and wraps data under a raw key; the key-wrap variant says whether
 * additional authenticated data is bound to the result.
 */
public interface KeyWrapCipher {

    byte[] encrypt(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode) throws CryptoException;

    byte[] encrypt(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode, byte[] aad) throws CryptoException;

    byte[] decrypt(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode) throws CryptoException;

    byte[] decrypt(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode, byte[] aad) throws CryptoException;

    byte[] wrap(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode) throws CryptoException;

    byte[] unwrap(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode) throws CryptoException;
}
