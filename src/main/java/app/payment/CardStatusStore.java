package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

/**
 * The stored states (ServiceLocator.getStatusStore / getCardStatusStore): each card's status and
 * enabled flag under the card's key, and the wallet's (MPA) status, kept in SnappyDB.
 */
public final class CardStatusStore extends WalletDataStore {

    private static final String STATUS = "status:";
    private static final String ENABLED = "enabled:";
    private static final String MPA_STATUS = "mpa_status";

    private static CardStatusStore instance;

    private CardStatusStore() {
    }

    public static synchronized CardStatusStore getInstance() {
        if (instance == null) {
            instance = new CardStatusStore();
        }
        return instance;
    }

    @Override
    public String getDbName() {
        return "card_status";
    }

    public boolean setStatus(String key, CardStatus status) {
        return putValue(STATUS + key, status.name());
    }

    /** The card's stored status; StorageException when none is stored or it cannot be read. */
    public CardStatus find(String key) {
        try {
            return CardStatus.valueOf((String) getValue(STATUS + key, new StorageException(), true));
        } catch (com.snappydb.SnappydbException e) {
            throw new StorageException();
        }
    }

    /** Stores the enabled flag of the card key; StatusStoreException when it cannot be written. */
    public boolean updateStatus(String key, boolean enabled) {
        if (!putValue(ENABLED + key, Boolean.valueOf(enabled))) {
            throw new StatusStoreException();
        }
        return true;
    }

    public boolean store(MpaStatus status) {
        return putValue(MPA_STATUS, status.name());
    }
}
