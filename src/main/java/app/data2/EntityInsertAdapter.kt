/*
 * Turns workout, workout item and exercise entities into positional SQLite INSERT statements.
 * createQuery picks the table and its column list, and bind fills the matching placeholders from
 * one entity. Both switch on kind, so one class serves three tables. kind must agree with the
 * owner passed in, because bind casts owner to reach its converters. List fields are stored as
 * text produced by those converters, enum-like fields as their raw strings, booleans as 1 or 0,
 * and absent nullable fields as SQL NULL.
 */
package app.data2

import X0.G
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WodDatabase_Impl
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import androidx.sqlite.db.SupportSQLiteStatement

class EntityInsertAdapter : androidx.room.g_2<Any?> {
    // Selects the entity: 0 workouts, 1 workout items, otherwise exercises.
    @JvmField
    val kind: Int

    /**
     * Held as Any and cast inside bind: to WorkoutRelationLoader for kinds 0 and 1, and to
     * ExerciseDao otherwise. A WorkoutRelationLoader paired with any other kind therefore fails
     * with ClassCastException at bind time, not at construction.
     */
    @JvmField
    val owner: Any

    constructor(
        owner: ExerciseDao,
        database: WodDatabase_Impl
    ) : super(database, 0) {
        this.owner = owner
        // 2 has no case of its own, so it lands in the else branches of bind and createQuery, and
        // this adapter writes to exercises.
        this.kind = 2
    }

    /**
     * kind is taken as given, with no range check. Any value other than 0 or 1 is treated as
     * exercises and then fails the ExerciseDao cast in bind.
     */
    constructor(
        owner: WorkoutRelationLoader,
        database: WodDatabase_Impl,
        kind: Int
    ) : super(database, 0) {
        this.owner = owner
        this.kind = kind
    }

