/*
 * Implements the session token DAO on Room over the local_session_token table, with suspend-style
 * methods that take a Continuation and hand a Callable to CoroutinesRoom.execute. Writes (insert,
 * deleteByIds) run inside an explicit transaction on the database, and reads bind their arguments
 * to a pooled RoomSQLiteQuery, then map cursor rows into LocalSessionTokenEntity objects. The
 * created Instant is kept as a millisecond long through one shared DateTimeConverter used for both
 * binding and reading. Each read closes its cursor and releases its statement in a finally block,
 * so the pooled query is returned even when mapping throws.
 */
package com.stripe.offlinemode.storage;

import dbquery.Asn1Utils;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.FieldElement;

import app.support.AppHelpers;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.foundation.layout.e0_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocalSessionTokenDao_Impl implements LocalSessionTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalSessionTokenEntity> __insertionAdapterOfLocalSessionTokenEntity;

  /**
   * One converter instance serves both directions, so the long written by bind is read back into
   * an Instant through the same toTimeMs and toInstant pair.
   */
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  public LocalSessionTokenDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the INSERT once per database and fills its seven placeholders from an
    // entity through bind on each insert.
    this.__insertionAdapterOfLocalSessionTokenEntity = new EntityInsertionAdapter<LocalSessionTokenEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a conflicting row be replaced rather than fail, and nullif(?, 0) stores
        // NULL instead of 0 for id, so an entity with id 0 is written with no id of its own.
        return "INSERT OR REPLACE INTO `local_session_token` (`account_id`,`serial_number`,`device_type`,`data_blob`,`iv_blob`,`created_timestamp`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalSessionTokenEntity entity) {
        statement.bindString(1, entity.getAccountId());
        statement.bindString(2, entity.getSerialNumber());
        statement.bindString(3, entity.getDeviceType());
        statement.bindBlob(4, entity.getEncryptedData());
        statement.bindBlob(5, entity.getEncryptionIv());
        // The timestamp is stored as milliseconds; getOldestByAccount sorts on this column, so
        // older tokens must map to smaller numbers.
        statement.bindLong(6, __dateTimeConverter.toTimeMs(entity.getCreated()));
        // The seventh placeholder is wrapped in nullif in the query, so binding 0 here becomes
        // NULL.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No extra type converters need to be supplied, since DateTimeConverter is created inside this
    // class.
    return Collections.emptyList();
  }

  @Override
  public Object deleteByIds(final List<Long> ids, final Continuation<? super Unit> $completion) {
    // True runs the Callable as a write inside a transaction on the database, not as a read.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The IN list is built at run time because its length follows ids.size(); for three ids
        // the loop binds indexes 1, 2 and 3, so the placeholder helper must write exactly that
        // many markers.
        final StringBuilder _sb = e0_2.q("DELETE FROM local_session_token WHERE id IN (");
        FieldElement.appendPlaceholders(_sb, ids.size());
        _sb.append(")");
        final String _sql = _sb.toString();
        // The statement is compiled fresh on each call because the SQL text changes with the
        // number of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The delete runs in its own transaction and is committed only if executeUpdateDelete
        // returns without throwing; endTransaction in finally rolls back otherwise.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByDeviceAndAccount(final String serialNumber, final String accountId,
      final String deviceType, final Continuation<? super LocalSessionTokenEntity> $completion) {
    final String _sql = "SELECT * FROM local_session_token WHERE serial_number = ? AND account_id = ? AND device_type = ? LIMIT 1";
    // The pooled query holds three bind slots, matching the three placeholders; it is given back
    // through release in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, serialNumber);
    _argIndex = 2;
    _statement.bindString(_argIndex, accountId);
    _argIndex = 3;
    _statement.bindString(_argIndex, deviceType);
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalSessionTokenEntity>() {
      @Override
      @Nullable
      public LocalSessionTokenEntity call() throws Exception {
        final Cursor _cursor = Asn1Utils.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once, before any row is read, and the lookup
          // throws if a column is missing, so a schema change fails loudly instead of reading the
          // wrong field.
          final int _cursorIndexOfAccountId = AppHelpers.columnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfSerialNumber = AppHelpers.columnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfDeviceType = AppHelpers.columnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfEncryptedData = AppHelpers.columnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfEncryptionIv = AppHelpers.columnIndexOrThrow(_cursor, "iv_blob");
          final int _cursorIndexOfCreated = AppHelpers.columnIndexOrThrow(_cursor, "created_timestamp");
          final int _cursorIndexOfId = AppHelpers.columnIndexOrThrow(_cursor, "id");
          final LocalSessionTokenEntity _result;
          // At most one row comes back because of LIMIT 1; with no match the result is null, which
          // the @Nullable on call allows.
          if (_cursor.moveToFirst()) {
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            final byte[] _tmpEncryptedData;
            _tmpEncryptedData = _cursor.getBlob(_cursorIndexOfEncryptedData);
            final byte[] _tmpEncryptionIv;
            _tmpEncryptionIv = _cursor.getBlob(_cursorIndexOfEncryptionIv);
            final Instant _tmpCreated;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreated);
            // The stored milliseconds are turned back into an Instant with the same converter that
            // wrote them.
            _tmpCreated = __dateTimeConverter.toInstant(_tmp);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new LocalSessionTokenEntity(_tmpAccountId,_tmpSerialNumber,_tmpDeviceType,_tmpEncryptedData,_tmpEncryptionIv,_tmpCreated,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both run even if building
          // the entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCountByAccount(final String accountId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM local_session_token WHERE account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = Asn1Utils.query(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row even when no tokens match, giving 0 from getInt; the
          // else branch covers an empty cursor with the same 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getOldestByAccount(final String accountId, final int limit,
      final Continuation<? super List<LocalSessionTokenEntity>> $completion) {
    // Ascending order on created_timestamp puts the oldest tokens first, so the limit keeps the N
    // oldest; in SQLite a negative LIMIT means no upper bound.
    final String _sql = "SELECT * FROM local_session_token WHERE account_id = ? ORDER BY created_timestamp ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    _argIndex = 2;
    // limit is widened to long for binding; a limit of 0 returns an empty list.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalSessionTokenEntity>>() {
      @Override
      @NonNull
      public List<LocalSessionTokenEntity> call() throws Exception {
        final Cursor _cursor = Asn1Utils.query(__db, _statement, false);
        try {
          final int _cursorIndexOfAccountId = AppHelpers.columnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfSerialNumber = AppHelpers.columnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfDeviceType = AppHelpers.columnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfEncryptedData = AppHelpers.columnIndexOrThrow(_cursor, "data_blob");
          final int _cursorIndexOfEncryptionIv = AppHelpers.columnIndexOrThrow(_cursor, "iv_blob");
          final int _cursorIndexOfCreated = AppHelpers.columnIndexOrThrow(_cursor, "created_timestamp");
          final int _cursorIndexOfId = AppHelpers.columnIndexOrThrow(_cursor, "id");
          // The list is sized from the cursor's row count up front to avoid growing while rows are
          // added.
          final List<LocalSessionTokenEntity> _result = new ArrayList<LocalSessionTokenEntity>(_cursor.getCount());
          // A new cursor starts before the first row, so moveToNext visits every row once and the
          // loop body never runs on an empty result.
          while (_cursor.moveToNext()) {
            final LocalSessionTokenEntity _item;
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            final byte[] _tmpEncryptedData;
            _tmpEncryptedData = _cursor.getBlob(_cursorIndexOfEncryptedData);
            final byte[] _tmpEncryptionIv;
            _tmpEncryptionIv = _cursor.getBlob(_cursorIndexOfEncryptionIv);
            final Instant _tmpCreated;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = __dateTimeConverter.toInstant(_tmp);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new LocalSessionTokenEntity(_tmpAccountId,_tmpSerialNumber,_tmpDeviceType,_tmpEncryptedData,_tmpEncryptionIv,_tmpCreated,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final LocalSessionTokenEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs the INSERT OR REPLACE and returns the row id SQLite reports for the
          // write; the commit is marked only after that call returns.
          final Long _result = __insertionAdapterOfLocalSessionTokenEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Without setTransactionSuccessful having run, ending the transaction rolls the insert
          // back, so a throwing insert leaves no row.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
