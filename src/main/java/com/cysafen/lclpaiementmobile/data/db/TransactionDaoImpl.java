package com.cysafen.lclpaiementmobile.data.db;

import android.database.Cursor;

import app.payment2.Item;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import vm.CharCipher;

public final class TransactionDaoImpl implements EntityDao {
  private static char keyA = (char) 0xAF00;
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Item> __insertionAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<Item> __deletionAdapterOfTransaction;

  private final EntityDeletionOrUpdateAdapter<Item> __updateAdapterOfTransaction;

  private final SharedSQLiteStatement __preparedStmtOfClearStatement;

  // Counters that drive the opaque branch predicates below.
  private static int sequence = 1;

  private static char keyB = (char) 0x4BB7;

  private static int position = 0;

  private static char keyC = (char) 0x7A92;

  private static char keyD = (char) 0x4D30;

  public TransactionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return decodeString(new char[]{});
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Item value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getAmount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAmount());
        }
        if (value.getBalance() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getBalance());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
      }
    };
    this.__deletionAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return decodeString(new char[]{});
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Item value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return decodeString(new char[]{});
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Item value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getAmount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAmount());
        }
        if (value.getBalance() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getBalance());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
        if (value.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return decodeString(new char[]{});
      }
    };
  }

  @Override
  public void insert(final Item item) {
    int s = sequence;
    int i = (s ^ 0x6d) + ((s & 0x6d) << 1);
    position = i % 128;
    int i1 = i % 2;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    int s1 = sequence;
    int i2 = s1 & ~0x13 | ~s1 & 0x13;
    int i3 = (s1 & 0x13) << 1;
    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
    position = i4 % 128;
    try {
      if (i4 % 2 == 0) {
        this.__insertionAdapterOfTransaction.insert(item);
        this.__db.setTransactionSuccessful();
      } else {
        this.__insertionAdapterOfTransaction.insert(item);
        this.__db.setTransactionSuccessful();
        int length = ((Object[]) null).length;
      }
    } catch (Throwable e) {
      this.__db.endTransaction();
      throw e;
    }
    int p = position;
    int i5 = p & 0xf;
    int i6 = i5 + (p ^ 0xf | i5);
    sequence = i6 % 128;
    int i7 = i6 % 2;
    this.__db.endTransaction();
    int p1 = position;
    int i8 = p1 & 0x11;
    int i9 = (p1 | 0x11) & ~i8;
    int i10 = i8 << 1;
    int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
    sequence = i11 % 128;
    int i12 = i11 % 2;
    int p2 = position;
    int i13 = ((p2 | 9) << 1) - (p2 ^ 9);
    sequence = i13 % 128;
    int i14 = i13 % 2;
  }

  @Override
  public void insertAll(final Item[] items) {
    int i = position + 123;
    sequence = i % 128;
    int i1 = i % 2;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    int p = position;
    int i2 = p & 0x49;
    int i3 = i2 + (p ^ 0x49 | i2);
    sequence = i3 % 128;
    int i4 = i3 % 2;
    try {
      this.__insertionAdapterOfTransaction.insert(items);
      this.__db.setTransactionSuccessful();
    } catch (Throwable e) {
      this.__db.endTransaction();
      throw e;
    }
    int i5 = sequence + 83;
    position = i5 % 128;
    if (i5 % 2 != 0) {
      this.__db.endTransaction();
      int length = ((Object[]) null).length;
    } else {
      this.__db.endTransaction();
    }
    int i6 = position + 8 - 1;
    sequence = i6 % 128;
    int i7 = i6 % 2;
  }

  @Override
  public void deleteAll(final Item[] items) {
    int s = sequence;
    int i = (s & 0x49) + (s | 0x49);
    position = i % 128;
    int i1 = i % 2;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    int s1 = sequence;
    int i2 = (s1 ^ 0x5b) + ((s1 & 0x5b) << 1);
    position = i2 % 128;
    try {
      this.__deletionAdapterOfTransaction.handleMultiple(items);
      this.__db.setTransactionSuccessful();
    } catch (Throwable e) {
      this.__db.endTransaction();
      throw e;
    }
    if (i2 % 2 != 0) {
      int i3 = 24 / 0;
    }
    int i4 = sequence + 37;
    position = i4 % 128;
    int i5 = i4 % 2;
    this.__db.endTransaction();
    int s2 = sequence;
    int i6 = s2 ^ 0x55;
    int i7 = (s2 & 0x55) << 1;
    int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
    position = i8 % 128;
    int i9 = i8 % 2;
    int s3 = sequence;
    int i10 = (s3 ^ 0x35) + ((s3 & 0x35) << 1);
    position = i10 % 128;
    if (i10 % 2 == 0) {
      return;
    }
    int i11 = 93 / 0;
  }

  @Override
  public void delete(final Item item) {
    int i = sequence + 36 - 1;
    position = i % 128;
    if (i % 2 != 0) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      int i1 = 87 / 0;
    } else {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
    }
    int p = position;
    int i2 = p & 0x5f;
    int i3 = (p | 0x5f) & ~i2;
    int i4 = -(-(i2 << 1));
    int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
    sequence = i5 % 128;
    try {
      if (i5 % 2 == 0) {
        this.__updateAdapterOfTransaction.handle(item);
        this.__db.setTransactionSuccessful();
        ((TransactionDaoImpl) null).hashCode();
      } else {
        this.__updateAdapterOfTransaction.handle(item);
        this.__db.setTransactionSuccessful();
      }
    } finally {
      this.__db.endTransaction();
    }
    int s = sequence;
    int i6 = s & 0x2f;
    int i7 = s ^ 0x2f | i6;
    int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
    position = i8 % 128;
    int i9 = i8 % 2;
    int p1 = position;
    int i10 = ((p1 | 0x39) << 1) - ~-(p1 ^ 0x39) - 1;
    sequence = i10 % 128;
    if (i10 % 2 != 0) {
      return;
    }
    int i11 = 97 / 0;
  }

  @Override
  public List<Item> getAll() {
    int s = sequence;
    int i = s & ~0x25 | ~s & 0x25;
    int i1 = -(-((s & 0x25) << 1));
    int i2 = (i & i1) + (i1 | i);
    position = i2 % 128;
    int i3 = i2 % 2;
    decodeString(new char[]{}).intern();
    String _sql = decodeString(new char[]{}).intern();
    int p = position;
    int i4 = p & 0x5b;
    int i5 = -(-(p ^ 0x5b | i4));
    int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
    sequence = i6 % 128;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    int s1 = sequence;
    int i7 = (s1 ^ 0x5d | s1 & 0x5d) << 1;
    int i8 = -(~s1 & 0x5d | s1 & ~0x5d);
    int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
    position = i9 % 128;
    final Cursor _cursor;
    if (i9 % 2 != 0) {
      _cursor = DBUtil.query(this.__db, _statement, true, null);
    } else {
      _cursor = DBUtil.query(this.__db, _statement, false, null);
    }
    final List<Item> _result;
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      int i10 = sequence + 17;
      position = i10 % 128;
      final int _cursorIndexOfAmount;
      if (i10 % 2 != 0) {
        _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
        int i11 = 45 / 0;
      } else {
        _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      }
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      _result = new ArrayList<Item>(_cursor.getCount());
      int s2 = sequence;
      int i12 = s2 & 3;
      int i13 = ((s2 | 3) & ~i12) - ~-(-(i12 << 1)) - 1;
      position = i13 % 128;
      if (i13 % 2 != 0) {
        int i14 = 69 / 0;
      }
      while (_cursor.moveToNext()) {
        int s3 = sequence;
        int i15 = (s3 ^ 8) + ((s3 & 8) << 1);
        int i16 = (i15 & ~0) + (i15 | 0xffffffff);
        position = i16 % 128;
        final String _tmpId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        if (i16 % 2 != 0) {
          int length = ((Object[]) null).length;
        }
        int p1 = position;
        int i17 = ((p1 | 0x2a) << 1) - (p1 ^ 0x2a);
        int i18 = (i17 & ~0) + (i17 | 0xffffffff);
        sequence = i18 % 128;
        final String _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        int i19 = position + 24 - 1;
        sequence = i19 % 128;
        final String _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        final String _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final Item _item = new Item(_tmpId, _tmpName, _tmpAmount, _tmpBalance, _tmpPhoneNumber);
        int s4 = sequence;
        int i20 = s4 & 0x47;
        int i21 = -(-(s4 ^ 0x47 | i20));
        int i22 = (i20 & i21) + (i21 | i20);
        position = i22 % 128;
        _result.add(_item);
        if (i22 % 2 != 0) {
          int length = ((Object[]) null).length;
        }
      }
    } catch (Throwable e) {
      _cursor.close();
      _statement.release();
      throw e;
    }
    _cursor.close();
    _statement.release();
    int p2 = position;
    int i23 = p2 & 0x23;
    int i24 = p2 | 0x23;
    int i25 = (i23 & i24) + (i24 | i23);
    sequence = i25 % 128;
    if (i25 % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return _result;
  }

  @Override
  public Item getById(final String id) {
    int s = sequence;
    int i = ((s ^ 0x17 | s & 0x17) << 1) - (~s & 0x17 | s & ~0x17);
    position = i % 128;
    decodeString(new char[]{}).intern();
    final String _sql = decodeString(new char[]{});
    if (i % 2 != 0) {
      int i1 = 31 / 0;
    }
    int p = position;
    int i2 = p & 0x51;
    int i3 = p | 0x51;
    int i4 = (i2 & i3) + (i3 | i2);
    sequence = i4 % 128;
    int i5 = i4 % 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.intern(), 1);
    if (id == null) {
      int s1 = sequence;
      int i6 = ((s1 ^ 0x35 | s1 & 0x35) << 1) - (~s1 & 0x35 | s1 & ~0x35);
      position = i6 % 128;
      int i7 = i6 % 2;
      _statement.bindNull(1);
      int s2 = sequence;
      int i8 = s2 & 0x67;
      int i9 = -(-(s2 ^ 0x67 | i8));
      int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
      position = i10 % 128;
      int i11 = i10 % 2;
    } else {
      _statement.bindString(1, id);
      int p1 = position;
      int i6 = p1 ^ 0x3d;
      int i7 = -(-((p1 & 0x3d) << 1));
      int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
      sequence = i8 % 128;
      int i9 = i8 % 2;
    }
    this.__db.assertNotSuspendingTransaction();
    Item _result = null;
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    int p2 = position;
    int i12 = (p2 ^ 0x39 | p2 & 0x39) << 1;
    int i13 = -(~p2 & 0x39 | p2 & ~0x39);
    int i14 = (i12 & i13) + (i13 | i12);
    sequence = i14 % 128;
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      if (i14 % 2 == 0) {
        int i15 = 78 / 0;
      }
      int p3 = position;
      int i16 = (p3 & 0x50) + (p3 | 0x50) - 1;
      sequence = i16 % 128;
      int i17 = i16 % 2;
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      int p4 = position;
      int i18 = p4 ^ 0x21;
      int i19 = (p4 & 0x21 | i18) << 1;
      int i20 = -i18;
      int i21 = (i19 ^ i20) + ((i20 & i19) << 1);
      sequence = i21 % 128;
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      if (i21 % 2 == 0) {
        ((TransactionDaoImpl) null).hashCode();
      }
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      final String _phoneColumn = decodeString(new char[]{});
      int p5 = position;
      int i22 = p5 & 0x79;
      int i23 = (p5 ^ 0x79 | i22) << 1;
      int i24 = -((p5 | 0x79) & ~i22);
      int i25 = (i23 ^ i24) + ((i24 & i23) << 1);
      sequence = i25 % 128;
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, _phoneColumn.intern());
      final boolean _found;
      if (i25 % 2 == 0) {
        _found = _cursor.moveToFirst();
        ((TransactionDaoImpl) null).hashCode();
      } else {
        _found = _cursor.moveToFirst();
      }
      if (_found) {
        final String _tmpId = _cursor.getString(_cursorIndexOfUserId);
        int p6 = position;
        int i26 = (p6 & 0x34) + (p6 | 0x34) - 0 - 1;
        sequence = i26 % 128;
        int i27 = i26 % 2;
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        int s3 = sequence;
        int i28 = s3 & ~0x7b | ~s3 & 0x7b;
        int i29 = -(-((s3 & 0x7b) << 1));
        int i30 = ((i28 | i29) << 1) - (i29 ^ i28);
        position = i30 % 128;
        int i31 = i30 % 2;
        final String _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        final String _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        int i32 = sequence + 116 - 1;
        position = i32 % 128;
        int i33 = i32 % 2;
        final String _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result = new Item(_tmpId, _tmpName, _tmpAmount, _tmpBalance, _tmpPhoneNumber);
        int s4 = sequence;
        int i34 = (s4 & 0x6c) + (s4 | 0x6c) - 0 - 1;
        position = i34 % 128;
        if (i34 % 2 != 0) {
          int length = ((Object[]) null).length;
        }
        int i35 = sequence + 84 - 1;
        position = i35 % 128;
        int i36 = i35 % 2;
      } else {
        int p6 = position;
        int i26 = (p6 & 0x1d) + (p6 | 0x1d);
        sequence = i26 % 128;
        int i27 = i26 % 2;
      }
    } catch (Throwable e) {
      _cursor.close();
      _statement.release();
      throw e;
    }
    _cursor.close();
    int s5 = sequence;
    int i37 = ((s5 | 0x28) << 1) - (s5 ^ 0x28);
    int i38 = ~i37 + ((i37 & ~0) << 1);
    position = i38 % 128;
    int i39 = i38 % 2;
    _statement.release();
    int p7 = position;
    int i40 = (p7 ^ 0x6b | p7 & 0x6b) << 1;
    int i41 = -(~p7 & 0x6b | p7 & ~0x6b);
    int i42 = (i40 & i41) + (i41 | i40);
    sequence = i42 % 128;
    int i43 = i42 % 2;
    return _result;
  }

  @Override
  public Item getByName(final String name) {
    int p = position;
    int i = p & 0x47;
    int i1 = -(-(p | 0x47));
    int i2 = ((i | i1) << 1) - (i1 ^ i);
    sequence = i2 % 128;
    decodeString(new char[]{}).intern();
    final String _sql = decodeString(new char[]{});
    if (i2 % 2 == 0) {
      ((TransactionDaoImpl) null).hashCode();
    }
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.intern(), 1);
    if (name == null) {
      int p1 = position;
      int i3 = p1 | 0x4d;
      int i4 = (i3 << 1) - (~(p1 & 0x4d) & i3);
      sequence = i4 % 128;
      _statement.bindNull(1);
      if (i4 % 2 == 0) {
        ((TransactionDaoImpl) null).hashCode();
      }
      int s = sequence;
      int i5 = ((s | 0x5b) << 1) - ~-(~s & 0x5b | s & ~0x5b) - 1;
      position = i5 % 128;
      int i6 = i5 % 2;
    } else {
      _statement.bindString(1, name);
      int s = sequence;
      int i3 = s & 0x5d;
      int i4 = -(-(s | 0x5d));
      int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
      position = i5 % 128;
      int i6 = i5 % 2;
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    int i7 = sequence + 8 - 1;
    position = i7 % 128;
    Item _result;
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      if (i7 % 2 != 0) {
        ((TransactionDaoImpl) null).hashCode();
      }
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      int i8 = sequence + 49;
      position = i8 % 128;
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      if (i8 % 2 != 0) {
        ((TransactionDaoImpl) null).hashCode();
      }
      int p2 = position;
      int i9 = (p2 & ~0x7b | ~p2 & 0x7b) - ~((p2 & 0x7b) << 1) - 1;
      sequence = i9 % 128;
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(new char[]{}).intern());
      final String _phoneColumn = decodeString(new char[]{});
      if (i9 % 2 == 0) {
        int i10 = 16 / 0;
      }
      int s1 = sequence;
      int i11 = s1 & 0xd;
      int i12 = (s1 | 0xd) & ~i11;
      int i13 = i11 << 1;
      int i14 = (i12 ^ i13) + ((i12 & i13) << 1);
      position = i14 % 128;
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, _phoneColumn.intern());
      if (_cursor.moveToFirst()) {
        int s2 = sequence;
        int i15 = s2 & 0x6d;
        int i16 = i15 - ~-(-(s2 ^ 0x6d | i15)) - 1;
        position = i16 % 128;
        final String _tmpId = _cursor.getString(_cursorIndexOfUserId);
        if (i16 % 2 != 0) {
          int i17 = 52 / 0;
        }
        int s3 = sequence;
        int i18 = s3 & 0xb;
        int i19 = s3 ^ 0xb | i18;
        int i20 = ((i18 | i19) << 1) - (i19 ^ i18);
        position = i20 % 128;
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        if (i20 % 2 != 0) {
          int i21 = 18 / 0;
        }
        final String _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        final String _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result = new Item(_tmpId, _tmpName, _tmpAmount, _tmpBalance, _tmpPhoneNumber);
        int p3 = position;
        int i22 = (p3 & 0x59) + (p3 | 0x59);
        sequence = i22 % 128;
        if (i22 % 2 == 0) {
          int length = ((Object[]) null).length;
        }
        int p4 = position;
        int i23 = p4 & 0x23;
        int i24 = -(-(p4 ^ 0x23 | i23));
        int i25 = (i23 & i24) + (i24 | i23);
        sequence = i25 % 128;
        int i26 = i25 % 2;
      } else {
        int p3 = position;
        int i22 = p3 & 0x55;
        int i23 = i22 + (p3 ^ 0x55 | i22);
        sequence = i23 % 128;
        int i24 = i23 % 2;
        _result = null;
      }
    } catch (Throwable e) {
      _cursor.close();
      _statement.release();
      throw e;
    }
    _cursor.close();
    _statement.release();
    int p5 = position;
    int i27 = p5 & 0x39;
    int i28 = ((p5 ^ 0x39 | i27) << 1) - ((p5 | 0x39) & ~i27);
    sequence = i28 % 128;
    if (i28 % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    return _result;
  }

  // Decrypts an encoded string pairwise; the first decoded char holds the length.
  private static String decodeString(char[] encoded) {
    int i = sequence + 21;
    position = i % 128;
    int i1 = i % 2;
    char[] out = new char[encoded.length];
    char[] chars = new char[2];
    int i2 = position + 105;
    sequence = i2 % 128;
    int i3 = i2 % 2;
    for (int y = 0; y < encoded.length; y += 2) {
      int i4 = sequence + 25;
      position = i4 % 128;
      int i5 = i4 % 2;
      chars[0] = encoded[y];
      int next = y + 1;
      chars[1] = encoded[next];
      CharCipher.decryptPair(chars, keyC, keyB, keyD, keyA);
      out[y] = chars[0];
      out[next] = chars[1];
    }
    return new String(out, 1, (int) out[0]);
  }
}
