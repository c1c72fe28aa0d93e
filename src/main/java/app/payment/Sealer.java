package app.payment;

/**
 * Seals data with an encryption key and a MAC key, and opens what was sealed, the tag kept with
 * the ciphertext or apart from it.
 */
public interface Sealer {

    CipherText seal(byte[] plain, byte[] encKey, byte[] macKey) throws CryptoException;

    CipherParams open(CipherText sealed, KeyPurpose purpose, byte[] macKey) throws CryptoException;

    <T extends Exception> byte[] open(CipherText sealed, KeyPurpose purpose, CipherParams mac, T orThrow) throws T;

    byte[] open(CipherText sealed, KeyPurpose purpose, CipherParams mac) throws CryptoException;

    CipherParams sealDetached(byte[] plain, byte[] macKey, byte[] encKey) throws CryptoException;

    byte[] openDetached(byte[] plain, byte[] macKey, CipherParams mac) throws CryptoException;

    <T extends Exception> byte[] openDetachedOrThrow(byte[] plain, byte[] macKey, CipherParams mac, T orThrow) throws T;

    boolean matches(byte[] data, byte[] extra, byte[] macKey, byte[] sealedTag) throws CryptoException;

    byte[] macOf(byte[] data, byte[] extra, byte[] macKey) throws CryptoException;

    @Deprecated
    CipherParams openLegacy(CipherText sealed, byte[] macKey) throws CryptoException;

    @Deprecated
    byte[] decryptLegacy(CipherText sealed, CipherParams mac) throws CryptoException;
}
