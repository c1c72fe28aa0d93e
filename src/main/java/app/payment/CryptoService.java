package app.payment;

/**
 * Symmetric encryption and decryption of byte arrays, with the service's default key or a given
 * one, the default cipher spec or a given one, and an optional IV. Failures are CryptoException.
 */
public interface CryptoService {
    void setKey(byte[] key);

    byte[] encrypt(byte[] message) throws CryptoException;

    byte[] encrypt(byte[] message, CipherSpec cspec) throws CryptoException;

    byte[] encrypt(byte[] symkey, byte[] message) throws CryptoException;

    byte[] encrypt(byte[] symkey, byte[] message, CipherSpec cspec) throws CryptoException;

    byte[] encrypt(byte[] symkey, byte[] message, CipherSpec cspec, byte[] iv) throws CryptoException;

    byte[] encrypt(byte[] message, CipherSpec cspec, byte[] iv) throws CryptoException;

    byte[] decrypt(byte[] encoded) throws CryptoException;

    byte[] decrypt(byte[] encoded, CipherSpec cspec) throws CryptoException;

    byte[] decrypt(byte[] symkey, byte[] encoded) throws CryptoException;

    byte[] decrypt(byte[] symkey, byte[] encoded, CipherSpec cspec) throws CryptoException;

    byte[] decrypt(byte[] symkey, byte[] encoded, CipherSpec cspec, byte[] iv) throws CryptoException;

    byte[] decrypt(byte[] encoded, CipherSpec cspec, byte[] iv) throws CryptoException;
}
