package app.payment;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

/**
 * Base of the SDK's SnappyDB stores. Each store keeps a primary database, named by
 * {@link #getDbName()}, and a secondary one, named by {@link #getDbPath()}; both are opened on
 * demand and closed after each use.
 */
public abstract class SnappyStore2 {

    protected DB primaryDb;
    private DB secondaryDb;

    /**
     * Drops everything the store holds.
     */
    public abstract void ensureOpen();

    /**
     * The key material that protects the store's values.
     */
    public abstract byte[] getValueBytes();

    public String getDbName() {
        return getDbPath();
    }

    public String getDbPath() {
        return getClass().getSimpleName();
    }

    /**
     * Opens the primary database unless it is already open.
     */
    protected void openDefaultDatabase() throws SnappydbException {
        if (primaryDb == null || !primaryDb.isOpen()) {
            primaryDb = DBFactory.open(AppContext.getContext(), getDbName());
        }
    }

    /**
     * Opens the secondary database unless it is already open.
     */
    protected void loadDefaultBytes() throws SnappydbException {
        if (secondaryDb == null || !secondaryDb.isOpen()) {
            secondaryDb = DBFactory.open(AppContext.getContext(), getDbPath());
        }
    }

    protected DB getPrimaryDb() {
        return primaryDb;
    }

    protected DB getSecondaryDb() {
        return secondaryDb;
    }

    protected void closeDb() throws SnappydbException {
        if (primaryDb != null && primaryDb.isOpen()) {
            primaryDb.close();
        }
    }

    protected void closeDbSafely() {
        if (secondaryDb != null && secondaryDb.isOpen()) {
            secondaryDb.close();
        }
    }

    /**
     * Deletes the key from the given database when it is there; the name tells which store it is.
     */
    protected void removeEntry(DB db, String dbName, String key) throws SnappydbException {
        if (db.exists(key)) {
            db.del(key);
        }
    }
}
