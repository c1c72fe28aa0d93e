package app.payment;

import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The journal of the wallet's pending requests (ServiceLocator.getJournalStore()): the keys of the
 * requests that wait for their result, kept in SnappyDB. A request's entry is its class's name.
 */
public final class WalletJournal extends WalletDataStore {

    private static final String KEYS = "keys";

    private static WalletJournal instance;

    private WalletJournal() {
    }

    public static synchronized WalletJournal getInstance() {
        if (instance == null) {
            instance = new WalletJournal();
        }
        return instance;
    }

    @Override
    public String getDbName() {
        return "journal";
    }

    public synchronized List<String> keys() throws SnappydbException {
        return new ArrayList<>(getList(KEYS, new SnappydbException("Unreadable journal"), String.class));
    }

    public synchronized boolean remove(Class<?> type) {
        try {
            List<String> keys = keys();
            return !keys.remove(type.getName()) || putValue(KEYS, new ArrayList<>(keys));
        } catch (SnappydbException e) {
            return false;
        }
    }
}
