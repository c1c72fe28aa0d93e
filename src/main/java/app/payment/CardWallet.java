package app.payment;

import com.snappydb.SnappydbException;

import java.util.List;

/**
 * The wallet of this installation (ServiceLocator.getWallet): its id, the ids of its stored cards,
 * the backend it talks to and the card selected for payment, which it keeps in SnappyDB.
 */
public final class CardWallet extends WalletDataStore {

    private static final String SELECTED_CARD = "selected_card";

    private static CardWallet instance;

    private CardWallet() {
    }

    public static synchronized CardWallet getInstance() {
        if (instance == null) {
            instance = new CardWallet();
        }
        return instance;
    }

    @Override
    public String getDbName() {
        return "wallet";
    }

    /** The wallet is the installation's: its id is the device's. */
    public String getWalletId() {
        return ServiceLocator.loadAch().getId();
    }

    /** The ids of the stored cards. */
    public List<String> getCardIds() throws SnappydbException {
        return ServiceLocator.getInstance().getAllKeys();
    }

    /** The ids under which the wallet's cards are stored. */
    public List<String> getEntries() throws SnappydbException {
        return getCardIds();
    }

    /** The backend's base URL. */
    public String getConfiguration() {
        return ServiceLocator.getEnvironment().getBaseUrl();
    }

    /** The id of the selected card; null when none is selected. */
    public String getSelectedCardId() {
        try {
            return (String) getValue(SELECTED_CARD, new WalletException(), false);
        } catch (SnappydbException e) {
            return null;
        }
    }

    public boolean setSelectedCardId(String cardId) {
        return putValue(SELECTED_CARD, cardId);
    }
}