    /**
     * value is cast to the entity type for kind, so passing a different entity throws before
     * anything is bound. Indices start at 1 and follow the column order in createQuery exactly;
     * reordering either side writes values into the wrong columns without any error.
     */
    override fun bind(statement: SupportSQLiteStatement, value: Any?) {
        when (this.kind) {
            0 -> {
                val _tmp: WorkoutEntity = value as WorkoutEntity
                statement.bindString(1, _tmp.id)
                statement.bindLong(2, _tmp.date)
                statement.bindString(3, _tmp.title)
                // Each list is encoded by the owner's converters into a single text value bound at
                // one index.
                val _tmp_1: String = (owner as WorkoutRelationLoader).converters.stringsToString(_tmp.blockIDStrings)
                statement.bindString(4, _tmp_1)
                val _tmp_2: String = owner.converters.stringsToString(_tmp.blockNames)
                statement.bindString(5, _tmp_2)
                val _tmp_3: String = owner.converters.stringsToString(_tmp.blockScoreKinds)
                statement.bindString(6, _tmp_3)
                // blockScoresJSON is already text and is bound as is, without going through the
                // converters.
                statement.bindString(7, _tmp.blockScoresJSON)
                // SQLite has no boolean type, so isSaved is stored as 1 for true and 0 for false.
                statement.bindLong(8, (if (_tmp.isSaved) 1 else 0).toLong())
                statement.bindLong(9, _tmp.createdAt)
                statement.bindLong(10, _tmp.updatedAt)
                statement.bindString(11, _tmp.clientTag)
                statement.bindString(12, _tmp.notes)
                // Each nullable field binds NULL at its own index when absent, so every one of the
                // 18 placeholders is set on every path. For example, a workout with no
                // repeatSeriesID gets NULL at 13, while 14 still receives sentByName.
                val _tmp_4: String? = _tmp.repeatSeriesID
                if (_tmp_4 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp_4)
                }
                val _tmp_5: String? = _tmp.sentByName
                if (_tmp_5 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, _tmp_5)
                }
                val _tmp_6: String? = _tmp.sentFromGymName
                if (_tmp_6 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmp_6)
                }
                // Absent timestamps are bound as NULL rather than 0, so a missing time stays
                // distinct from the epoch value.
                val _tmp_7: Long? = _tmp.startedAt
                if (_tmp_7 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmp_7!!)
                }
                val _tmp_8: Long? = _tmp.lastLoggedAt
                if (_tmp_8 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmp_8!!)
                }
                val _tmp_9: Long? = _tmp.finishedAt
                if (_tmp_9 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmp_9!!)
                }
            }
            1 -> {
                // Workout item rows use 31 placeholders. workoutId is non-null text and is always
                // bound, while exerciseId may be NULL.
                val _tmp_10: WorkoutItemEntity = value as WorkoutItemEntity
                statement.bindString(1, _tmp_10.id)
                statement.bindString(2, _tmp_10.workoutId)
                val _tmp_11: String? = _tmp_10.exerciseId
                if (_tmp_11 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmp_11)
                }
                statement.bindString(4, _tmp_10.section)
                // order, sets and reps are Ints widened to Long, because bindLong is the only
                // integer binder on SupportSQLiteStatement.
                statement.bindLong(5, _tmp_10.order.toLong())
                statement.bindLong(6, _tmp_10.sets.toLong())
                statement.bindLong(7, _tmp_10.reps.toLong())
                // repsTop, memberNote and weightWomen are the columns WodMigration adds to
                // workout_items, so this statement needs a schema that already has them.
                val repsTop: Int? = _tmp_10.repsTop
                if (repsTop == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, repsTop!!.toLong())
                }
                // An absent weight binds NULL. A present one is passed to G, with the column
                // number as the last argument, unlike the bind calls.
                val _tmp_12: Double? = _tmp_10.weight
                if (_tmp_12 == null) {
                    statement.bindNull(9)
                } else {
                    statement.G(_tmp_12!!, 9)
                }
                val _tmp_13: Double? = _tmp_10.weightPercent
                if (_tmp_13 == null) {
                    statement.bindNull(10)
                } else {
                    statement.G(_tmp_13!!, 10)
                }
                statement.bindString(11, _tmp_10.weightUnit)
                val _tmp_14: String? = _tmp_10.weightMode
                if (_tmp_14 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmp_14)
                }
                val _tmp_15: String? = _tmp_10.repsMode
                if (_tmp_15 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp_15)
                }
                val _tmp_16: Int? = _tmp_10.durationSeconds
                if (_tmp_16 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmp_16!!.toLong())
                }
                statement.bindString(15, _tmp_10.notes)
                val _tmp_17: String? = _tmp_10.groupID
                if (_tmp_17 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmp_17)
                }
                val _tmp_18: String? = _tmp_10.blockID
                if (_tmp_18 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmp_18)
                }
                val _tmp_19: Int? = _tmp_10.restSeconds
                if (_tmp_19 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmp_19!!.toLong())
                }
                // isCompleted, isSkipped and logsEachSide are stored as 1 or 0.
                statement.bindLong(19, (if (_tmp_10.isCompleted) 1 else 0).toLong())
                statement.bindLong(20, (if (_tmp_10.isSkipped) 1 else 0).toLong())
                // Each per-set list becomes one text column, and the converter is chosen by
                // element type: intsToString for completedReps and plannedSetReps, and
                // doublesToString for the weight and load lists.
                val _tmp_20: String = (owner as WorkoutRelationLoader).converters.doublesToString(_tmp_10.completedWeights)
                statement.bindString(21, _tmp_20)
                val _tmp_21: String = owner.converters.intsToString(_tmp_10.completedReps)
                statement.bindString(22, _tmp_21)
                val _tmp_22: String = owner.converters.doublesToString(_tmp_10.completedLeftWeights)
                statement.bindString(23, _tmp_22)
                val _tmp_23: String = owner.converters.doublesToString(_tmp_10.completedRightWeights)
                statement.bindString(24, _tmp_23)
                statement.bindLong(25, (if (_tmp_10.logsEachSide) 1 else 0).toLong())
                val _tmp_24: String = owner.converters.intsToString(_tmp_10.plannedSetReps)
                statement.bindString(26, _tmp_24)
                val _tmp_25: String = owner.converters.doublesToString(_tmp_10.plannedSetLoads)
                statement.bindString(27, _tmp_25)
                val _tmp_26: String? = _tmp_10.exerciseNameSnapshot
                if (_tmp_26 == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _tmp_26)
                }
                val _tmp_27: String? = _tmp_10.videoURLString
                if (_tmp_27 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, _tmp_27)
                }
                // memberNote is non-null and always bound as text, matching the NOT NULL DEFAULT
                // '' column the migration adds.
                statement.bindString(30, _tmp_10.memberNote)
                val weightWomen: Double? = _tmp_10.weightWomen
                if (weightWomen == null) {
                    statement.bindNull(31)
                } else {
                    statement.G(weightWomen!!, 31)
                }
            }
            else -> {
                // The owner here is ExerciseDao, whose converters is JsonConverters, so bodyParts
                // is stored as a JSON array of each part's raw name.
                val _tmp_28: ExerciseEntity = value as ExerciseEntity
                statement.bindString(1, _tmp_28.id)
                statement.bindString(2, _tmp_28.name)
                val _tmp_29: String = (owner as ExerciseDao).converters.bodyPartsToString(_tmp_28.bodyParts)
                statement.bindString(3, _tmp_29)
                // equipment, category and kind are stored as their raw strings; JsonConverters
                // rebuilds them with the matching fromRaw.
                statement.bindString(4, _tmp_28.equipment.raw)
                statement.bindString(5, _tmp_28.category.raw)
                statement.bindString(6, _tmp_28.kind.raw)
                statement.bindString(7, _tmp_28.thumbnailSystemImage)
                statement.bindLong(8, _tmp_28.defaultSets.toLong())
                statement.bindLong(9, _tmp_28.defaultReps.toLong())
                val _tmp_30: Double? = _tmp_28.defaultWeight
                if (_tmp_30 == null) {
                    statement.bindNull(10)
                } else {
                    statement.G(_tmp_30!!, 10)
                }
                statement.bindLong(11, (if (_tmp_28.isCustom) 1 else 0).toLong())
                val _tmp_31: String? = _tmp_28.videoURLString
                if (_tmp_31 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmp_31)
                }
                val _tmp_32: String? = _tmp_28.importedFromName
                if (_tmp_32 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp_32)
                }
            }
        }
    }

    /**
     * Each statement is a plain INSERT with no conflict clause, so a uniqueness conflict aborts
     * the statement instead of replacing the existing row.
     */
    override fun createQuery(): String =
        when (this.kind) {
            // 18 columns and 18 placeholders. Their order fixes the index each bind call uses.
            0 -> "INSERT INTO `workouts` (`id`,`date`,`title`,`blockIDStrings`,`blockNames`,`blockScoreKinds`,`blockScoresJSON`,`isSaved`,`createdAt`,`updatedAt`,`clientTag`,`notes`,`repeatSeriesID`,`sentByName`,`sentFromGymName`,`startedAt`,`lastLoggedAt`,`finishedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // 31 columns, including repsTop at 8, memberNote at 30 and weightWomen at 31, which
            // come from WodMigration.
            1 -> "INSERT INTO `workout_items` (`id`,`workoutId`,`exerciseId`,`section`,`order`,`sets`,`reps`,`repsTop`,`weight`,`weightPercent`,`weightUnit`,`weightMode`,`repsMode`,`durationSeconds`,`notes`,`groupID`,`blockID`,`restSeconds`,`isCompleted`,`isSkipped`,`completedWeights`,`completedReps`,`completedLeftWeights`,`completedRightWeights`,`logsEachSide`,`plannedSetReps`,`plannedSetLoads`,`exerciseNameSnapshot`,`videoURLString`,`memberNote`,`weightWomen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT INTO `exercises` (`id`,`name`,`bodyParts`,`equipment`,`category`,`kind`,`thumbnailSystemImage`,`defaultSets`,`defaultReps`,`defaultWeight`,`isCustom`,`videoURLString`,`importedFromName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
}
