/*
 * Reads and writes workouts, their items, exercises and superset groups through the Room database
 * it wraps. The observe and get methods hand a workouts query to WorkoutListCallable, either as a
 * Flow that re-runs when any of four tables changes or as a one-shot suspend call. The public load
 * methods fill caller-supplied maps in place: loadWorkoutItems and loadSupersetGroups key by
 * workout id, and loadWorkoutItems calls loadExercises to attach each item's exercise. Writes
 * either run a callable object chosen by a selector number or open an explicit transaction around
 * an upsert adapter that pairs an insert adapter with an update adapter.
 */
package app.data2

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import androidx.collection.ArrayMap
import androidx.compose.foundation.layout.e0_2
import androidx.room.a
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase_Impl
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.ExerciseCategory
import com.ralnodor.app.data.model.ExerciseKind
import cursors.CursorColumns
import dbquery.Asn1Utils
import relation.RelationUtil
import relation.SqlText

class WorkoutRelationLoader(@JvmField val __db: WodDatabase_Impl) {
    val converters: JsonConverters = JsonConverters

    @JvmField
    val preparedStatement: DeleteByIdStatement = DeleteByIdStatement(__db, 0)

    /**
     * Property initializers and init blocks run top to bottom, so the DeleteByIdStatement objects
     * are created in selector order 0, 1, 2, 3 when the loader is constructed.
     */
    init {
        // this statement is built but not kept
        DeleteByIdStatement(__db, 1)
    }

    @JvmField
    val secondPreparedStatement: DeleteByIdStatement = DeleteByIdStatement(__db, 2)
    @JvmField
    val thirdPreparedStatement: DeleteByIdStatement = DeleteByIdStatement(__db, 3)

    /**
     * Room's EntityUpsertionAdapter tries the insert adapter first and runs the update adapter
     * when the insert hits a unique-constraint conflict. Here the update half is the workouts
     * UPDATE from WodUpdateAdapter tag 0.
     */
    val workoutUpsertAdapter = androidx.room.EntityUpsertionAdapter(
        EntityInsertAdapter(this, __db, 0),
        WodUpdateAdapter(this, __db, 0)
    )
    /**
     * Same pairing for workout_items, with tag 1 on both adapters; upsertItem and upsertItems use
     * it.
     */
    val workoutItemUpsertAdapter = androidx.room.EntityUpsertionAdapter(
        EntityInsertAdapter(this, __db, 1),
        WodUpdateAdapter(this, __db, 1)
    )
    /**
     * Pairs StandaloneInsertAdapter with VariantUpdateAdapter selector 1; in this class only
     * upsertGroups uses it.
     */
    val standaloneUpsertAdapter = androidx.room.EntityUpsertionAdapter(
        StandaloneInsertAdapter(__db),
        VariantUpdateAdapter(__db, 1)
    )

