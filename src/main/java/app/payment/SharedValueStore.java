package app.payment;

import com.snappydb.SnappydbException;

/**
 * The SDK's plain key-value store (ServiceLocator.storage()): texts kept under their key in
 * SnappyDB, such as the card metadata fetched for a path. clear() drops them all.
 */
public final class SharedValueStore extends SnappyStore2 {

    @Override
    public String getDbName() {
        return "shared_values";
    }

    public boolean putValue(String key, String value) {
        return super.putValue(key, value);
    }

    public void clear() {
        ensureOpen();
    }

    @Override
    public void ensureOpen() {
        synchronized (this) {
            try {
                openDefaultDatabase();
                getPrimaryDb().destroy();
                closeDb();
            } catch (SnappydbException e) {
                // nothing is left to drop
            }
        }
    }

    @Override
    public byte[] getValueBytes() {
        return ServiceLocator.getInstance().getValueBytes();
    }
}
