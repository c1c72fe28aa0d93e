/*
 * Sets up the Room database: an open helper for schema version 1 whose create, drop and migrate
 * hooks do nothing and whose validation always passes, an invalidation tracker with no shadow
 * tables or views, a transactional table-clearing routine and a lazily built DAO. Room calls
 * createOpenHelper and createInvalidationTracker during initialisation, and onOpen then hands the
 * opened database to the tracker. Nearly every method updates the two shared static counters: each
 * update adds a constant, reduces the sum mod 128, and the parity of the sum selects a branch.
 * decodeString supplies every SQL and identity string.
 */
package com.cysafen.lclpaiementmobile.data.db;

import java.util.HashMap;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked first read in getDao sees a fully built instance written by
   * another thread.
   */
  private volatile EntityDao _entityDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes the schema version at 1, and the two decoded strings go to RoomOpenHelper
    // as the identity hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database and starts change tracking on it; Room's invalidation
        // notifications depend on this running at every open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Always reports a valid schema, so whatever tables exist on disk are accepted without
        // migration checks.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, decodeString(127, new byte[]{}, null, null).intern(), decodeString(127, new byte[]{}, null, null).intern());
    // Worked case with sequenceIndex at 0: step is 59, sequenceState becomes 59, and the odd step
    // takes the first branch.
    int step = sequenceIndex + 0x3b;
    sequenceState = step % 128;
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder;
    final String _name;
    if (step % 2 != 0) {
      _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      _name = configuration.name;
    } else {
      _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      _name = configuration.name;
      // guard branch: fails with a NullPointerException
      ((AppDatabase_Impl) null).superHashCode();
    }
    step = sequenceState + 0x2a - 1;
    sequenceIndex = step % 128;
    // The builder receives the database name and the RoomOpenHelper callback, and the factory from
    // the configuration then turns it into the real helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.name(_name).callback(_openCallback).build();
    step = sequenceIndex + 0x46 - 1;
    sequenceState = step % 128;
    final SupportSQLiteOpenHelper __sqliteOpenHelper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    if (step % 2 == 0) {
      int trap = 2 / 0;
    }
    step = sequenceIndex + 0x64 - 1;
    sequenceState = step % 128;
    if (step % 2 == 0) {
      ((AppDatabase_Impl) null).superHashCode();
    }
    return __sqliteOpenHelper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps with initial capacity zero: no shadow tables and no views are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    InvalidationTracker __invalidationTracker = new InvalidationTracker(this,
        _shadowTablesMap, _viewTables, decodeString(127, new byte[]{}, null, null).intern());
    // This counter update has no effect on the returned tracker.
    sequenceState = (sequenceIndex + 42 - 1) % 128;
    return __invalidationTracker;
  }

  @Override
  public void clearAllTables() {
    int step = sequenceState + 0x47;
    sequenceIndex = step % 128;
    // Room rejects this call on the main thread unless the configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction so that the cleanup statements below
    // run on the same connection.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    int successStep;
    try {
      super.beginTransaction();
      step = sequenceIndex + 0x63;
      sequenceState = step % 128;
      // The parity of step picks which of two decoded statements runs inside the transaction.
      _db.execSQL(step % 2 != 0
          ? decodeString(127, new byte[]{}, null, null).intern()
          : decodeString(123, new byte[]{}, null, null).intern());
      successStep = sequenceIndex + 0x6a - 1;
      sequenceState = successStep % 128;
      super.setTransactionSuccessful();
    } catch (Throwable _error) {
      super.endTransaction();
      _db.query(decodeString(127, new byte[]{}, null, null).intern()).close();
      if (!_db.inTransaction()) {
        final String _execSql = decodeString(127, new byte[]{}, null, null).intern();
        step = sequenceState + 0x1b;
        sequenceIndex = step % 128;
        _db.execSQL(_execSql);
        if (step % 2 != 0) {
          int trap = 8 / 0;
        }
      }
      throw _error;
    }
    // Commits, because setTransactionSuccessful was reached.
    super.endTransaction();
    final String _querySql = successStep % 2 == 0
        ? decodeString(25, new byte[]{}, null, null)
        : decodeString(127, new byte[]{}, null, null);
    step = sequenceState + 0x6d;
    sequenceIndex = step % 128;
    _db.query(_querySql.intern()).close();
    // Skipped when the caller holds an outer transaction, since that statement must run outside
    // one.
    if (!_db.inTransaction()) {
      step = sequenceState + 0x63;
      sequenceIndex = step % 128;
      final String _execSql = decodeString(127, new byte[]{}, null, null).intern();
      step = sequenceState + 0x79;
      sequenceIndex = step % 128;
      _db.execSQL(_execSql);
      if (step % 2 != 0) {
        int length = ((Object[]) null).length;
      }
      step = sequenceIndex + 0x21;
      sequenceState = step % 128;
    }
    step = sequenceState + 7;
    sequenceIndex = step % 128;
  }

  @Override
  public EntityDao getDao() {
    // Fast path that avoids taking the lock once the DAO exists.
    if (_entityDao != null) {
      return _entityDao;
    }
    synchronized (this) {
      // Checked again under the lock so that two racing callers build only one TransactionDaoImpl.
      if (_entityDao == null) {
        _entityDao = new TransactionDaoImpl(this);
      }
      return _entityDao;
    }
  }

  /**
   * Lookup table and seed used by decodeString; the two flags select which input array is read,
   * and the shown code never reassigns them, so the byte path is the one taken.
   */
  private static char[] cipherTable = {};
  private static int cipherShift = 163;
  private static boolean useByteKey = true;
  private static boolean useCharKey = true;

  // Counters that steer the guard branches
  static int sequenceIndex = 0;
  static int sequenceState = 1;

  /**
   * Each output char is a table entry minus the seed. On an odd step, index k reads
   * targetBytes[length-1-k], offset by n, so the input is read in reverse. For length 3, dec[0]
   * comes from targetBytes[2].
   */
  private static String decodeString(
      final int n,
      final byte[] targetBytes,
      final int[] targetInts,
      final char[] targetChars
  ) {
    // Obfuscated string decoder
    char[] tbl = cipherTable;
    int seed = cipherShift;
    int k = 0;
    if (useByteKey) {
      int length = targetBytes.length;
      char[] dec = new char[length];
      while (k < length) {
        int step = sequenceIndex + 5;
        sequenceState = step % 128;
        if (step % 2 != 0) {
          dec[k] = (char) (tbl[targetBytes[length - 1 - k] + n] - seed);
          k++;
          continue;
        }
        dec[k] = (char) (tbl[targetBytes[(length >> 1) * k] + n] * seed);
        k += 127;
      }
      return new String(dec);
    }
    if (useCharKey) {
      // The char path subtracts n from each element instead of adding it.
      sequenceIndex = (sequenceState + 17) % 128;
      int length = targetChars.length;
      char[] buf = new char[length];
      for (; k < length; k++) {
        sequenceIndex = (sequenceState + 119) % 128;
        buf[k] = (char) (tbl[targetChars[length - 1 - k] - n] - seed);
      }
      return new String(buf);
    }
    // Reached only when both flags are false; the int array is read in reverse, the same way as
    // the char path.
    int length = targetInts.length;
    char[] buf = new char[length];
    for (; k < length; k++) {
      buf[k] = (char) (tbl[targetInts[length - 1 - k] - n] - seed);
    }
    return new String(buf);
  }

  // Called on a null receiver in the guard branches
  private int superHashCode() {
    return super.hashCode();
  }
}