    /**
     * Fills _map in place. Each key is an exercise id, and a row found for it replaces that key's
     * value with a new ExerciseEntity. Keys with no row keep whatever value they had, which is
     * null when loadWorkoutItems built the map. An empty map returns without querying.
     */
    public fun loadExercises(_map: ArrayMap<String, ExerciseEntity?>) {
        val _mapKeySet = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // check if the size is too big, if so divide;
        if (_map.size > 999) {
            // Each key costs one bound argument, so maps above 999 keys go to
            // RelationUtil.fetchInChunks, whose callback re-enters this method. The return stops
            // the oversized map from also being queried directly.
            RelationUtil.fetchInChunks(_map, false) { _tmpMap ->
                loadExercises(_tmpMap)
            }
            return
        }
        // This column order fixes the hard-coded indexes 0 to 12 read below; adding or moving a
        // column means updating both.
        val _sb: StringBuilder = e0_2.q("SELECT `id`,`name`,`bodyParts`,`equipment`,`category`,`kind`,`thumbnailSystemImage`,`defaultSets`,`defaultReps`,`defaultWeight`,`isCustom`,`videoURLString`,`importedFromName` FROM `exercises` WHERE `id` IN (")
        val _inputSize: Int = _mapKeySet.size
        // The same _inputSize sizes the placeholders and the argument slots of RoomSQLiteQuery.a,
        // so the two always agree; for example, three keys need three placeholders and arguments 1
        // to 3.
        SqlText.appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _stmt: RoomSQLiteQuery =
            RoomSQLiteQuery.a(_inputSize, _sb.toString())
        // Arguments are 1-based and follow the key set's iteration order, which does not matter
        // for an IN list.
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = Asn1Utils.query(__db, _stmt, false)
        try {
            val _cursorIndexOfId: Int = CursorColumns.getColumnIndex(_cursor, "id")
            // Without an id column no row can be matched, so the map is left untouched; returning
            // inside try still runs the finally block that closes the cursor.
            if (_cursorIndexOfId == -1) {
                return
            }
            // Indexes follow the SELECT list; index 0 is the same id column found by name above.
            val _cursorIndexOfId_1: Int = 0
            val _cursorIndexOfName: Int = 1
            val _cursorIndexOfBodyParts: Int = 2
            val _cursorIndexOfEquipment: Int = 3
            val _cursorIndexOfCategory: Int = 4
            val _cursorIndexOfKind: Int = 5
            val _cursorIndexOfThumbnailSystemImage: Int = 6
            val _cursorIndexOfDefaultSets: Int = 7
            val _cursorIndexOfDefaultReps: Int = 8
            val _cursorIndexOfDefaultWeight: Int = 9
            val _cursorIndexOfIsCustom: Int = 10
            val _cursorIndexOfVideoURLString: Int = 11
            val _cursorIndexOfImportedFromName: Int = 12
            while (_cursor.moveToNext()) {
                val _key: String = _cursor.getString(_cursorIndexOfId)
                // Only keys already in the map get a value; a row for any other id is ignored.
                if (_map.containsKey(_key)) {
                    var _item_1: ExerciseEntity? = null
                    val _tmpId: String
                    _tmpId = _cursor.getString(_cursorIndexOfId_1)
                    val _tmpName: String
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                    val _tmp: String
                    _tmp = _cursor.getString(_cursorIndexOfBodyParts)
                    // bodyParts is stored as text and rebuilt by stringToBodyParts, the reverse of
                    // bodyPartsToString in WodUpdateAdapter.
                    val _tmpBodyParts = JsonConverters.stringToBodyParts(_tmp)
                    val _tmpEquipment: Equipment
                    val _tmp_1: String
                    _tmp_1 = _cursor.getString(_cursorIndexOfEquipment)
                    _tmpEquipment = JsonConverters.stringToEquipment(_tmp_1)
                    val _tmpCategory: ExerciseCategory
                    val _tmp_2: String
                    _tmp_2 = _cursor.getString(_cursorIndexOfCategory)
                    _tmpCategory = JsonConverters.stringToExerciseCategory(_tmp_2)
                    val _tmpKind: ExerciseKind
                    val _tmp_3: String
                    _tmp_3 = _cursor.getString(_cursorIndexOfKind)
                    _tmpKind = JsonConverters.stringToExerciseKind(_tmp_3)
                    val _tmpThumbnailSystemImage: String
                    _tmpThumbnailSystemImage = _cursor.getString(_cursorIndexOfThumbnailSystemImage)
                    val _tmpDefaultSets: Int
                    _tmpDefaultSets = _cursor.getInt(_cursorIndexOfDefaultSets)
                    val _tmpDefaultReps: Int
                    _tmpDefaultReps = _cursor.getInt(_cursorIndexOfDefaultReps)
                    // Nullable columns are checked with isNull first, because reading a SQL NULL
                    // with getDouble or getString would not give a Kotlin null.
                    val _tmpDefaultWeight: Double?
                    if (_cursor.isNull(_cursorIndexOfDefaultWeight)) {
                        _tmpDefaultWeight = null
                    } else {
                        _tmpDefaultWeight = _cursor.getDouble(_cursorIndexOfDefaultWeight)
                    }
                    val _tmpIsCustom: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsCustom)
                    // Any nonzero integer reads as true, matching the 1/0 written by
                    // WodUpdateAdapter.
                    _tmpIsCustom = _tmp_4 != 0
                    val _tmpVideoURLString: String?
                    if (_cursor.isNull(_cursorIndexOfVideoURLString)) {
                        _tmpVideoURLString = null
                    } else {
                        _tmpVideoURLString = _cursor.getString(_cursorIndexOfVideoURLString)
                    }
                    val _tmpImportedFromName: String?
                    if (_cursor.isNull(_cursorIndexOfImportedFromName)) {
                        _tmpImportedFromName = null
                    } else {
                        _tmpImportedFromName = _cursor.getString(_cursorIndexOfImportedFromName)
                    }
                    _item_1 = ExerciseEntity(
                        _tmpId, _tmpName, _tmpBodyParts, _tmpEquipment, _tmpCategory,
                        _tmpKind, _tmpThumbnailSystemImage, _tmpDefaultSets, _tmpDefaultReps,
                        _tmpDefaultWeight, _tmpIsCustom, _tmpVideoURLString, _tmpImportedFromName
                    )
                    // Replaces the placeholder value for this id; the set of keys is not changed.
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Appends superset groups to per-workout lists in _map, keyed by workout id. Unlike
     * loadExercises, it only adds to lists the caller has already placed in the map and never
     * creates them. Each list receives that workout's groups in the order the query returns them,
     * since there is no ORDER BY.
     */
    public fun loadSupersetGroups(_map: ArrayMap<String, ArrayList<SupersetGroupEntity>>)
            {
        val _mapKeySet = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // check if the size is too big, if so divide;
        if (_map.size > 999) {
            // List-valued maps are chunked with true, where loadExercises passes false; each chunk
            // comes back through this method.
            RelationUtil.fetchInChunks(_map, true) { _tmpMap ->
                loadSupersetGroups(_tmpMap)
            }
            return
        }
        // Filters on workoutId, the relation's entityColumn, not on the group's own id.
        val _sb: StringBuilder = e0_2.q("SELECT `id`,`workoutId`,`order`,`blockID` FROM `superset_groups` WHERE `workoutId` IN (")
        val _inputSize: Int = _mapKeySet.size
        SqlText.appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _stmt: RoomSQLiteQuery =
            RoomSQLiteQuery.a(_inputSize, _sb.toString())
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = Asn1Utils.query(__db, _stmt, false)
        try {
            // workoutId is located by name to find the key, while the entity fields use fixed
            // positions 0 to 3 from the SELECT list.
            val _cursorIndexOfWorkoutId: Int = CursorColumns.getColumnIndex(_cursor, "workoutId")
            if (_cursorIndexOfWorkoutId == -1) {
                return
            }
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfWorkoutId_1: Int = 1
            val _cursorIndexOfOrder: Int = 2
            val _cursorIndexOfBlockID: Int = 3
            while (_cursor.moveToNext()) {
                val _key: String = _cursor.getString(_cursorIndexOfWorkoutId)
                // A row whose workoutId is not a key yields null here and is skipped.
                val _tmpRelation: ArrayList<SupersetGroupEntity>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_1: SupersetGroupEntity
                    val _tmpId: String
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                    val _tmpWorkoutId: String
                    _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId_1)
                    val _tmpOrder: Int
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
                    val _tmpBlockID: String?
                    if (_cursor.isNull(_cursorIndexOfBlockID)) {
                        _tmpBlockID = null
                    } else {
                        _tmpBlockID = _cursor.getString(_cursorIndexOfBlockID)
                    }
                    _item_1 = SupersetGroupEntity(_tmpId, _tmpWorkoutId, _tmpOrder, _tmpBlockID)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Fills per-workout lists of WorkoutItemFull in two passes over one cursor. The first pass
     * collects the distinct non-null exerciseIds, and loadExercises resolves them in one batch.
     * The second pass builds each item and attaches its exercise from that batch. As in
     * loadSupersetGroups, only lists already present in _map receive rows.
     */
    public fun loadWorkoutItems(_map: ArrayMap<String, ArrayList<WorkoutItemFull>>) {
        val _mapKeySet = _map.keys
        if (_mapKeySet.isEmpty()) {
            return
        }
        // check if the size is too big, if so divide;
        if (_map.size > 999) {
            RelationUtil.fetchInChunks(_map, true) { _tmpMap ->
                loadWorkoutItems(_tmpMap)
            }
            return
        }
        val _sb: StringBuilder = e0_2.q("SELECT `id`,`workoutId`,`exerciseId`,`section`,`order`,`sets`,`reps`,`repsTop`,`weight`,`weightPercent`,`weightUnit`,`weightMode`,`repsMode`,`durationSeconds`,`notes`,`groupID`,`blockID`,`restSeconds`,`isCompleted`,`isSkipped`,`completedWeights`,`completedReps`,`completedLeftWeights`,`completedRightWeights`,`logsEachSide`,`plannedSetReps`,`plannedSetLoads`,`exerciseNameSnapshot`,`videoURLString`,`memberNote`,`weightWomen` FROM `workout_items` WHERE `workoutId` IN (")
        val _inputSize: Int = _mapKeySet.size
        SqlText.appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val _stmt: RoomSQLiteQuery =
            RoomSQLiteQuery.a(_inputSize, _sb.toString())
        var _argIndex: Int = 1
        for (_item: String in _mapKeySet) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        // The third argument is true in this loader and false in the other two.
        val _cursor: Cursor = Asn1Utils.query(__db, _stmt, true)
        try {
            val _cursorIndexOfWorkoutId: Int = CursorColumns.getColumnIndex(_cursor, "workoutId")
            if (_cursorIndexOfWorkoutId == -1) {
                return
            }
            // Exercise ids collect here as keys with null values. An ArrayMap holds each key once,
            // so five items that all use the same exercise add one key and one bound argument.
            val _collection: ArrayMap<String, ExerciseEntity?> = ArrayMap(0)
            while (_cursor.moveToNext()) {
                // Column 2 is exerciseId by the SELECT order; items without one add nothing to the
                // collection.
                val _tmpKey: String?
                if (_cursor.isNull(2)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _cursor.getString(2)
                }
                if (_tmpKey != null) {
                    _collection.put(_tmpKey, null)
                }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0
            // again; without it, the second pass would read no rows.
            _cursor.moveToPosition(-1)
            // Must finish before the second pass, which reads exercises out of _collection.
            // loadExercises applies its own 999-key chunking when many distinct exercise ids
            // appear.
            loadExercises(_collection)
            // Fixed positions 0 to 30 follow the SELECT list above.
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfWorkoutId_1: Int = 1
            val _cursorIndexOfExerciseId: Int = 2
            val _cursorIndexOfSection: Int = 3
            val _cursorIndexOfOrder: Int = 4
            val _cursorIndexOfSets: Int = 5
            val _cursorIndexOfReps: Int = 6
            val _cursorIndexOfRepsTop: Int = 7
            val _cursorIndexOfWeight: Int = 8
            val _cursorIndexOfWeightPercent: Int = 9
            val _cursorIndexOfWeightUnit: Int = 10
            val _cursorIndexOfWeightMode: Int = 11
            val _cursorIndexOfRepsMode: Int = 12
            val _cursorIndexOfDurationSeconds: Int = 13
            val _cursorIndexOfNotes: Int = 14
            val _cursorIndexOfGroupID: Int = 15
            val _cursorIndexOfBlockID: Int = 16
            val _cursorIndexOfRestSeconds: Int = 17
            val _cursorIndexOfIsCompleted: Int = 18
            val _cursorIndexOfIsSkipped: Int = 19
            val _cursorIndexOfCompletedWeights: Int = 20
            val _cursorIndexOfCompletedReps: Int = 21
            val _cursorIndexOfCompletedLeftWeights: Int = 22
            val _cursorIndexOfCompletedRightWeights: Int = 23
            val _cursorIndexOfLogsEachSide: Int = 24
            val _cursorIndexOfPlannedSetReps: Int = 25
            val _cursorIndexOfPlannedSetLoads: Int = 26
            val _cursorIndexOfExerciseNameSnapshot: Int = 27
            val _cursorIndexOfVideoURLString: Int = 28
            val _cursorIndexOfMemberNote: Int = 29
            val _cursorIndexOfWeightWomen: Int = 30
            while (_cursor.moveToNext()) {
                val _key: String = _cursor.getString(_cursorIndexOfWorkoutId)
                // A row whose workoutId is not a key yields null and is skipped, like in
                // loadSupersetGroups.
                val _tmpRelation: ArrayList<WorkoutItemFull>? = _map.get(_key)
                if (_tmpRelation != null) {
                    val _item_2: WorkoutItemFull
                    val _tmpItem: WorkoutItemEntity
                    val _tmpId: String
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                    val _tmpWorkoutId: String
                    _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId_1)
                    val _tmpExerciseId: String?
                    if (_cursor.isNull(_cursorIndexOfExerciseId)) {
                        _tmpExerciseId = null
                    } else {
                        _tmpExerciseId = _cursor.getString(_cursorIndexOfExerciseId)
                    }
                    val _tmpSection: String
                    _tmpSection = _cursor.getString(_cursorIndexOfSection)
                    val _tmpOrder: Int
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder)
                    val _tmpSets: Int
                    _tmpSets = _cursor.getInt(_cursorIndexOfSets)
                    val _tmpReps: Int
                    _tmpReps = _cursor.getInt(_cursorIndexOfReps)
                    val _tmpRepsTop: Int?
                    if (_cursor.isNull(_cursorIndexOfRepsTop)) {
                        _tmpRepsTop = null
                    } else {
                        _tmpRepsTop = _cursor.getInt(_cursorIndexOfRepsTop)
                    }
                    val _tmpWeight: Double?
                    if (_cursor.isNull(_cursorIndexOfWeight)) {
                        _tmpWeight = null
                    } else {
                        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight)
                    }
                    val _tmpWeightPercent: Double?
                    if (_cursor.isNull(_cursorIndexOfWeightPercent)) {
                        _tmpWeightPercent = null
                    } else {
                        _tmpWeightPercent = _cursor.getDouble(_cursorIndexOfWeightPercent)
                    }
                    val _tmpWeightUnit: String
                    _tmpWeightUnit = _cursor.getString(_cursorIndexOfWeightUnit)
                    val _tmpWeightMode: String?
                    if (_cursor.isNull(_cursorIndexOfWeightMode)) {
                        _tmpWeightMode = null
                    } else {
                        _tmpWeightMode = _cursor.getString(_cursorIndexOfWeightMode)
                    }
                    val _tmpRepsMode: String?
                    if (_cursor.isNull(_cursorIndexOfRepsMode)) {
                        _tmpRepsMode = null
                    } else {
                        _tmpRepsMode = _cursor.getString(_cursorIndexOfRepsMode)
                    }
                    val _tmpDurationSeconds: Int?
                    if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
                        _tmpDurationSeconds = null
                    } else {
                        _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds)
                    }
                    val _tmpNotes: String
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
                    val _tmpGroupID: String?
                    if (_cursor.isNull(_cursorIndexOfGroupID)) {
                        _tmpGroupID = null
                    } else {
                        _tmpGroupID = _cursor.getString(_cursorIndexOfGroupID)
                    }
                    val _tmpBlockID: String?
                    if (_cursor.isNull(_cursorIndexOfBlockID)) {
                        _tmpBlockID = null
                    } else {
                        _tmpBlockID = _cursor.getString(_cursorIndexOfBlockID)
                    }
                    val _tmpRestSeconds: Int?
                    if (_cursor.isNull(_cursorIndexOfRestSeconds)) {
                        _tmpRestSeconds = null
                    } else {
                        _tmpRestSeconds = _cursor.getInt(_cursorIndexOfRestSeconds)
                    }
                    val _tmpIsCompleted: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfIsCompleted)
                    _tmpIsCompleted = _tmp != 0
                    val _tmpIsSkipped: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSkipped)
                    _tmpIsSkipped = _tmp_1 != 0
                    // The list columns are JSON text decoded by stringToDoubles and stringToInts,
                    // the inverses of the converters WodUpdateAdapter writes with.
                    val _tmpCompletedWeights: List<Double>
                    val _tmp_2: String
                    _tmp_2 = _cursor.getString(_cursorIndexOfCompletedWeights)
                    _tmpCompletedWeights = JsonConverters.stringToDoubles(_tmp_2)
                    val _tmpCompletedReps: List<Int>
                    val _tmp_3: String
                    _tmp_3 = _cursor.getString(_cursorIndexOfCompletedReps)
                    _tmpCompletedReps = JsonConverters.stringToInts(_tmp_3)
                    val _tmpCompletedLeftWeights: List<Double>
                    val _tmp_4: String
                    _tmp_4 = _cursor.getString(_cursorIndexOfCompletedLeftWeights)
                    _tmpCompletedLeftWeights = JsonConverters.stringToDoubles(_tmp_4)
                    val _tmpCompletedRightWeights: List<Double>
                    val _tmp_5: String
                    _tmp_5 = _cursor.getString(_cursorIndexOfCompletedRightWeights)
                    _tmpCompletedRightWeights = JsonConverters.stringToDoubles(_tmp_5)
                    val _tmpLogsEachSide: Boolean
                    val _tmp_6: Int
                    _tmp_6 = _cursor.getInt(_cursorIndexOfLogsEachSide)
                    _tmpLogsEachSide = _tmp_6 != 0
                    val _tmpPlannedSetReps: List<Int>
                    val _tmp_7: String
                    _tmp_7 = _cursor.getString(_cursorIndexOfPlannedSetReps)
                    _tmpPlannedSetReps = JsonConverters.stringToInts(_tmp_7)
                    val _tmpPlannedSetLoads: List<Double>
                    val _tmp_8: String
                    _tmp_8 = _cursor.getString(_cursorIndexOfPlannedSetLoads)
                    _tmpPlannedSetLoads = JsonConverters.stringToDoubles(_tmp_8)
                    val _tmpExerciseNameSnapshot: String?
                    if (_cursor.isNull(_cursorIndexOfExerciseNameSnapshot)) {
                        _tmpExerciseNameSnapshot = null
                    } else {
                        _tmpExerciseNameSnapshot = _cursor.getString(_cursorIndexOfExerciseNameSnapshot)
                    }
                    val _tmpVideoURLString: String?
                    if (_cursor.isNull(_cursorIndexOfVideoURLString)) {
                        _tmpVideoURLString = null
                    } else {
                        _tmpVideoURLString = _cursor.getString(_cursorIndexOfVideoURLString)
                    }
                    val _tmpMemberNote: String
                    _tmpMemberNote = _cursor.getString(_cursorIndexOfMemberNote)
                    val _tmpWeightWomen: Double?
                    if (_cursor.isNull(_cursorIndexOfWeightWomen)) {
                        _tmpWeightWomen = null
                    } else {
                        _tmpWeightWomen = _cursor.getDouble(_cursorIndexOfWeightWomen)
                    }
                    // Arguments are positional, so their order must match WorkoutItemEntity's
                    // constructor; it mirrors the SELECT order.
                    _tmpItem = WorkoutItemEntity(
                        _tmpId, _tmpWorkoutId, _tmpExerciseId, _tmpSection, _tmpOrder,
                        _tmpSets, _tmpReps, _tmpRepsTop, _tmpWeight, _tmpWeightPercent,
                        _tmpWeightUnit, _tmpWeightMode, _tmpRepsMode, _tmpDurationSeconds,
                        _tmpNotes, _tmpGroupID, _tmpBlockID, _tmpRestSeconds, _tmpIsCompleted,
                        _tmpIsSkipped, _tmpCompletedWeights, _tmpCompletedReps,
                        _tmpCompletedLeftWeights, _tmpCompletedRightWeights, _tmpLogsEachSide,
                        _tmpPlannedSetReps, _tmpPlannedSetLoads, _tmpExerciseNameSnapshot,
                        _tmpVideoURLString, _tmpMemberNote, _tmpWeightWomen
                    )
                    // exerciseId is read again to look up the exercise. A null id gives no
                    // exercise, and an id with no exercises row finds the null placed in the first
                    // pass, so both cases leave exercise null.
                    val _tmpExercise: ExerciseEntity?
                    val _tmpKey_1: String?
                    if (_cursor.isNull(_cursorIndexOfExerciseId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfExerciseId)
                    }
                    _tmpExercise = if (_tmpKey_1 != null) {
                        _collection.get(_tmpKey_1)
                    } else {
                        null
                    }
                    _item_2 = WorkoutItemFull(_tmpItem, _tmpExercise)
                    // Items are appended in cursor order; the query has no ORDER BY, so list order
                    // is the order SQLite returns, not the order column.
                    _tmpRelation.add(_item_2)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    // The batch inserts DeleteBatchCallable runs: workout items (action 0) and exercises (action 1).
    @JvmField
    val __insertAdapterOfWorkoutItemEntity = EntityInsertAdapter(this, __db, 1)

    /**
     * Built from the database's exercise DAO with the two-argument constructor, unlike the
     * three-argument adapter above, which takes this loader and selector 1.
     */
    @JvmField
    val __insertAdapterOfExerciseEntity = EntityInsertAdapter(__db.exerciseDao(), __db)

    /**
     * Emits saved workouts, newest date first and, within a date, newest createdAt first.
     * createFlow re-runs the query when any of the four listed tables changes, so edits to items,
     * exercises or groups also trigger a new emission.
     */
    fun observeSavedWorkouts(): Flow<List<WorkoutFull>> {
        val _sql = "SELECT * FROM workouts WHERE isSaved = 1 ORDER BY date DESC, createdAt DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(__db, true, arrayOf("workout_items", "exercises", "superset_groups", "workouts"), WorkoutListCallable(this, _statement, 0)) as Flow<List<WorkoutFull>>
    }

    /**
     * epochDay is compared with the integer date column by equality, so only workouts stored with
     * exactly that value are returned, oldest createdAt first.
     */
    fun observeWorkoutsByDate(epochDay: Long): Flow<List<WorkoutFull>> {
        val _sql = "SELECT * FROM workouts WHERE date = ? ORDER BY createdAt"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, epochDay)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(__db, true, arrayOf("workout_items", "exercises", "superset_groups", "workouts"), WorkoutListCallable(this, _statement, 1)) as Flow<List<WorkoutFull>>
    }

    /**
     * Same sort and table list as observeSavedWorkouts but without the isSaved filter, passing
     * selector 2 to WorkoutListCallable.
     */
    fun observeAllWorkouts(): Flow<List<WorkoutFull>> {
        val _sql = "SELECT * FROM workouts ORDER BY date DESC, createdAt DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(__db, true, arrayOf("workout_items", "exercises", "superset_groups", "workouts"), WorkoutListCallable(this, _statement, 2)) as Flow<List<WorkoutFull>>
    }

    /**
     * One-shot form of the saved-workouts query; the CancellationSignal lets Room cancel the
     * running query if the calling coroutine is cancelled.
     */
    suspend fun getSavedWorkouts(): List<WorkoutFull> {
        val _sql = "SELECT * FROM workouts WHERE isSaved = 1 ORDER BY date DESC, createdAt DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal = CancellationSignal()
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, WorkoutListCallable(this, _statement, 3)) as List<WorkoutFull>
    }

    /**
     * Single-workout Flow with a nullable element type, refreshed by changes to the same four
     * tables.
     */
    fun observeWorkoutWithItems(id: String): Flow<WorkoutFull?> {
        val _sql = "SELECT * FROM workouts WHERE id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, id)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(__db, true, arrayOf("workout_items", "exercises", "superset_groups", "workouts"), WorkoutListCallable(this, _statement, 4)) as Flow<WorkoutFull?>
    }

    /**
     * One-shot lookup by id; the nullable cast lets a null result through instead of throwing.
     */
    suspend fun getWorkoutWithItems(id: String): WorkoutFull? {
        val _sql = "SELECT * FROM workouts WHERE id = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, id)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, WorkoutListCallable(this, _statement, 5)) as WorkoutFull?
    }

    /**
     * Reads exercises through the exercise DAO rather than through a query in this class.
     */
    suspend fun getExercisesOnce(): List<ExerciseEntity> = __db.exerciseDao().getAll()

    /**
     * insertExercises, insertItems and deleteItemsByIds differ only in their payload and the
     * DeleteBatchCallable selector: 1, 0 and 2.
     */
    suspend fun insertExercises(exercises: List<ExerciseEntity>) {
        CoroutinesRoom.execute(__db, true, DeleteBatchCallable(this, exercises, 1))
    }

    suspend fun insertItems(items: List<WorkoutItemEntity>) {
        CoroutinesRoom.execute(__db, true, DeleteBatchCallable(this, items, 0))
    }

    suspend fun deleteItemsByIds(ids: List<String>) {
        CoroutinesRoom.execute(__db, true, DeleteBatchCallable(this, ids, 2))
    }

    /**
     * The transaction is opened here explicitly. If the upsert throws, setTransactionSuccessful is
     * skipped and endTransaction in finally rolls the change back.
     */
    suspend fun upsertWorkout(workout: WorkoutEntity) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                workoutUpsertAdapter.upsert(workout)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    suspend fun upsertItem(item: WorkoutItemEntity) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                workoutItemUpsertAdapter.upsert(item)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Every item is upserted inside one transaction, so a failure on any item rolls back all items
     * of this call.
     */
    suspend fun upsertItems(items: List<WorkoutItemEntity>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                workoutItemUpsertAdapter.upsert(items)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Groups go through standaloneUpsertAdapter with the same all-or-nothing transaction as
     * upsertItems.
     */
    suspend fun upsertGroups(groups: List<SupersetGroupEntity>) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                standaloneUpsertAdapter.upsert(groups)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Deletion is delegated to DeleteByIdCallable with selector 0; deleteGroup and
     * deleteItemsByExerciseId follow the same pattern with selectors 1 and 2.
     */
    suspend fun deleteWorkout(id: String) {
        CoroutinesRoom.execute(__db, true, DeleteByIdCallable(this, id, 0))
    }

    suspend fun deleteGroup(id: String) {
        CoroutinesRoom.execute(__db, true, DeleteByIdCallable(this, id, 1))
    }

    /** Detaches the items of a removed exercise (their exerciseId becomes NULL). */
    suspend fun deleteItemsByExerciseId(exerciseId: String) {
        CoroutinesRoom.execute(__db, true, DeleteByIdCallable(this, exerciseId, 2))
    }
}
