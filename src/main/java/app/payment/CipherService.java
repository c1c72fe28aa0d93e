package app.payment;

/**
 * A cipher that encrypts and decrypts whole byte arrays (KeyPairCipher, the RSA cipher of
 * SecureChannel, implements it).
 */
public interface CipherService {
    byte[] encrypt(byte[] cleartext) throws CryptoException;

    byte[] decrypt(byte[] ciphertext) throws CryptoException;
}
