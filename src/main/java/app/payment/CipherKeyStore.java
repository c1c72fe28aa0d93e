package app.payment;

import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The key store of the SDK (ServiceLocator.getKeyStore()), kept in SnappyDB: the RSA key pair of
 * each credential type that the requests are encrypted with (made on first use), the session's key
 * blocks that the wallet registration hands over, and the list of the key names that the counter
 * store has written.
 */
public final class CipherKeyStore extends WalletDataStore {

    private static final String KEY_NAMES = "names";
    private static final String KEY_PREFIX = "key.";
    private static final String SESSION_KEYS = "session";
    private static final int KEY_LENGTH = 2048;

    private static CipherKeyStore instance;

    private CipherKeyStore() {
    }

    public static synchronized CipherKeyStore getInstance() {
        if (instance == null) {
            instance = new CipherKeyStore();
        }
        return instance;
    }

    @Override
    public String getDbName() {
        return "cipher_keys";
    }

    /** The key names that the counter store has written; empty when none. */
    public List<String> getAllKeys() throws SnappydbException {
        return new ArrayList<>(getList(KEY_NAMES, new SnappydbException("Unreadable key names"), String.class));
    }

    public boolean saveKeys(List<String> keys) {
        return putValue(KEY_NAMES, new ArrayList<>(keys));
    }

    /** The key pair of the credential type, made and stored on its first use. */
    public synchronized CipherKey getKey(String type) throws SnappydbException {
        byte[][] parts = (byte[][]) getValue(KEY_PREFIX + type, new SnappydbException("Unreadable key"), false);
        try {
            if (parts != null) {
                return new RsaKeyHolder(parts[0], parts[1], parts[2]);
            }
            RsaKeyHolder key = new RsaKeyHolder();
            key.generateKeys(KEY_LENGTH);
            putValue(KEY_PREFIX + type, new byte[][]{key.getPublicKey().getModulus().toByteArray(),
                    key.getPublicKey().getPublicExponent().toByteArray(),
                    key.getPrivateKey().getPrivateExponent().toByteArray()});
            return key;
        } catch (CryptoException2 e) {
            throw new SnappydbException(e.getMessage());
        }
    }

    /** Keeps the session's key blocks (the decrypted registration keys). */
    public boolean store(SecureDataBlock keys) {
        return putValue(SESSION_KEYS, new byte[][]{keys.getFirstBlock(), keys.getSecondBlock(),
                keys.getThirdBlock(), keys.getFourthBlock()});
    }

    /** The session's key blocks; CardException when none are stored. */
    public SecureDataBlock getKeys() {
        byte[][] blocks;
        try {
            blocks = (byte[][]) getValue(SESSION_KEYS, new CardException(), true);
        } catch (SnappydbException e) {
            throw new CardException();
        }
        return new SecureDataBlock(blocks[0], blocks[1], blocks[2], blocks[3]);
    }
}
