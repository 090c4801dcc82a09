/*
 * Builds UPDATE statements for one of three tables and binds an entity's fields into them. The tag
 * chosen at construction picks the table: 0 is workouts, 1 is workout_items, and any other value
 * is exercises. The ExerciseDao constructor always sets 2. createQuery and bind switch on the same
 * tag, so the SQL text and the bind order stay paired. Each SET column gets placeholders 1 to N in
 * listed order, and the entity id fills the last placeholder, in the WHERE clause. Booleans are
 * written as 1 or 0, list fields pass through JsonConverters as text, and nullable fields use
 * bindNull.
 */
package app.data2

import androidx.room.f_2
import X0.G
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WodDatabase_Impl
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import sqlstatement.BindableStatement

/**
 * Extends f_2 and overrides createQuery and bind; both constructors pass the database and 0 to the
 * f_2 constructor.
 */
class WodUpdateAdapter : f_2<Any?> {
    /**
     * Selects the table for both createQuery and bind; as a val it cannot change after
     * construction, so one instance always targets one table.
     */
    val tag: Int
    val owner: Any

    /**
     * Used with an ExerciseDao owner; the tag is hard-wired to 2, which falls into the else
     * branches and so targets the exercises table.
     */
    constructor(owner: ExerciseDao, database: WodDatabase_Impl) : super(database, 0) {
        tag = 2
        this.owner = owner
    }

    /**
     * The caller chooses the tag: WorkoutRelationLoader passes 0 for workouts and 1 for
     * workout_items, and any other number selects the exercises branch instead of failing.
     */
    constructor(owner: WorkoutRelationLoader, database: WodDatabase_Impl, tag: Int) : super(database, 0) {
        this.tag = tag
        this.owner = owner
    }

    /**
     * Returns the statement text for the current tag; bind must fill exactly the placeholders
     * counted here, in the same order.
     */
    override fun createQuery(): String {
        // The exercises statement in the else branch has 13 SET placeholders plus the WHERE id, 14
        // in all.
        return when (tag) {
            // 18 SET placeholders plus the WHERE id make 19. Since bind fills slots 1 and 19 from
            // entity.id, the id column is written back to the same value it is matched on.
            0 -> "UPDATE `workouts` SET `id` = ?,`date` = ?,`title` = ?,`blockIDStrings` = ?,`blockNames` = ?,`blockScoreKinds` = ?,`blockScoresJSON` = ?,`isSaved` = ?,`createdAt` = ?,`updatedAt` = ?,`clientTag` = ?,`notes` = ?,`repeatSeriesID` = ?,`sentByName` = ?,`sentFromGymName` = ?,`startedAt` = ?,`lastLoggedAt` = ?,`finishedAt` = ? WHERE `id` = ?"
            // 31 SET placeholders plus the WHERE id make 32, matching the final bindString(32,
            // entity.id).
            1 -> "UPDATE `workout_items` SET `id` = ?,`workoutId` = ?,`exerciseId` = ?,`section` = ?,`order` = ?,`sets` = ?,`reps` = ?,`repsTop` = ?,`weight` = ?,`weightPercent` = ?,`weightUnit` = ?,`weightMode` = ?,`repsMode` = ?,`durationSeconds` = ?,`notes` = ?,`groupID` = ?,`blockID` = ?,`restSeconds` = ?,`isCompleted` = ?,`isSkipped` = ?,`completedWeights` = ?,`completedReps` = ?,`completedLeftWeights` = ?,`completedRightWeights` = ?,`logsEachSide` = ?,`plannedSetReps` = ?,`plannedSetLoads` = ?,`exerciseNameSnapshot` = ?,`videoURLString` = ?,`memberNote` = ?,`weightWomen` = ? WHERE `id` = ?"
            else -> "UPDATE `exercises` SET `id` = ?,`name` = ?,`bodyParts` = ?,`equipment` = ?,`category` = ?,`kind` = ?,`thumbnailSystemImage` = ?,`defaultSets` = ?,`defaultReps` = ?,`defaultWeight` = ?,`isCustom` = ?,`videoURLString` = ?,`importedFromName` = ? WHERE `id` = ?"
        }
    }

