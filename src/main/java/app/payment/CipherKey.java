package app.payment;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * A key pair that the key store hands to the crypto engine: it can be generated at a given length
 * and gives its public and private halves.
 */
public interface CipherKey {
    void generateKeys(int keyLength) throws CryptoException2;

    RSAPublicKey getPublicKey();

    RSAPrivateCrtKey getPrivateCrtKey();

    RSAPrivateKey getPrivateKey();

    KeyPair getKeyPair();
}
