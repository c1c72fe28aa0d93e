package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * A crypto service that keeps one prepared cipher per mode and a current key: the subclass fills
 * the ciphers, expands and sets the key, and names the mode its default spec stands for.
 */
public abstract class BaseCipher extends AbstractCryptoService {
    /** The prepared ciphers by mode name. */
    protected final Map<String, Object> ciphers = new HashMap<>();
    /** The current key. */
    protected byte[] key;

    public abstract void setKey(byte[] keyBytes);

    protected abstract CipherSpec getKeySpec();

    @Override
    protected CipherSpec defaultSpec() {
        return getKeySpec();
    }
}
