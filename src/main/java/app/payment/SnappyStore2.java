package app.payment;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the SDK's SnappyDB stores. Each store keeps a primary database, named by
 * {@link #getDbName()}, and a secondary one, named by {@link #getDbPath()}; both are opened on
 * demand and closed after each use. A value is kept under its key; a keyed value is kept under a
 * field in the databases of its key (openDatabase / openSession). The put and read methods come
 * under the several names that the stores use: the plain ones answer false (or null) when the
 * database fails, the checked ones throw DecodeException4 (a VerifyException).
 */
public abstract class SnappyStore2 {

    private static final String KEY_SEPARATOR = ".";

    protected DB primaryDb;
    protected DB db2;

    /** The retry scheme of the writes (see {@link Retry}). */
    protected final Retry connection = new Retry();

    /**
     * Drops everything the store holds.
     */
    public abstract void ensureOpen();

    /**
     * The key material that protects the store's values.
     */
    public abstract byte[] getValueBytes();

    /** The key material of {@link #getValueBytes()}, under the name that the wallet store gives it. */
    public byte[] getDatabaseKey() {
        return getValueBytes();
    }

    /** Lets go of the key material of {@link #getValueBytes()}; nothing is held by default. */
    public void releaseValueBytes() {
    }

    public String getDbName() {
        return getPrimaryPayloadKey();
    }

    /** The primary database's name, under the name that the wallet store gives it. */
    public String getPrimaryPayloadKey() {
        return getDbPath();
    }

    public String getDbPath() {
        return getPayloadKey();
    }

    /** The secondary database's name, under the name that the wallet store gives it. */
    public String getPayloadKey() {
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
        if (db2 == null || !db2.isOpen()) {
            db2 = DBFactory.open(AppContext.getContext(), getDbPath());
        }
    }

    /** Opens the primary database of the given key (the key's own database). */
    protected void openDatabase(String key) throws SnappydbException {
        closeDb();
        primaryDb = DBFactory.open(AppContext.getContext(), getDbName() + KEY_SEPARATOR + hex(key));
    }

    /** Opens the secondary database of the given key. */
    protected void openSession(String key) throws SnappydbException {
        closeDbSafely();
        db2 = DBFactory.open(AppContext.getContext(), getDbPath() + KEY_SEPARATOR + hex(key) + KEY_SEPARATOR + "2");
    }

    protected DB getPrimaryDb() {
        return primaryDb;
    }

    /** Lets go of the cached handle of the primary database and opens it afresh (see getDb). */
    protected void clearCache() throws SnappydbException {
        closeDb();
        primaryDb = null;
        openDefaultDatabase();
    }

    /** The primary database as clearCache opened it. */
    protected DB getDb() {
        return primaryDb;
    }

    protected DB getSecondaryDb() {
        return db2;
    }

    protected void closeDb() throws SnappydbException {
        if (primaryDb != null && primaryDb.isOpen()) {
            primaryDb.close();
        }
    }

    protected void closeDbSafely() {
        if (db2 != null && db2.isOpen()) {
            db2.close();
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

    /** The bytes stored under the key in the primary database. */
    public byte[] loadBytes(String key) throws SnappydbException {
        synchronized (this) {
            openDefaultDatabase();
            try {
                return primaryDb.getBytes(key);
            } finally {
                closeDb();
            }
        }
    }

    protected boolean deleteKey2(String key) {
        synchronized (this) {
            try {
                openDefaultDatabase();
                removeEntry(primaryDb, getDbName(), key);
                closeDb();
                return true;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    protected boolean putArray(String key, Serializable[] values) {
        return write(key, values);
    }

    /** Opens both default databases, so that the store exists on disk. */
    protected boolean ensureStored2() {
        synchronized (this) {
            try {
                openDefaultDatabase();
                loadDefaultBytes();
                closeDb();
                closeDbSafely();
                return true;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    // ---- values under a key (primary database) ------------------------------------------------

    private boolean write(String key, Object value) {
        synchronized (this) {
            try {
                openDefaultDatabase();
                primaryDb.put(key, new Object[]{value});
                closeDb();
                return true;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    private Object read(String key, boolean required) throws SnappydbException {
        synchronized (this) {
            openDefaultDatabase();
            try {
                if (!primaryDb.exists(key)) {
                    if (required) {
                        throw new SnappydbException("Not found: " + key);
                    }
                    return null;
                }
                return primaryDb.getObjectArray(key, Object.class)[0];
            } finally {
                closeDb();
            }
        }
    }

    protected boolean put2(String key, Object value) {
        return write(key, value);
    }

    protected boolean putSafe(String key, Object value) {
        return write(key, value);
    }

    protected boolean putValue(String key, Object value) {
        return write(key, value);
    }

    protected boolean putLocalValue(String key, Object value) {
        return write(key, value);
    }

    protected boolean putChecked(String key, Object value) {
        return write(key, value);
    }

    protected boolean putEncrypted(String key, Object value) {
        return write(key, value);
    }

    protected boolean putOrThrow(String key, Object value) throws DecodeException4 {
        if (!write(key, value)) {
            throw new DecodeException4();
        }
        return true;
    }

    protected boolean putCheckedValue(String key, Object value) throws DecodeException4 {
        if (!write(key, value)) {
            throw new DecodeException4();
        }
        return true;
    }

    /**
     * The value under the key, or null when there is none; with {@code required} a missing value
     * throws {@code missing}. A value that cannot be read back throws {@code missing} too.
     */
    protected <E extends Exception> Object getValue(String key, E missing, boolean required)
            throws SnappydbException, E {
        Object value;
        try {
            value = read(key, false);
        } catch (SnappydbException e) {
            if (primaryDb != null && primaryDb.isOpen()) {
                throw e;
            }
            throw missing;
        }
        if (value == null && required) {
            throw missing;
        }
        return value;
    }

    /** getValue; with {@code fallback} a missing value is looked up in the secondary database. */
    protected <E extends Exception> Object selectValue(String key, E missing, boolean required, boolean fallback)
            throws SnappydbException, E {
        Object value = getValue(key, missing, required && !fallback);
        if (value == null && fallback) {
            synchronized (this) {
                loadDefaultBytes();
                try {
                    if (db2.exists(key)) {
                        value = db2.getObjectArray(key, Object.class)[0];
                    }
                } finally {
                    closeDbSafely();
                }
            }
            if (value == null && required) {
                throw missing;
            }
        }
        return value;
    }

    protected <T, E extends Exception> T getObject2(String key, E missing, Class<T> type)
            throws SnappydbException, E {
        Object value = getValue(key, missing, true);
        if (!type.isInstance(value)) {
            throw missing;
        }
        return type.cast(value);
    }

    /** The list under the key (stored as an array or a list of {@code type}); empty when there is none. */
    protected <T, E extends Exception> List<T> getList(String key, E missing, Class<T> type)
            throws SnappydbException, E {
        return toList(getValue(key, missing, false), missing, type);
    }

    protected boolean hasKey(String key) {
        synchronized (this) {
            try {
                openDefaultDatabase();
                boolean exists = primaryDb.exists(key);
                closeDb();
                return exists;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    protected boolean hasLocalKey(String key) {
        return hasKey(key);
    }

    protected boolean hasCheckedKey(String key) throws DecodeException4 {
        synchronized (this) {
            try {
                openDefaultDatabase();
                boolean exists = primaryDb.exists(key);
                closeDb();
                return exists;
            } catch (SnappydbException e) {
                throw new DecodeException4();
            }
        }
    }

    // ---- values under a field of a key (the key's own databases) ------------------------------

    private boolean writeField(String key, String field, Object value) {
        synchronized (this) {
            try {
                openDatabase(key);
                primaryDb.put(field, new Object[]{value});
                closeDb();
                return true;
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    private Object readField(String key, String field) throws SnappydbException {
        synchronized (this) {
            openDatabase(key);
            try {
                return primaryDb.exists(field) ? primaryDb.getObjectArray(field, Object.class)[0] : null;
            } finally {
                closeDb();
            }
        }
    }

    protected boolean putKeyed(String key, String field, Object value) {
        return writeField(key, field, value);
    }

    protected boolean putKeyedLogged(String key, String field, Object value) {
        return writeField(key, field, value);
    }

    protected boolean putKeyedChecked(String key, String field, Object value) {
        return writeField(key, field, value);
    }

    protected boolean putObject(String key, String field, Object value) {
        return writeField(key, field, value);
    }

    protected boolean putWithRetry(String key, String field, Object value) {
        return writeField(key, field, value);
    }

    protected boolean putObjectWithRetry(String key, String field, Object value) {
        return writeField(key, field, value);
    }

    protected boolean putKeyedOrThrow(String key, String field, Object value) throws DecodeException4 {
        if (!writeField(key, field, value)) {
            throw new DecodeException4();
        }
        return true;
    }

    protected boolean putObjectChecked(String key, String field, Object value) throws DecodeException4 {
        if (!writeField(key, field, value)) {
            throw new DecodeException4();
        }
        return true;
    }

    protected boolean putCheckedWithKey(String key, String field, Object value) throws DecodeException4 {
        return putObjectChecked(key, field, value);
    }

    /**
     * The value under the field of the key, or null when there is none; with {@code required} a
     * missing value throws {@code missing}.
     */
    protected <E extends Exception> Object readStored(String key, String field, E missing, boolean required)
            throws SnappydbException, E {
        Object value = readField(key, field);
        if (value == null && required) {
            throw missing;
        }
        return value;
    }

    protected <E extends Exception> Object getKeyed(String key, String field, E missing, boolean required)
            throws SnappydbException, E {
        return readStored(key, field, missing, required);
    }

    protected <E extends Exception> Object getCachedValue(String key, String field, E missing, boolean required)
            throws SnappydbException, E {
        return readStored(key, field, missing, required);
    }

    protected <T, E extends Exception> T loadObject(String key, String field, E missing, Class<T> type)
            throws SnappydbException, E {
        Object value = readStored(key, field, missing, true);
        if (!type.isInstance(value)) {
            throw missing;
        }
        return type.cast(value);
    }

    /** The list under the field of the key (an array or a list of {@code type}); empty when there is none. */
    protected <T, E extends Exception> List<T> loadList(String key, String field, E missing, Class<T> type)
            throws SnappydbException, E {
        return toList(readStored(key, field, missing, false), missing, type);
    }

    private static <T, E extends Exception> List<T> toList(Object value, E missing, Class<T> type) throws E {
        List<T> list = new ArrayList<>();
        if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                list.add(type.cast(item));
            }
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(type.cast(item));
            }
        } else if (value != null) {
            throw missing;
        }
        return list;
    }

    private static String hex(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : String.valueOf(key).getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return name.toString();
    }

    /**
     * The retry scheme of a store's writes: after a failed write a retry is pending and the next
     * writes are queued (schedule / execute); the retry runs the queue after a pause and ends the
     * pending state (reset / connect) once all of it went through. After {@link #MAX_RETRIES}
     * failed rounds awaitRetry gives up with DecodeException4. The stores call the same steps
     * under two sets of names.
     */
    public static final class Retry {

        static final int MAX_RETRIES = 3;
        static final long PAUSE_MS = 1000L;

        private final Deque<BooleanSupplier> queue = new ArrayDeque<>();
        private boolean pending;
        private int attempts;

        public synchronized boolean isPending() {
            return pending;
        }

        public synchronized void schedule(BooleanSupplier operation) {
            queue.add(operation);
        }

        /** A write went through: no retry is pending any more. */
        public synchronized void reset() {
            pending = false;
            attempts = 0;
        }

        /** A write failed: a retry becomes pending, or DecodeException4 after too many rounds. */
        public synchronized void awaitRetry() throws DecodeException4 {
            if (attempts >= MAX_RETRIES) {
                queue.clear();
                pending = false;
                attempts = 0;
                throw new DecodeException4();
            }
            attempts++;
            if (!pending) {
                pending = true;
                Thread retry = new Thread(this::runQueue, "store-retry");
                retry.setDaemon(true);
                retry.start();
            }
        }

        private void runQueue() {
            while (true) {
                try {
                    Thread.sleep(PAUSE_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                List<BooleanSupplier> round;
                synchronized (this) {
                    round = new ArrayList<>(queue);
                    queue.clear();
                }
                List<BooleanSupplier> failed = new ArrayList<>();
                for (BooleanSupplier operation : round) {
                    if (!operation.getAsBoolean()) {
                        failed.add(operation);
                    }
                }
                synchronized (this) {
                    if (failed.isEmpty()) {
                        if (queue.isEmpty()) {
                            reset();
                            return;
                        }
                        continue;
                    }
                    queue.addAll(failed);
                    if (attempts >= MAX_RETRIES) {
                        queue.clear();
                        pending = false;
                        attempts = 0;
                        return;
                    }
                    attempts++;
                }
            }
        }

        public boolean isConnected() {
            return isPending();
        }

        public void execute(BooleanSupplier operation) {
            schedule(operation);
        }

        public void connect() {
            reset();
        }

        public void disconnect() throws DecodeException4 {
            awaitRetry();
        }
    }
}
