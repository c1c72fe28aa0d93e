/*
 * Singleton store for two byte-array records in a SnappyDB database, each kept under its own key
 * that combine and scramble derive at run time. Each record has a put, a remove and a read helper
 * (putRecord, resetStore and loadBytes for one; putBytes, clearStore and readBytesOrThrow for the
 * other). Each helper opens the default database, works on primaryDb and closes it while holding
 * ErrorMessages.LOCK. Most public methods send a put or remove through the inherited connection: a
 * pending retry queues the work, otherwise it runs at once, a success calls reset and a failure
 * calls awaitRetry and recurses. The wrappers differ only in how they handle DecodeException4.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.util.function.BooleanSupplier;

import vm.CharArrayShuffler;

public class SecureStore extends SnappyStore2 {

    /**
     * Only scramble reads these three statics, XORing them into every decoded character. The cast
     * to char keeps only the low 16 bits of the long.
     */
    private static long keySeed = 3793211041057413129L;
    private static int keyOffset = 0;
    private static char keyChar9 = '\0';

    /**
     * Created lazily by getInstance and then shared. Every caller gets the same object and so the
     * same inherited connection and database handles.
     */
    private static SecureStore instance;

    /**
     * Only combine reads these three statics, with the same role that keySeed, keyOffset and
     * keyChar9 play in scramble.
     */
    private static int saltInt = 1556721919;
    private static long saltLong = 0L;
    private static char saltChar = '\0';


    protected SecureStore() {
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each build a
     * separate instance.
     */
    public static synchronized SecureStore getInstance() {
        if (instance == null) {
            instance = new SecureStore();
        }
        return instance;
    }

    // Each write/remove below follows the same retry scheme: while a retry is pending the
    // operation is queued, otherwise it runs at once and is retried after a failure.
    public boolean storeBytes(byte[] val) {
        try {
            // While the connection has a retry pending, the write is queued as a BooleanSupplier
            // and true is returned at once. That true only means the work was accepted, not that
            // it was stored.
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return putRecord(val);
                    }
                });
                return true;
            }
            // When this attempt succeeds, reset is called so that later calls run directly again
            // instead of being queued.
            boolean result = putRecord(val);
            if (result) {
                connection.reset();
                return result;
            }
            // After a failed put, this waits through connection.awaitRetry and then calls itself
            // again. It returns only after a success, a queued attempt or a DecodeException4.
            connection.awaitRetry();
            return storeBytes(val);
        } catch (DecodeException4 e) {
            return false;
        }
    }

    /**
     * Same flow as storeBytes, except that DecodeException4 reaches the caller. Every path that
     * does not throw returns true, whether the write was done, queued or retried.
     */
    public boolean updateBytes(byte[] val) throws DecodeException4 {
        if (!connection.isPending()) {
            boolean result = putRecord(val);
            if (result) {
                connection.reset();
                return result;
            }
            connection.awaitRetry();
            // The result of the recursive retry is not used. Control falls through to the final
            // return true.
            updateBytes(val);
        } else {
            connection.schedule(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return putRecord(val);
                }
            });
        }
        return true;
    }

    /**
     * Same flow as storeBytes. On DecodeException4, this variant also sends a DATABASE error log
     * tagged DB_RETRY_STRATEGY and starts a PIN prompt before returning false.
     */
    public boolean persistBytes(byte[] val) {
        try {
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return putRecord(val);
                    }
                });
                return true;
            }
            boolean result = putRecord(val);
            if (result) {
                connection.reset();
                return result;
            }
            connection.awaitRetry();
            return persistBytes(val);
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.DATABASE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    /**
     * Writes val under the first record key and returns false if SnappyDB throws. It does no
     * retrying itself; the public wrappers call it again after awaitRetry.
     */
    final boolean putRecord(byte[] val) {
        // Every database helper in this class takes ErrorMessages.LOCK, so the open, put and close
        // steps of one call never interleave with those of another.
        synchronized (ErrorMessages.LOCK) {
            try {
                openDefaultDatabase();
                // The key comes from a chain of combine and scramble calls with fixed arguments.
                // It is rebuilt the same way in resetStore and loadBytes, so all three act on one
                // record.
                primaryDb.put(combine(scramble(0, new char[]{}, new char[]{}, '\ub871', new char[]{}).intern(), -499176916, scramble(-1933115996, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), '\0', scramble(0, new char[]{}, new char[]{}, '\u0c90', new char[]{}).intern()).intern(), val);
                closeDb();
                return true;
            } catch (SnappydbException e1) {
                return false;
            }
        }
    }

    /**
     * Despite its name, this method removes the first record through resetStore. It uses the
     * storeBytes pattern: it is queued while a retry is pending and returns false on
     * DecodeException4.
     */
    public boolean verify() {
        try {
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return resetStore();
                    }
                });
                return true;
            }
            boolean result = resetStore();
            if (result) {
                connection.reset();
                return result;
            }
            connection.awaitRetry();
            return verify();
        } catch (DecodeException4 e) {
            return false;
        }
    }

    /**
     * Removes the first record and lets DecodeException4 propagate. The recursive retry's result
     * is not used, so every path that does not throw returns true.
     */
    public boolean hasAnyKeys() throws DecodeException4 {
        if (connection.isPending()) {
            connection.schedule(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return resetStore();
                }
            });
            return true;
        }
        boolean result = resetStore();
        if (result) {
            connection.reset();
            return result;
        }
        connection.awaitRetry();
        hasAnyKeys();
        return true;
    }

    /**
     * Removes the first record with the same retry steps, written with the failure branch first.
     * On DecodeException4 it logs and starts a PIN prompt, as persistBytes does.
     */
    public boolean validate() {
        try {
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return resetStore();
                    }
                });
                return true;
            }
            boolean result = resetStore();
            if (!result) {
                connection.awaitRetry();
                return validate();
            }
            connection.reset();
            return result;
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.DATABASE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    /** Drops the one record that the store holds. */
    @Override
    public void ensureOpen() {
        // Calls resetStore directly, without the connection retry path, and ignores its boolean
        // result.
        resetStore();
    }

    /**
     * The first try fetches the database, its name and the first record key. It returns false if
     * opening fails, before anything is removed.
     */
    final boolean resetStore() {
        synchronized (ErrorMessages.LOCK) {
            DB db;
            String dbName;
            String key;
            try {
                openDefaultDatabase();
                db = getPrimaryDb();
                dbName = getDbName();
                key = combine(scramble(0, new char[]{}, new char[]{}, '\ub871', new char[]{}).intern(), -499176916, scramble(-1933115996, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), '\0', scramble(0, new char[]{}, new char[]{}, '\u0c90', new char[]{}).intern()).intern();
            } catch (SnappydbException e1) {
                return false;
            }
            try {
                // removeEntry receives the database, its name from getDbName and the key. A
                // SnappydbException here also returns false.
                removeEntry(db, dbName, key);
                closeDb();
                return true;
            } catch (SnappydbException e1) {
                return false;
            }
        }
    }

    /**
     * Reads the first record while holding the shared lock. Unlike the write methods, reads do not
     * go through the connection retry path.
     */
    public byte[] loadBytes() throws SnappydbException, ClassNameException {

        synchronized (ErrorMessages.LOCK) {
            try {
                openDefaultDatabase();
                if (primaryDb.exists(combine(scramble(0, new char[]{}, new char[]{}, '\ub871', new char[]{}).intern(), -499176916, scramble(-1933115996, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), '\0', scramble(0, new char[]{}, new char[]{}, '\u0c90', new char[]{}).intern()).intern())) {
                    return primaryDb.getBytes(combine(scramble(0, new char[]{}, new char[]{}, '\ub871', new char[]{}).intern(), -499176916, scramble(-1933115996, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), '\0', scramble(0, new char[]{}, new char[]{}, '\u0c90', new char[]{}).intern()).intern());

                }
                // Reached only when the key is absent. A missing record is reported by this
                // exception rather than by a null or an empty array.
                throw new ClassNameException();

            } finally {
                // Runs on every exit, whether the read returns, the key is missing or SnappyDB
                // throws, so the database is closed after each read.
                closeDb();
            }
        }

    }

    /**
     * Writes the second record through putBytes, with the storeBytes pattern: queued while a retry
     * is pending, false on DecodeException4.
     */
    public boolean saveBytes(byte[] val) {
        try {
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return putBytes(val);
                    }
                });
                return true;
            }
            boolean result = putBytes(val);
            if (result) {
                connection.reset();
                return result;
            }
            connection.awaitRetry();
            return saveBytes(val);
        } catch (DecodeException4 e) {
            return false;
        }
    }

    /**
     * Same as updateBytes but for the second record: DecodeException4 propagates, and every path
     * that does not throw returns true.
     */
    public boolean ensureBytes(byte[] val) throws DecodeException4 {
        if (connection.isPending()) {
            connection.schedule(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return putBytes(val);
                }
            });
        } else {
            boolean result = putBytes(val);
            if (result) {
                connection.reset();
                return result;
            }
            connection.awaitRetry();
            ensureBytes(val);
        }
        return true;
    }

    /**
     * Writes the second record. On DecodeException4 it logs DB_RETRY_STRATEGY and starts a PIN
     * prompt, then returns false.
     */
    public boolean mergeBytes(final byte[] val) {
        try {
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return putBytes(val);
                    }
                });
                return true;
            }
            boolean result = putBytes(val);
            if (result) {
                connection.reset();
                return result;
            }
            connection.awaitRetry();
            return mergeBytes(val);
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.DATABASE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    /**
     * Counterpart of putRecord for the second record. Its key is built from a different seed
     * character and offset, so the two records never share a key.
     */
    final boolean putBytes(byte[] val) {
        synchronized (ErrorMessages.LOCK) {

            boolean bArgb = false;
            try {
                openDefaultDatabase();
                primaryDb.put(combine(scramble(0, new char[]{}, new char[]{}, '\u2c04', new char[]{}).intern(), 930608580, scramble(-219092562, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), '\0', scramble(0, new char[]{}, new char[]{}, '\u0c90', new char[]{}).intern()).intern(), val);
                closeDb();
                bArgb = true;
            } catch (SnappydbException e) {
                return false;
            }
            return bArgb;

        }
    }

    /**
     * Removes the second record through clearStore. It returns false on DecodeException4 and
     * otherwise retries until clearStore succeeds or the work is queued.
     */
    public boolean isReady() {
        try {
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return clearStore();
                    }
                });
                return true;
            }
            boolean result = clearStore();
            if (!result) {
                connection.awaitRetry();
                return isReady();
            }
            connection.reset();
            return result;
        } catch (DecodeException4 e) {
            return false;
        }
    }

    /**
     * Removes the second record and lets DecodeException4 propagate. Every path that does not
     * throw returns true.
     */
    public boolean syncState() throws DecodeException4 {
        if (connection.isPending()) {
            connection.schedule(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return clearStore();
                }
            });
        } else {
            boolean result = clearStore();
            if (result) {
                connection.reset();
                return result;
            }
            connection.awaitRetry();
            syncState();
        }
        return true;
    }

    /**
     * Removes the second record. On DecodeException4 it logs and starts a PIN prompt, like
     * mergeBytes.
     */
    public boolean hasEntry() {
        try {
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return clearStore();
                    }
                });
                return true;
            }
            boolean result = clearStore();
            if (!result) {
                connection.awaitRetry();
                return hasEntry();
            }
            connection.reset();
            return result;
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.DATABASE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).send();
            new PinPromptFlow().sendPrompt();
            return false;
        }
    }

    /**
     * Counterpart of resetStore for the second record key, with the same two-stage try that
     * returns false on either failure.
     */
    final boolean clearStore() {
        synchronized (ErrorMessages.LOCK) {
            DB db;
            String dbName;
            String key;
            try {
                openDefaultDatabase();
                db = getPrimaryDb();
                dbName = getDbName();
                key = combine(scramble(0, new char[]{}, new char[]{}, '\u2c04', new char[]{}).intern(), 930608580, scramble(-219092562, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), '\0', scramble(0, new char[]{}, new char[]{}, '\u0c90', new char[]{}).intern()).intern();
            } catch (SnappydbException e1) {
                return false;
            }
            try {
                removeEntry(db, dbName, key);
                closeDb();
                return true;
            } catch (SnappydbException e1) {
                return false;
            }
        }
    }

    /**
     * Counterpart of loadBytes for the second record. The existence check is inverted so that the
     * throw comes first, and the finally block closes the database on every exit.
     */
    public byte[] readBytesOrThrow() throws SnappydbException, ClassNameException {

        synchronized (ErrorMessages.LOCK) {
            try {
                openDefaultDatabase();
                if (!primaryDb.exists(combine(scramble(0, new char[]{}, new char[]{}, '\u2c04', new char[]{}).intern(), 930608580, scramble(-219092562, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), '\0', scramble(0, new char[]{}, new char[]{}, '\u0c90', new char[]{}).intern()).intern())) {
                    throw new ClassNameException();

                }
                return primaryDb.getBytes(combine(scramble(0, new char[]{}, new char[]{}, '\u2c04', new char[]{}).intern(), 930608580, scramble(-219092562, new char[]{}, new char[]{}, '\0', new char[]{}).intern(), '\0', scramble(0, new char[]{}, new char[]{}, '\u0c90', new char[]{}).intern()).intern());

            } finally {
                closeDb();
            }
        }

    }

    /**
     * The name is derived on each call from fixed arguments, so it is the same each time.
     * resetStore and clearStore pass it to removeEntry.
     */
    @Override
    public String getDbName() {
        return combine(scramble(0, new char[]{}, new char[]{}, '\u9ad3', new char[]{}).intern(), 0, scramble(0, new char[]{}, new char[]{}, '\ua1b9', new char[]{}).intern(), '\u1c50', scramble(0, new char[]{}, new char[]{}, '\u0c90', new char[]{}).intern()).intern();
    }

    /**
     * Both value-byte hooks delegate to the ServiceRegistry singleton, which keeps what these
     * methods hand out.
     */
    @Override
    public byte[] getValueBytes() {
        final byte[] valueBytes = ServiceRegistry.getInstance().getValueBytes();
        return valueBytes;
    }

    @Override
    public void releaseValueBytes() {
        ServiceRegistry.getInstance().releaseValueBytes();
    }

    // Decodes a string from the given key, data and state characters.
    private static String combine(String key, int offset, String data, char seed, String state) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        // The key and state arrays are cloned before they are changed, so the shuffling never
        // alters the caller's strings.
        char[] keyCopy = keyChars.clone();
        char[] stateCopy = stateChars.clone();
        // The seed character is XORed into the first key character and the offset is added to the
        // third state character. That state then drives each shuffle.
        keyCopy[0] = (char) (seed ^ keyCopy[0]);
        stateCopy[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        // Before each output character, KeyShuffler reworks the key for that position. Position i
        // reads key index (i + 3) % 4: 0 gives 3, 1 gives 0, 5 gives 0, so the indices cycle
        // through four slots.
        for (int i = 0; i < length; i++) {
            KeyShuffler.shuffle(keyCopy, stateCopy, i);
            // The int, long and char salts widen the expression, and the final char cast keeps
            // only the low 16 bits.
            result[i] = (char) (dataChars[i] ^ keyCopy[(i + 3) % 4] ^ saltLong ^ saltInt ^ saltChar);
        }
        return new String(result);
    }

    // Decodes a string from the given data, state and key characters.
    private static String scramble(int offset, char[] data, char[] state, char seed, char[] key) {
        // Same steps as combine, but on char arrays. It uses CharArrayShuffler and XORs in
        // keySeed, keyOffset and keyChar9.
        char[] keyCopy = key.clone();
        char[] stateCopy = state.clone();
        keyCopy[0] = (char) (seed ^ keyCopy[0]);
        stateCopy[2] += (char) offset;
        int length = data.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            CharArrayShuffler.shuffle(keyCopy, stateCopy, i);
            // The output has exactly data.length characters. Each one is the data character XORed
            // with the key slot for its position and the three statics.
            result[i] = (char) (data[i] ^ keyCopy[(i + 3) % 4] ^ keySeed ^ keyOffset ^ keyChar9);
        }
        return new String(result);
    }

}
