/*
 * Loads workout rows with their related item lists and superset-group lists, and turns each row
 * into a WorkoutFull. The constructor's kind picks one of six paths in call. Every path runs
 * inside one database transaction and reads the cursor twice. The first pass collects the workout
 * ids as keys of two maps, the loader fills the maps, the cursor is rewound, and the second pass
 * builds results that take their lists from the maps by id. Kinds 0 to 3 return every row, while
 * the remaining kinds return only the first row or null. Kind 3 and the single-row kinds other
 * than 4 release the query inside call, and finalize releases it for kinds 0, 1, 2 and 4.
 */
package app.data2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import dbutil.Asn1Utils;

import com.ralnodor.app.data.db.WorkoutEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of the workout queries, chosen by {@code kind}, and maps the rows to
 * {@link WorkoutFull}: kinds 0-3 return a list, kind 4 and above return the first row or null.
 */
@SuppressWarnings("unchecked")
public final class WorkoutListCallable implements Callable<Object> {
  /**
   * Selects the branch in both call and finalize. Kinds 0 to 2 build a list and do not release the
   * query, kind 3 builds a list and releases it, and kind 4 builds a single result without
   * releasing. Any other value, negatives included, builds a single result and releases.
   */
  public final int kind;

  /**
   * Supplies the database through its __db field and the two relation-loading calls. Every branch
   * copies it into a local before use.
   */
  public final WorkoutRelationLoader dao;

  /**
   * The statement every branch runs. It is released by call for kind 3 and for kinds outside 0 to
   * 4, and by finalize for kinds 0, 1, 2 and 4.
   */
  public final RoomSQLiteQuery query;

  /**
   * Stores the three values as given, with no checks. A null dao only fails later, when call reads
   * its __db field.
   */
  public WorkoutListCallable(final WorkoutRelationLoader dao, final RoomSQLiteQuery query,
      int kind) {
    this.kind = kind;
    this.dao = dao;
    this.query = query;
  }

