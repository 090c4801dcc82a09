package app.data2

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.ralnodor.app.data.db.ExerciseEntity
import java.util.concurrent.Callable

/**
 * Runs an exercises query for ExerciseDao. Kinds 0 and 1 return every row as a list, 2 and 3 the
 * first row or null. Kinds 0 and 2 back a flow and keep the query for each re-run (released in
 * finalize); 1 and 3 run once and release it at the end of call().
 */
@Suppress("UNCHECKED_CAST")
class ExerciseQuery<T>(val dao: ExerciseDao, val query: RoomSQLiteQuery, val kind: Int) : Callable<T> {
    override fun call(): T {
        val _cursor = androidx.room.util.query(dao.__db, query, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfBodyParts = getColumnIndexOrThrow(_cursor, "bodyParts")
            val _cursorIndexOfEquipment = getColumnIndexOrThrow(_cursor, "equipment")
            val _cursorIndexOfCategory = getColumnIndexOrThrow(_cursor, "category")
            val _cursorIndexOfKind = getColumnIndexOrThrow(_cursor, "kind")
            val _cursorIndexOfThumbnailSystemImage = getColumnIndexOrThrow(_cursor, "thumbnailSystemImage")
            val _cursorIndexOfDefaultSets = getColumnIndexOrThrow(_cursor, "defaultSets")
            val _cursorIndexOfDefaultReps = getColumnIndexOrThrow(_cursor, "defaultReps")
            val _cursorIndexOfDefaultWeight = getColumnIndexOrThrow(_cursor, "defaultWeight")
            val _cursorIndexOfIsCustom = getColumnIndexOrThrow(_cursor, "isCustom")
            val _cursorIndexOfVideoURLString = getColumnIndexOrThrow(_cursor, "videoURLString")
            val _cursorIndexOfImportedFromName = getColumnIndexOrThrow(_cursor, "importedFromName")
            val _result = ArrayList<ExerciseEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(
                    ExerciseEntity(
                        _cursor.getString(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfName),
                        JsonConverters.stringToBodyParts(_cursor.getString(_cursorIndexOfBodyParts)),
                        JsonConverters.stringToEquipment(_cursor.getString(_cursorIndexOfEquipment)),
                        JsonConverters.stringToExerciseCategory(_cursor.getString(_cursorIndexOfCategory)),
                        JsonConverters.stringToExerciseKind(_cursor.getString(_cursorIndexOfKind)),
                        _cursor.getString(_cursorIndexOfThumbnailSystemImage),
                        _cursor.getInt(_cursorIndexOfDefaultSets),
                        _cursor.getInt(_cursorIndexOfDefaultReps),
                        if (_cursor.isNull(_cursorIndexOfDefaultWeight)) null else _cursor.getDouble(_cursorIndexOfDefaultWeight),
                        _cursor.getInt(_cursorIndexOfIsCustom) != 0,
                        if (_cursor.isNull(_cursorIndexOfVideoURLString)) null else _cursor.getString(_cursorIndexOfVideoURLString),
                        if (_cursor.isNull(_cursorIndexOfImportedFromName)) null else _cursor.getString(_cursorIndexOfImportedFromName),
                    )
                )
                if (kind >= 2) {
                    break
                }
            }
            return (if (kind >= 2) _result.firstOrNull() else _result) as T
        } finally {
            _cursor.close()
            if (kind == 1 || kind == 3) {
                query.release()
            }
        }
    }

    protected fun finalize() {
        if (kind == 0 || kind == 2) {
            query.release()
        }
    }
}