    /**
     * entity arrives untyped, and each branch casts it to the type its tag expects, so a
     * mismatched entity throws ClassCastException before anything is bound. Indexes are 1-based
     * and must follow the column order of createQuery.
     */
    override fun bind(statement: BindableStatement, entity: Any?) {
        when (tag) {
            0 -> {
                val entity: WorkoutEntity = entity as WorkoutEntity
                statement.bindString(1, entity.id)
                statement.bindLong(2, entity.date)
                statement.bindString(3, entity.title)
                // The three string lists are each encoded with JsonConverters.stringsToString into
                // one text column; blockScoresJSON at slot 7 is already a string and is bound as
                // is.
                statement.bindString(
                    4,
                    JsonConverters.stringsToString(entity.blockIDStrings)
                )
                statement.bindString(5, JsonConverters.stringsToString(entity.blockNames))
                statement.bindString(
                    6,
                    JsonConverters.stringsToString(entity.blockScoreKinds)
                )
                statement.bindString(7, entity.blockScoresJSON)
                // isSaved is stored as integer 1 or 0; the readers in WorkoutRelationLoader decode
                // such integers with != 0.
                val tmp: Int = if (entity.isSaved) 1 else 0
                statement.bindLong(8, tmp.toLong())
                statement.bindLong(9, entity.createdAt)
                statement.bindLong(10, entity.updatedAt)
                statement.bindString(11, entity.clientTag)
                statement.bindString(12, entity.notes)
                // From here to slot 18, each nullable field is copied to a local and bound as SQL
                // NULL when null. For example, a workout not yet started binds NULL at 16, while a
                // finished one binds its finishedAt Long at 18.
                val _tmpRepeatSeriesID: String? = entity.repeatSeriesID
                if (_tmpRepeatSeriesID == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpRepeatSeriesID)
                }
                val _tmpSentByName: String? = entity.sentByName
                if (_tmpSentByName == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, _tmpSentByName)
                }
                val _tmpSentFromGymName: String? = entity.sentFromGymName
                if (_tmpSentFromGymName == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmpSentFromGymName)
                }
                val _tmpStartedAt: Long? = entity.startedAt
                if (_tmpStartedAt == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmpStartedAt)
                }
                val _tmpLastLoggedAt: Long? = entity.lastLoggedAt
                if (_tmpLastLoggedAt == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpLastLoggedAt)
                }
                val _tmpFinishedAt: Long? = entity.finishedAt
                if (_tmpFinishedAt == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpFinishedAt)
                }
                // Slot 19 is the WHERE id; when no row has that id, the UPDATE changes nothing.
                statement.bindString(19, entity.id)
            }

            1 -> {
                val entity: WorkoutItemEntity = entity as WorkoutItemEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.workoutId)
                // exerciseId may be null, which the relation loader reads back as an item with no
                // linked exercise.
                val _tmpExerciseId: String? = entity.exerciseId
                if (_tmpExerciseId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpExerciseId)
                }
                statement.bindString(4, entity.section)
                // Int fields are widened with toLong because integers are bound through bindLong.
                statement.bindLong(5, entity.order.toLong())
                statement.bindLong(6, entity.sets.toLong())
                statement.bindLong(7, entity.reps.toLong())
                val _tmpRepsTop: Int? = entity.repsTop
                if (_tmpRepsTop == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpRepsTop.toLong())
                }
                val _tmpWeight: Double? = entity.weight
                if (_tmpWeight == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, _tmpWeight)
                }
                val _tmpWeightPercent: Double? = entity.weightPercent
                if (_tmpWeightPercent == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, _tmpWeightPercent)
                }
                statement.bindString(11, entity.weightUnit)
                val _tmpWeightMode: String? = entity.weightMode
                if (_tmpWeightMode == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpWeightMode)
                }
                val _tmpRepsMode: String? = entity.repsMode
                if (_tmpRepsMode == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpRepsMode)
                }
                val _tmpDurationSeconds: Int? = entity.durationSeconds
                if (_tmpDurationSeconds == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpDurationSeconds.toLong())
                }
                statement.bindString(15, entity.notes)
                val _tmpGroupID: String? = entity.groupID
                if (_tmpGroupID == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmpGroupID)
                }
                val _tmpBlockID: String? = entity.blockID
                if (_tmpBlockID == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmpBlockID)
                }
                val _tmpRestSeconds: Int? = entity.restSeconds
                if (_tmpRestSeconds == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpRestSeconds.toLong())
                }
                // isCompleted and isSkipped become 1 or 0 at slots 19 and 20; for example, a
                // completed, not skipped item binds 1 and then 0.
                val _tmp: Int = if (entity.isCompleted) 1 else 0
                statement.bindLong(19, _tmp.toLong())
                val _tmp_1: Int = if (entity.isSkipped) 1 else 0
                statement.bindLong(20, _tmp_1.toLong())
                // Per-set lists are stored as JSON text: weights as doubles via doublesToString,
                // reps as ints via intsToString. WorkoutRelationLoader decodes them with the
                // matching stringTo converters.
                statement.bindString(
                    21,
                    JsonConverters.doublesToString(entity.completedWeights)
                )
                statement.bindString(
                    22,
                    JsonConverters.intsToString(entity.completedReps)
                )
                statement.bindString(
                    23,
                    JsonConverters.doublesToString(entity.completedLeftWeights)
                )
                statement.bindString(
                    24,
                    JsonConverters.doublesToString(entity.completedRightWeights)
                )
                // logsEachSide goes to slot 25 with the same 1/0 encoding.
                val _tmp_2: Int = if (entity.logsEachSide) 1 else 0
                statement.bindLong(25, _tmp_2.toLong())
                statement.bindString(
                    26,
                    JsonConverters.intsToString(entity.plannedSetReps)
                )
                statement.bindString(
                    27,
                    JsonConverters.doublesToString(entity.plannedSetLoads)
                )
                val _tmpExerciseNameSnapshot: String? = entity.exerciseNameSnapshot
                if (_tmpExerciseNameSnapshot == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _tmpExerciseNameSnapshot)
                }
                val _tmpVideoURLString: String? = entity.videoURLString
                if (_tmpVideoURLString == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, _tmpVideoURLString)
                }
                statement.bindString(30, entity.memberNote)
                val _tmpWeightWomen: Double? = entity.weightWomen
                if (_tmpWeightWomen == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindDouble(31, _tmpWeightWomen)
                }
                // Slot 32 is the WHERE id.
                statement.bindString(32, entity.id)
            }

            else -> {
                // The exercises branch, reached for tag 2 and for any tag other than 0 and 1.
                val entity: ExerciseEntity = entity as ExerciseEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.name)
                // bodyParts becomes one text column via bodyPartsToString; the loader reverses it
                // with stringToBodyParts.
                statement.bindString(
                    3,
                    JsonConverters.bodyPartsToString(entity.bodyParts)
                )
                // Equipment, category and kind are stored through their raw property; the loader
                // rebuilds them with stringToEquipment, stringToExerciseCategory and
                // stringToExerciseKind.
                statement.bindString(4, entity.equipment.raw)
                statement.bindString(5, entity.category.raw)
                statement.bindString(6, entity.kind.raw)
                statement.bindString(7, entity.thumbnailSystemImage)
                statement.bindLong(8, entity.defaultSets.toLong())
                statement.bindLong(9, entity.defaultReps.toLong())
                // Only defaultWeight, videoURLString and importedFromName may be NULL here; every
                // other column in this branch is bound unconditionally.
                val _tmpDefaultWeight: Double? = entity.defaultWeight
                if (_tmpDefaultWeight == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, _tmpDefaultWeight)
                }
                // isCustom is stored at slot 11 as 1 or 0.
                val _tmp_3: Int = if (entity.isCustom) 1 else 0
                statement.bindLong(11, _tmp_3.toLong())
                val _tmpVideoURLString_1: String? = entity.videoURLString
                if (_tmpVideoURLString_1 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpVideoURLString_1)
                }
                val _tmpImportedFromName: String? = entity.importedFromName
                if (_tmpImportedFromName == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpImportedFromName)
                }
                // Slot 14 is the WHERE id.
                statement.bindString(14, entity.id)
            }
        }
    }
}
