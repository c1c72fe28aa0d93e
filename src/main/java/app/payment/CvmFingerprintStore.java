package app.payment;

import com.snappydb.SnappydbException;

/**
 * The fingerprint CVM of the cards (ServiceLocator.loadFingerprintStore() and loadCvmStore()),
 * kept in SnappyDB under the card's id: the biometric key and the encrypted CVM data it was made
 * with, and whether the fingerprint is active for the card.
 */
public final class CvmFingerprintStore extends WalletDataStore {

    private static final String ACTIVE = "active.";

    private static CvmFingerprintStore instance;

    private CvmFingerprintStore() {
    }

    public static synchronized CvmFingerprintStore getInstance() {
        if (instance == null) {
            instance = new CvmFingerprintStore();
        }
        return instance;
    }

    @Override
    public String getDbName() {
        return "cvm_fingerprint";
    }

    /** Stores the card's fingerprint data; a failed write is a SnappydbException. */
    public void save(Transaction3 card, byte[] key, byte[] data) throws SnappydbException {
        if (!putValue(card.getId(), new byte[][]{key, data})) {
            throw new SnappydbException("Fingerprint data of " + card.getId() + " not stored");
        }
    }

    /** Stores the fingerprint data of the card with that id, made with the wallet's biometric key. */
    public void save(String cardId, byte[] data) throws SnappydbException {
        if (!putValue(cardId, new byte[][]{null, data})) {
            throw new SnappydbException("Fingerprint data of " + cardId + " not stored");
        }
    }

    /** Whether the fingerprint CVM is active for the card; false when that cannot be read. */
    public boolean isLocked(String cardId) {
        try {
            return Boolean.TRUE.equals(getValue(ACTIVE + cardId, new SnappydbException(cardId), false));
        } catch (SnappydbException e) {
            return false;
        }
    }

    public void setLocked(String cardId, boolean active) throws SnappydbException {
        if (!putValue(ACTIVE + cardId, Boolean.valueOf(active))) {
            throw new SnappydbException("Fingerprint state of " + cardId + " not stored");
        }
    }
}
