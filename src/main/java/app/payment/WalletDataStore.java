package app.payment;

import com.snappydb.SnappydbException;

/**
 * A SnappyDB store of the SDK's own data, protected by the wallet's key material
 * (ServiceLocator.getValueBytes); ensureOpen drops its database whole.
 */
public abstract class WalletDataStore extends SnappyStore2 {

    /** Drops everything the store holds. */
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
