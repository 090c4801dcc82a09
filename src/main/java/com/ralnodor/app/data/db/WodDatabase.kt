/*
 * Declares the Room database over five entity tables at schema version 3, with no exported schema.
 * The workoutDao() accessor returns a WorkoutRelationLoader rather than a workout-named type.
 */
package com.ralnodor.app.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data2.ExerciseDao
import app.data2.WodMigration
import app.data2.WorkoutRelationLoader

@Database(
    entities = [ExerciseEntity::class, WorkoutEntity::class, WorkoutItemEntity::class, SupersetGroupEntity::class, PersonalRecordEntity::class],
    version = 3,
    exportSchema = false
)
abstract class WodDatabase : RoomDatabase() {
    abstract fun exerciseDao(): ExerciseDao
    abstract fun workoutDao(): WorkoutRelationLoader

    companion object {
        @JvmField
        val MIGRATION_1_2 = WodMigration(1, 2, 0)

        @JvmField
        val MIGRATION_2_3 = WodMigration(2, 3, 1)
    }
}
