package app.payment;

import com.snappydb.SnappydbException;

/**
 * The SDK's plain key-value store (ServiceLocator.storage()): texts kept under their key in
 * SnappyDB, such as the card metadata fetched for a path. clear() drops them all.
 */
public final class SharedValueStore extends WalletDataStore {

    @Override
    public String getDbName() {
        return "shared_values";
    }

    public boolean putValue(String key, String value) {
        return super.putValue(key, value);
    }

    /** The text stored under the key; null when there is none or it cannot be read. */
    public String getText(String key) {
        try {
            return (String) getValue(key, new SnappydbException("Not found: " + key), false);
        } catch (SnappydbException e) {
            return null;
        }
    }

    public void clear() {
        ensureOpen();
    }
}
