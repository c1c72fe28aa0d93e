package app.payment;

/**
 * Wraps and unwraps payloads and keys (ServiceLocator.loadKeyWrapper / loadAltKeyWrapper): with a
 * cipher spec through the DES key cipher, with a key-wrap mode through the AES block cipher.
 */
public final class KeyWrapper {

    static final KeyWrapper INSTANCE = new KeyWrapper();

    private final CryptoService cipher = new DesKeyCipher();
    private final KeyWrapCipher keyCipher = new AesBlockCipher();

    private KeyWrapper() {
    }

    public byte[] wrap(byte[] key, byte[] data, CipherSpec spec) throws CryptoException {
        return cipher.encrypt(key, data, spec);
    }

    public byte[] unwrap(byte[] key, byte[] data, CipherSpec spec) throws CryptoException {
        return cipher.decrypt(key, data, spec);
    }

    public byte[] unwrapKey(byte[] key, byte[] data, MacAlgorithm.KeyWrap mode) throws CryptoException {
        return keyCipher.unwrap(key, data, mode);
    }
}