  /**
   * For kinds 0 to 3 the result is an ArrayList, possibly empty but never null. For other kinds it
   * is a single WorkoutFull, or null when the query returns no rows. If mapping throws, the
   * cursor is still closed and the transaction ends without being marked successful.
   */
  @Override
  public final Object call() {
    // Each case returns from inside its own try block, so no case falls through into the next.
    switch (kind) {
      case 0: {
        // The database comes from the loader, and that same database's transaction wraps both this
        // query and the loader's relation queries.
        final WorkoutRelationLoader __dao = dao;
        final RoomDatabase __db = __dao.__db;
        // The outer finally calls endTransaction on every exit. The transaction counts as
        // successful only if setTransactionSuccessful was reached, so an exception during reading
        // or mapping ends it unmarked.
        __db.beginTransaction();
        try {
          // The inner finally closes the cursor before the outer finally ends the transaction, so
          // the cursor never outlives the transaction, even when mapping throws.
          final Cursor _cursor = Asn1Utils.queryCursor(__db, query, true);
          try {
            // Every column index is looked up by name once, before any row is read. If the query
            // result lacks one of these columns, the method throws here, so the getters below
            // always use indexes that exist.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBlockIdStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "blockIDStrings");
            final int _cursorIndexOfBlockNames = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNames");
            final int _cursorIndexOfBlockScoreKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoreKinds");
            final int _cursorIndexOfBlockScoresJson = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoresJSON");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfClientTag = CursorUtil.getColumnIndexOrThrow(_cursor, "clientTag");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRepeatSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSeriesID");
            final int _cursorIndexOfSentByName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentByName");
            final int _cursorIndexOfSentFromGymName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentFromGymName");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfLastLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoggedAt");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            // These two maps go from workout id to a list for the loader to fill. They start with
            // capacity 0 and grow as distinct ids are added in the first pass.
            final androidx.collection.ArrayMap _collectionItems = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionSupersetGroups = new androidx.collection.ArrayMap(0);
            // The first pass reads only the id column. The containsKey guard keeps one list per
            // distinct id: rows with ids a, b, a give two keys, and both a rows later receive the
            // very same list objects.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionSupersetGroups.containsKey(_tmpKey_1)) {
                _collectionSupersetGroups.put(_tmpKey_1, new ArrayList<>());
              }
            }
            // Rewinds to before the first row. Without it, the second loop's first moveToNext
            // would find the cursor already past the end, and the result would be empty.
            _cursor.moveToPosition(-1);
            // Both loader calls must come after the first pass and before the second, because the
            // second pass only reads back whatever these calls leave in the maps. They run inside
            // the same transaction as the main query.
            __dao.loadWorkoutItems(_collectionItems);
            __dao.loadSupersetGroups(_collectionSupersetGroups);
            // getCount only sizes the list. The list ends with one entry per cursor row, including
            // rows whose id repeats.
            final ArrayList<WorkoutFull> _result = new ArrayList<WorkoutFull>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final WorkoutFull _item;
              final WorkoutEntity _tmpWorkout;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final long _tmpDate;
              // date, createdAt and updatedAt are read as primitive longs with no isNull check,
              // unlike the three optional timestamps further down.
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final List<String> _tmpBlockIDStrings;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBlockIdStrings);
              // The three list columns are stored as text and converted to List<String> by
              // JsonConverters, so what that converter does with null or malformed text decides
              // what the entity receives.
              _tmpBlockIDStrings = JsonConverters.stringToStrings(_tmp);
              final List<String> _tmpBlockNames;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfBlockNames);
              _tmpBlockNames = JsonConverters.stringToStrings(_tmp_2);
              final List<String> _tmpBlockScoreKinds;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfBlockScoreKinds);
              _tmpBlockScoreKinds = JsonConverters.stringToStrings(_tmp_4);
              final String _tmpBlockScoresJSON;
              // blockScoresJSON stays raw text and is passed on unconverted, unlike the three list
              // columns before it.
              _tmpBlockScoresJSON = _cursor.getString(_cursorIndexOfBlockScoresJson);
              final boolean _tmpIsSaved;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
              // isSaved is stored as an integer and any non-zero value reads as true. A stored 1
              // or 2 both give true, and only 0 gives false.
              _tmpIsSaved = _tmp_6 != 0;
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpClientTag;
              // clientTag and notes are read with plain getString and no isNull guard, unlike the
              // three optional text columns that follow.
              _tmpClientTag = _cursor.getString(_cursorIndexOfClientTag);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              final String _tmpRepeatSeriesID;
              // Each optional text column is checked with isNull first, so SQL NULL reaches the
              // entity as a Java null instead of going through the getter.
              if (_cursor.isNull(_cursorIndexOfRepeatSeriesId)) {
                _tmpRepeatSeriesID = null;
              } else {
                _tmpRepeatSeriesID = _cursor.getString(_cursorIndexOfRepeatSeriesId);
              }
              final String _tmpSentByName;
              if (_cursor.isNull(_cursorIndexOfSentByName)) {
                _tmpSentByName = null;
              } else {
                _tmpSentByName = _cursor.getString(_cursorIndexOfSentByName);
              }
              final String _tmpSentFromGymName;
              if (_cursor.isNull(_cursorIndexOfSentFromGymName)) {
                _tmpSentFromGymName = null;
              } else {
                _tmpSentFromGymName = _cursor.getString(_cursorIndexOfSentFromGymName);
              }
              final Long _tmpStartedAt;
              // Optional timestamps use boxed Long so null can pass through. A present value is
              // boxed from the primitive that getLong returns.
              if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                _tmpStartedAt = null;
              } else {
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
              }
              final Long _tmpLastLoggedAt;
              if (_cursor.isNull(_cursorIndexOfLastLoggedAt)) {
                _tmpLastLoggedAt = null;
              } else {
                _tmpLastLoggedAt = _cursor.getLong(_cursorIndexOfLastLoggedAt);
              }
              final Long _tmpFinishedAt;
              if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                _tmpFinishedAt = null;
              } else {
                _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
              }
              // The eighteen arguments must stay in the WorkoutEntity constructor's order.
              // Neighbouring String and long parameters would accept swapped values without a
              // compile error.
              _tmpWorkout = new WorkoutEntity(_tmpId,_tmpDate,_tmpTitle,_tmpBlockIDStrings,_tmpBlockNames,_tmpBlockScoreKinds,_tmpBlockScoresJSON,_tmpIsSaved,_tmpCreatedAt,_tmpUpdatedAt,_tmpClientTag,_tmpNotes,_tmpRepeatSeriesID,_tmpSentByName,_tmpSentFromGymName,_tmpStartedAt,_tmpLastLoggedAt,_tmpFinishedAt);
              final ArrayList _tmpItemsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              // The maps are raw ArrayMaps, so each lookup is cast back to ArrayList. The
              // class-level unchecked suppression covers these raw uses.
              _tmpItemsCollection = (ArrayList) _collectionItems.get(_tmpKey_2);
              final ArrayList _tmpSupersetGroupsCollection;
              final String _tmpKey_3;
              // The id is read again from the current row as the lookup key. The first pass put
              // this same id into both maps, so the lookup finds the entry created there or
              // whatever the loader stored under that key.
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpSupersetGroupsCollection = (ArrayList) _collectionSupersetGroups.get(_tmpKey_3);
              _item = new WorkoutFull(_tmpWorkout,_tmpItemsCollection,_tmpSupersetGroupsCollection);
              _result.add(_item);
            }
            // Reached only once every row has been mapped. Any exception earlier skips this call,
            // so endTransaction then ends the transaction unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing here, inside the outer try, keeps the cursor's lifetime within the
            // transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Kind 1 runs exactly the steps of kind 0 and differs only in the query handed to the
      // constructor. The query is not released here; finalize releases it.
      case 1: {
        final WorkoutRelationLoader __dao = dao;
        final RoomDatabase __db = __dao.__db;
        __db.beginTransaction();
        try {
          // As in kind 0, the query runs inside the transaction, so the loader's queries see the
          // same database state as these rows.
          final Cursor _cursor = Asn1Utils.queryCursor(__db, query, true);
          try {
            // The column lookups and row mapping are written out in every case. Renaming or adding
            // a column means changing all six branches in the same way.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBlockIdStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "blockIDStrings");
            final int _cursorIndexOfBlockNames = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNames");
            final int _cursorIndexOfBlockScoreKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoreKinds");
            final int _cursorIndexOfBlockScoresJson = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoresJSON");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfClientTag = CursorUtil.getColumnIndexOrThrow(_cursor, "clientTag");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRepeatSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSeriesID");
            final int _cursorIndexOfSentByName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentByName");
            final int _cursorIndexOfSentFromGymName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentFromGymName");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfLastLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoggedAt");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            final androidx.collection.ArrayMap _collectionItems = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionSupersetGroups = new androidx.collection.ArrayMap(0);
            // A cursor with no rows leaves both maps empty, so the loader receives empty maps and
            // the result list comes back empty, not null.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionSupersetGroups.containsKey(_tmpKey_1)) {
                _collectionSupersetGroups.put(_tmpKey_1, new ArrayList<>());
              }
            }
            // The first pass left the cursor past the last row, so it must be rewound before the
            // second pass.
            _cursor.moveToPosition(-1);
            __dao.loadWorkoutItems(_collectionItems);
            __dao.loadSupersetGroups(_collectionSupersetGroups);
            // Example: three rows with ids x, y and z give capacity 3 and, after the loop, three
            // WorkoutFull values in cursor order.
            final ArrayList<WorkoutFull> _result = new ArrayList<WorkoutFull>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final WorkoutFull _item;
              final WorkoutEntity _tmpWorkout;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final List<String> _tmpBlockIDStrings;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBlockIdStrings);
              // All six branches convert the list columns through the same JsonConverters call, so
              // converter changes take effect everywhere at once.
              _tmpBlockIDStrings = JsonConverters.stringToStrings(_tmp);
              final List<String> _tmpBlockNames;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfBlockNames);
              _tmpBlockNames = JsonConverters.stringToStrings(_tmp_2);
              final List<String> _tmpBlockScoreKinds;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfBlockScoreKinds);
              _tmpBlockScoreKinds = JsonConverters.stringToStrings(_tmp_4);
              final String _tmpBlockScoresJSON;
              _tmpBlockScoresJSON = _cursor.getString(_cursorIndexOfBlockScoresJson);
              final boolean _tmpIsSaved;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
              _tmpIsSaved = _tmp_6 != 0;
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpClientTag;
              _tmpClientTag = _cursor.getString(_cursorIndexOfClientTag);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              final String _tmpRepeatSeriesID;
              if (_cursor.isNull(_cursorIndexOfRepeatSeriesId)) {
                _tmpRepeatSeriesID = null;
              } else {
                _tmpRepeatSeriesID = _cursor.getString(_cursorIndexOfRepeatSeriesId);
              }
              final String _tmpSentByName;
              if (_cursor.isNull(_cursorIndexOfSentByName)) {
                _tmpSentByName = null;
              } else {
                _tmpSentByName = _cursor.getString(_cursorIndexOfSentByName);
              }
              final String _tmpSentFromGymName;
              if (_cursor.isNull(_cursorIndexOfSentFromGymName)) {
                _tmpSentFromGymName = null;
              } else {
                _tmpSentFromGymName = _cursor.getString(_cursorIndexOfSentFromGymName);
              }
              final Long _tmpStartedAt;
              if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                _tmpStartedAt = null;
              } else {
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
              }
              final Long _tmpLastLoggedAt;
              if (_cursor.isNull(_cursorIndexOfLastLoggedAt)) {
                _tmpLastLoggedAt = null;
              } else {
                _tmpLastLoggedAt = _cursor.getLong(_cursorIndexOfLastLoggedAt);
              }
              final Long _tmpFinishedAt;
              if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                _tmpFinishedAt = null;
              } else {
                _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
              }
              _tmpWorkout = new WorkoutEntity(_tmpId,_tmpDate,_tmpTitle,_tmpBlockIDStrings,_tmpBlockNames,_tmpBlockScoreKinds,_tmpBlockScoresJSON,_tmpIsSaved,_tmpCreatedAt,_tmpUpdatedAt,_tmpClientTag,_tmpNotes,_tmpRepeatSeriesID,_tmpSentByName,_tmpSentFromGymName,_tmpStartedAt,_tmpLastLoggedAt,_tmpFinishedAt);
              final ArrayList _tmpItemsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpItemsCollection = (ArrayList) _collectionItems.get(_tmpKey_2);
              final ArrayList _tmpSupersetGroupsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpSupersetGroupsCollection = (ArrayList) _collectionSupersetGroups.get(_tmpKey_3);
              // The WorkoutFull is built from the list objects taken straight from the maps. No
              // copy is made in this method, so rows that share an id share those lists.
              _item = new WorkoutFull(_tmpWorkout,_tmpItemsCollection,_tmpSupersetGroupsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Runs after the cursor is closed, whether the case returned normally or threw.
          __db.endTransaction();
        }
      }

      // Kind 2 repeats kind 0 step for step. Only the query given to the constructor differs, and
      // release is again left to finalize.
      case 2: {
        final WorkoutRelationLoader __dao = dao;
        final RoomDatabase __db = __dao.__db;
        __db.beginTransaction();
        try {
          final Cursor _cursor = Asn1Utils.queryCursor(__db, query, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBlockIdStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "blockIDStrings");
            final int _cursorIndexOfBlockNames = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNames");
            final int _cursorIndexOfBlockScoreKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoreKinds");
            final int _cursorIndexOfBlockScoresJson = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoresJSON");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfClientTag = CursorUtil.getColumnIndexOrThrow(_cursor, "clientTag");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRepeatSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSeriesID");
            final int _cursorIndexOfSentByName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentByName");
            final int _cursorIndexOfSentFromGymName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentFromGymName");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfLastLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoggedAt");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            // Lists are created empty here. If the loader adds nothing for an id, that row's
            // WorkoutFull gets this empty list, not null.
            final androidx.collection.ArrayMap _collectionItems = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionSupersetGroups = new androidx.collection.ArrayMap(0);
            // No column other than id is read until after the loader calls.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionSupersetGroups.containsKey(_tmpKey_1)) {
                _collectionSupersetGroups.put(_tmpKey_1, new ArrayList<>());
              }
            }
            _cursor.moveToPosition(-1);
            // The loader sees every distinct id the query returned, collected just above, before
            // any entity is built.
            __dao.loadWorkoutItems(_collectionItems);
            __dao.loadSupersetGroups(_collectionSupersetGroups);
            final ArrayList<WorkoutFull> _result = new ArrayList<WorkoutFull>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final WorkoutFull _item;
              final WorkoutEntity _tmpWorkout;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final List<String> _tmpBlockIDStrings;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBlockIdStrings);
              _tmpBlockIDStrings = JsonConverters.stringToStrings(_tmp);
              final List<String> _tmpBlockNames;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfBlockNames);
              _tmpBlockNames = JsonConverters.stringToStrings(_tmp_2);
              final List<String> _tmpBlockScoreKinds;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfBlockScoreKinds);
              _tmpBlockScoreKinds = JsonConverters.stringToStrings(_tmp_4);
              final String _tmpBlockScoresJSON;
              _tmpBlockScoresJSON = _cursor.getString(_cursorIndexOfBlockScoresJson);
              final boolean _tmpIsSaved;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
              _tmpIsSaved = _tmp_6 != 0;
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpClientTag;
              _tmpClientTag = _cursor.getString(_cursorIndexOfClientTag);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              final String _tmpRepeatSeriesID;
              if (_cursor.isNull(_cursorIndexOfRepeatSeriesId)) {
                _tmpRepeatSeriesID = null;
              } else {
                _tmpRepeatSeriesID = _cursor.getString(_cursorIndexOfRepeatSeriesId);
              }
              final String _tmpSentByName;
              if (_cursor.isNull(_cursorIndexOfSentByName)) {
                _tmpSentByName = null;
              } else {
                _tmpSentByName = _cursor.getString(_cursorIndexOfSentByName);
              }
              final String _tmpSentFromGymName;
              if (_cursor.isNull(_cursorIndexOfSentFromGymName)) {
                _tmpSentFromGymName = null;
              } else {
                _tmpSentFromGymName = _cursor.getString(_cursorIndexOfSentFromGymName);
              }
              final Long _tmpStartedAt;
              if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                _tmpStartedAt = null;
              } else {
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
              }
              final Long _tmpLastLoggedAt;
              if (_cursor.isNull(_cursorIndexOfLastLoggedAt)) {
                _tmpLastLoggedAt = null;
              } else {
                _tmpLastLoggedAt = _cursor.getLong(_cursorIndexOfLastLoggedAt);
              }
              final Long _tmpFinishedAt;
              if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                _tmpFinishedAt = null;
              } else {
                _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
              }
              _tmpWorkout = new WorkoutEntity(_tmpId,_tmpDate,_tmpTitle,_tmpBlockIDStrings,_tmpBlockNames,_tmpBlockScoreKinds,_tmpBlockScoresJSON,_tmpIsSaved,_tmpCreatedAt,_tmpUpdatedAt,_tmpClientTag,_tmpNotes,_tmpRepeatSeriesID,_tmpSentByName,_tmpSentFromGymName,_tmpStartedAt,_tmpLastLoggedAt,_tmpFinishedAt);
              final ArrayList _tmpItemsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              // The key is the id string from the current row, which equals the key stored for
              // that row during the first pass.
              _tmpItemsCollection = (ArrayList) _collectionItems.get(_tmpKey_2);
              final ArrayList _tmpSupersetGroupsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpSupersetGroupsCollection = (ArrayList) _collectionSupersetGroups.get(_tmpKey_3);
              _item = new WorkoutFull(_tmpWorkout,_tmpItemsCollection,_tmpSupersetGroupsCollection);
              _result.add(_item);
            }
            // Success is marked while the cursor is still open. The inner finally then closes the
            // cursor, and the outer finally ends the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      case 3: {
        // Same list query as above, but the query is released right after reading.
        final WorkoutRelationLoader __dao = dao;
        final RoomDatabase __db = __dao.__db;
        __db.beginTransaction();
        try {
          // The cursor is opened inside the transaction here as well, so it is closed before
          // endTransaction runs.
          final Cursor _cursor = Asn1Utils.queryCursor(__db, query, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBlockIdStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "blockIDStrings");
            final int _cursorIndexOfBlockNames = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNames");
            final int _cursorIndexOfBlockScoreKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoreKinds");
            final int _cursorIndexOfBlockScoresJson = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoresJSON");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfClientTag = CursorUtil.getColumnIndexOrThrow(_cursor, "clientTag");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRepeatSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSeriesID");
            final int _cursorIndexOfSentByName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentByName");
            final int _cursorIndexOfSentFromGymName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentFromGymName");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfLastLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoggedAt");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            final androidx.collection.ArrayMap _collectionItems = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionSupersetGroups = new androidx.collection.ArrayMap(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionSupersetGroups.containsKey(_tmpKey_1)) {
                _collectionSupersetGroups.put(_tmpKey_1, new ArrayList<>());
              }
            }
            // This case also reads the cursor in full twice, so the rewind is just as necessary
            // here.
            _cursor.moveToPosition(-1);
            __dao.loadWorkoutItems(_collectionItems);
            __dao.loadSupersetGroups(_collectionSupersetGroups);
            final ArrayList<WorkoutFull> _result = new ArrayList<WorkoutFull>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final WorkoutFull _item;
              final WorkoutEntity _tmpWorkout;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final List<String> _tmpBlockIDStrings;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBlockIdStrings);
              _tmpBlockIDStrings = JsonConverters.stringToStrings(_tmp);
              final List<String> _tmpBlockNames;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfBlockNames);
              _tmpBlockNames = JsonConverters.stringToStrings(_tmp_2);
              final List<String> _tmpBlockScoreKinds;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfBlockScoreKinds);
              _tmpBlockScoreKinds = JsonConverters.stringToStrings(_tmp_4);
              final String _tmpBlockScoresJSON;
              _tmpBlockScoresJSON = _cursor.getString(_cursorIndexOfBlockScoresJson);
              final boolean _tmpIsSaved;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
              _tmpIsSaved = _tmp_6 != 0;
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpClientTag;
              _tmpClientTag = _cursor.getString(_cursorIndexOfClientTag);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              final String _tmpRepeatSeriesID;
              if (_cursor.isNull(_cursorIndexOfRepeatSeriesId)) {
                _tmpRepeatSeriesID = null;
              } else {
                _tmpRepeatSeriesID = _cursor.getString(_cursorIndexOfRepeatSeriesId);
              }
              final String _tmpSentByName;
              if (_cursor.isNull(_cursorIndexOfSentByName)) {
                _tmpSentByName = null;
              } else {
                _tmpSentByName = _cursor.getString(_cursorIndexOfSentByName);
              }
              final String _tmpSentFromGymName;
              if (_cursor.isNull(_cursorIndexOfSentFromGymName)) {
                _tmpSentFromGymName = null;
              } else {
                _tmpSentFromGymName = _cursor.getString(_cursorIndexOfSentFromGymName);
              }
              final Long _tmpStartedAt;
              if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                _tmpStartedAt = null;
              } else {
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
              }
              final Long _tmpLastLoggedAt;
              if (_cursor.isNull(_cursorIndexOfLastLoggedAt)) {
                _tmpLastLoggedAt = null;
              } else {
                _tmpLastLoggedAt = _cursor.getLong(_cursorIndexOfLastLoggedAt);
              }
              final Long _tmpFinishedAt;
              if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                _tmpFinishedAt = null;
              } else {
                _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
              }
              _tmpWorkout = new WorkoutEntity(_tmpId,_tmpDate,_tmpTitle,_tmpBlockIDStrings,_tmpBlockNames,_tmpBlockScoreKinds,_tmpBlockScoresJSON,_tmpIsSaved,_tmpCreatedAt,_tmpUpdatedAt,_tmpClientTag,_tmpNotes,_tmpRepeatSeriesID,_tmpSentByName,_tmpSentFromGymName,_tmpStartedAt,_tmpLastLoggedAt,_tmpFinishedAt);
              final ArrayList _tmpItemsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpItemsCollection = (ArrayList) _collectionItems.get(_tmpKey_2);
              final ArrayList _tmpSupersetGroupsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpSupersetGroupsCollection = (ArrayList) _collectionSupersetGroups.get(_tmpKey_3);
              _item = new WorkoutFull(_tmpWorkout,_tmpItemsCollection,_tmpSupersetGroupsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            // The returned list is built before the finally runs, so releasing the query
            // afterwards does not affect the objects already mapped.
            return _result;
          } finally {
            _cursor.close();
            // Release follows close in the same finally, so it runs on every exit, including an
            // exception while mapping, and before the transaction ends. finalize does not release
            // the query again for kind 3.
            query.release();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Kind 4 still scans every row in the first pass and has the loader fill lists for every id
      // found, even though only the first row becomes the result.
      case 4: {
        final WorkoutRelationLoader __dao = dao;
        final RoomDatabase __db = __dao.__db;
        __db.beginTransaction();
        try {
          final Cursor _cursor = Asn1Utils.queryCursor(__db, query, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBlockIdStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "blockIDStrings");
            final int _cursorIndexOfBlockNames = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNames");
            final int _cursorIndexOfBlockScoreKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoreKinds");
            final int _cursorIndexOfBlockScoresJson = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoresJSON");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfClientTag = CursorUtil.getColumnIndexOrThrow(_cursor, "clientTag");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRepeatSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSeriesID");
            final int _cursorIndexOfSentByName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentByName");
            final int _cursorIndexOfSentFromGymName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentFromGymName");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfLastLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoggedAt");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            final androidx.collection.ArrayMap _collectionItems = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionSupersetGroups = new androidx.collection.ArrayMap(0);
            // Because the first pass is a full scan even for a single result, the loader's work
            // grows with the number of rows the query returns.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionSupersetGroups.containsKey(_tmpKey_1)) {
                _collectionSupersetGroups.put(_tmpKey_1, new ArrayList<>());
              }
            }
            _cursor.moveToPosition(-1);
            // The related lists are loaded before it is known whether any row will be mapped. For
            // an empty cursor the maps are empty.
            __dao.loadWorkoutItems(_collectionItems);
            __dao.loadSupersetGroups(_collectionSupersetGroups);
            final WorkoutFull _result;
            // moveToFirst returns false on an empty cursor, which leads to the null result. With
            // rows, only row 0 is mapped and later rows are ignored. Example: ids p and q give
            // loader entries for both, but the result is built from p alone.
            if (_cursor.moveToFirst()) {
              final WorkoutEntity _tmpWorkout;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final List<String> _tmpBlockIDStrings;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBlockIdStrings);
              _tmpBlockIDStrings = JsonConverters.stringToStrings(_tmp);
              final List<String> _tmpBlockNames;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfBlockNames);
              _tmpBlockNames = JsonConverters.stringToStrings(_tmp_2);
              final List<String> _tmpBlockScoreKinds;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfBlockScoreKinds);
              _tmpBlockScoreKinds = JsonConverters.stringToStrings(_tmp_4);
              final String _tmpBlockScoresJSON;
              _tmpBlockScoresJSON = _cursor.getString(_cursorIndexOfBlockScoresJson);
              final boolean _tmpIsSaved;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
              _tmpIsSaved = _tmp_6 != 0;
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpClientTag;
              _tmpClientTag = _cursor.getString(_cursorIndexOfClientTag);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              final String _tmpRepeatSeriesID;
              if (_cursor.isNull(_cursorIndexOfRepeatSeriesId)) {
                _tmpRepeatSeriesID = null;
              } else {
                _tmpRepeatSeriesID = _cursor.getString(_cursorIndexOfRepeatSeriesId);
              }
              final String _tmpSentByName;
              if (_cursor.isNull(_cursorIndexOfSentByName)) {
                _tmpSentByName = null;
              } else {
                _tmpSentByName = _cursor.getString(_cursorIndexOfSentByName);
              }
              final String _tmpSentFromGymName;
              if (_cursor.isNull(_cursorIndexOfSentFromGymName)) {
                _tmpSentFromGymName = null;
              } else {
                _tmpSentFromGymName = _cursor.getString(_cursorIndexOfSentFromGymName);
              }
              final Long _tmpStartedAt;
              if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                _tmpStartedAt = null;
              } else {
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
              }
              final Long _tmpLastLoggedAt;
              if (_cursor.isNull(_cursorIndexOfLastLoggedAt)) {
                _tmpLastLoggedAt = null;
              } else {
                _tmpLastLoggedAt = _cursor.getLong(_cursorIndexOfLastLoggedAt);
              }
              final Long _tmpFinishedAt;
              if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                _tmpFinishedAt = null;
              } else {
                _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
              }
              // The same eighteen values in the same order as the list cases. Only the surrounding
              // control flow differs.
              _tmpWorkout = new WorkoutEntity(_tmpId,_tmpDate,_tmpTitle,_tmpBlockIDStrings,_tmpBlockNames,_tmpBlockScoreKinds,_tmpBlockScoresJSON,_tmpIsSaved,_tmpCreatedAt,_tmpUpdatedAt,_tmpClientTag,_tmpNotes,_tmpRepeatSeriesID,_tmpSentByName,_tmpSentFromGymName,_tmpStartedAt,_tmpLastLoggedAt,_tmpFinishedAt);
              final ArrayList _tmpItemsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpItemsCollection = (ArrayList) _collectionItems.get(_tmpKey_2);
              final ArrayList _tmpSupersetGroupsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpSupersetGroupsCollection = (ArrayList) _collectionSupersetGroups.get(_tmpKey_3);
              // The single result takes row 0's lists from the maps by its id, the same way each
              // list entry does in kinds 0 to 3.
              _result = new WorkoutFull(_tmpWorkout,_tmpItemsCollection,_tmpSupersetGroupsCollection);
            } else {
              // An empty query result gives null rather than an exception, and the transaction is
              // still marked successful below.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed, but the query stays unreleased for kind 4; finalize takes care
            // of it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Any kind not matched above ends up here: 5 and higher, and also negative values.
      default: {
        // Same single-row query as above, but the query is released right after reading.
        final WorkoutRelationLoader __dao = dao;
        final RoomDatabase __db = __dao.__db;
        __db.beginTransaction();
        try {
          final Cursor _cursor = Asn1Utils.queryCursor(__db, query, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBlockIdStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "blockIDStrings");
            final int _cursorIndexOfBlockNames = CursorUtil.getColumnIndexOrThrow(_cursor, "blockNames");
            final int _cursorIndexOfBlockScoreKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoreKinds");
            final int _cursorIndexOfBlockScoresJson = CursorUtil.getColumnIndexOrThrow(_cursor, "blockScoresJSON");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfClientTag = CursorUtil.getColumnIndexOrThrow(_cursor, "clientTag");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfRepeatSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatSeriesID");
            final int _cursorIndexOfSentByName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentByName");
            final int _cursorIndexOfSentFromGymName = CursorUtil.getColumnIndexOrThrow(_cursor, "sentFromGymName");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfLastLoggedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoggedAt");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            final androidx.collection.ArrayMap _collectionItems = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionSupersetGroups = new androidx.collection.ArrayMap(0);
            // As in kind 4, the first pass and the loader calls cover every row, although at most
            // one WorkoutFull is returned.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (!_collectionSupersetGroups.containsKey(_tmpKey_1)) {
                _collectionSupersetGroups.put(_tmpKey_1, new ArrayList<>());
              }
            }
            _cursor.moveToPosition(-1);
            // The loader calls run before the null-or-first-row decision, so they happen even when
            // the result will be null.
            __dao.loadWorkoutItems(_collectionItems);
            __dao.loadSupersetGroups(_collectionSupersetGroups);
            final WorkoutFull _result;
            // As in kind 4, zero rows give null and only the first row is mapped.
            if (_cursor.moveToFirst()) {
              final WorkoutEntity _tmpWorkout;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final List<String> _tmpBlockIDStrings;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfBlockIdStrings);
              _tmpBlockIDStrings = JsonConverters.stringToStrings(_tmp);
              final List<String> _tmpBlockNames;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfBlockNames);
              _tmpBlockNames = JsonConverters.stringToStrings(_tmp_2);
              final List<String> _tmpBlockScoreKinds;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfBlockScoreKinds);
              _tmpBlockScoreKinds = JsonConverters.stringToStrings(_tmp_4);
              final String _tmpBlockScoresJSON;
              _tmpBlockScoresJSON = _cursor.getString(_cursorIndexOfBlockScoresJson);
              final boolean _tmpIsSaved;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSaved);
              _tmpIsSaved = _tmp_6 != 0;
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpClientTag;
              _tmpClientTag = _cursor.getString(_cursorIndexOfClientTag);
              final String _tmpNotes;
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              final String _tmpRepeatSeriesID;
              if (_cursor.isNull(_cursorIndexOfRepeatSeriesId)) {
                _tmpRepeatSeriesID = null;
              } else {
                _tmpRepeatSeriesID = _cursor.getString(_cursorIndexOfRepeatSeriesId);
              }
              final String _tmpSentByName;
              if (_cursor.isNull(_cursorIndexOfSentByName)) {
                _tmpSentByName = null;
              } else {
                _tmpSentByName = _cursor.getString(_cursorIndexOfSentByName);
              }
              final String _tmpSentFromGymName;
              if (_cursor.isNull(_cursorIndexOfSentFromGymName)) {
                _tmpSentFromGymName = null;
              } else {
                _tmpSentFromGymName = _cursor.getString(_cursorIndexOfSentFromGymName);
              }
              final Long _tmpStartedAt;
              if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                _tmpStartedAt = null;
              } else {
                _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
              }
              final Long _tmpLastLoggedAt;
              if (_cursor.isNull(_cursorIndexOfLastLoggedAt)) {
                _tmpLastLoggedAt = null;
              } else {
                _tmpLastLoggedAt = _cursor.getLong(_cursorIndexOfLastLoggedAt);
              }
              final Long _tmpFinishedAt;
              if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                _tmpFinishedAt = null;
              } else {
                _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
              }
              _tmpWorkout = new WorkoutEntity(_tmpId,_tmpDate,_tmpTitle,_tmpBlockIDStrings,_tmpBlockNames,_tmpBlockScoreKinds,_tmpBlockScoresJSON,_tmpIsSaved,_tmpCreatedAt,_tmpUpdatedAt,_tmpClientTag,_tmpNotes,_tmpRepeatSeriesID,_tmpSentByName,_tmpSentFromGymName,_tmpStartedAt,_tmpLastLoggedAt,_tmpFinishedAt);
              final ArrayList _tmpItemsCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpItemsCollection = (ArrayList) _collectionItems.get(_tmpKey_2);
              final ArrayList _tmpSupersetGroupsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpSupersetGroupsCollection = (ArrayList) _collectionSupersetGroups.get(_tmpKey_3);
              _result = new WorkoutFull(_tmpWorkout,_tmpItemsCollection,_tmpSupersetGroupsCollection);
            } else {
              _result = null;
            }
            // Success is marked for both outcomes, a mapped row or null.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released after close in the finally, so the query is freed on success, on a null
            // result and on an exception alike. finalize does not release it for these kinds.
            query.release();
          }
        } finally {
          // Runs last, after the cursor is closed and the query is released.
          __db.endTransaction();
        }
      }
    }
  }

  // Kinds that don't release the query after reading release it here.
  @Override
  public void finalize() throws Throwable {
    // The branches mirror call: kinds 0, 1, 2 and 4 release the query here because call never does
    // for them.
    switch (kind) {
      case 0: {
        query.release();
        break;
      }

      case 1: {
        query.release();
        break;
      }

      case 2: {
        query.release();
        break;
      }

      // Kind 4 is the single-row path that leaves its query unreleased in call.
      case 4: {
        query.release();
        break;
      }

      // Kind 3, kinds above 4 and negative kinds arrive here. Their query was released in call, so
      // only Object's finalize runs.
      default: {
        super.finalize();
        break;
      }
    }
  }
}
