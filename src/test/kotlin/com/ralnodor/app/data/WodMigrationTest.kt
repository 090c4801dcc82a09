/*
 * Checks the Room migrations of WodDatabase. One test writes a version 1 database by hand with raw
 * SQLite, opens it through Room with MIGRATION_1_2 and MIGRATION_2_3, and reads a row back through
 * WorkoutRepository. The other opens a file marked version 1 with no migrations and expects Room
 * to refuse it with an IllegalStateException. The hand-written tables, columns and indices must
 * match what version 1 held, because the migrations run against them and Room validates the
 * resulting schema.
 */
package com.ralnodor.app.data

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.repo.WorkoutRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WodMigrationTest {
    @Test
    fun aVersionOneDatabaseUpgradesAndKeepsItsRows() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The file sits in the app's database folder, so Room's builder finds it by the bare name.
        val file = context.getDatabasePath("wod-v1.db")
        // The databases folder may not exist yet, and the raw SQLite open needs it.
        file.parentFile!!.mkdirs()
        // Version 1: workout_items without repsTop, memberNote and weightWomen.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `exercises` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `bodyParts` TEXT NOT NULL, `equipment` TEXT NOT NULL, `category` TEXT NOT NULL, `kind` TEXT NOT NULL, `thumbnailSystemImage` TEXT NOT NULL, `defaultSets` INTEGER NOT NULL, `defaultReps` INTEGER NOT NULL, `defaultWeight` REAL, `isCustom` INTEGER NOT NULL, `videoURLString` TEXT, `importedFromName` TEXT, PRIMARY KEY(`id`))")
            // Indices are created as well, because Room compares them with its expected schema
            // after migrating.
            db.execSQL("CREATE INDEX `index_exercises_name` ON `exercises` (`name`)")
            db.execSQL("CREATE TABLE `workouts` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, `title` TEXT NOT NULL, `blockIDStrings` TEXT NOT NULL, `blockNames` TEXT NOT NULL, `blockScoreKinds` TEXT NOT NULL, `blockScoresJSON` TEXT NOT NULL, `isSaved` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `clientTag` TEXT NOT NULL, `notes` TEXT NOT NULL, `repeatSeriesID` TEXT, `sentByName` TEXT, `sentFromGymName` TEXT, `startedAt` INTEGER, `lastLoggedAt` INTEGER, `finishedAt` INTEGER, PRIMARY KEY(`id`))")
            db.execSQL("CREATE INDEX `index_workouts_date` ON `workouts` (`date`)")
            db.execSQL("CREATE INDEX `index_workouts_isSaved` ON `workouts` (`isSaved`)")
            db.execSQL("CREATE TABLE `workout_items` (`id` TEXT NOT NULL, `workoutId` TEXT NOT NULL, `exerciseId` TEXT, `section` TEXT NOT NULL, `order` INTEGER NOT NULL, `sets` INTEGER NOT NULL, `reps` INTEGER NOT NULL, `weight` REAL, `weightPercent` REAL, `weightUnit` TEXT NOT NULL, `weightMode` TEXT, `repsMode` TEXT, `durationSeconds` INTEGER, `notes` TEXT NOT NULL, `groupID` TEXT, `blockID` TEXT, `restSeconds` INTEGER, `isCompleted` INTEGER NOT NULL, `isSkipped` INTEGER NOT NULL, `completedWeights` TEXT NOT NULL, `completedReps` TEXT NOT NULL, `completedLeftWeights` TEXT NOT NULL, `completedRightWeights` TEXT NOT NULL, `logsEachSide` INTEGER NOT NULL, `plannedSetReps` TEXT NOT NULL, `plannedSetLoads` TEXT NOT NULL, `exerciseNameSnapshot` TEXT, `videoURLString` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`workoutId`) REFERENCES `workouts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX `index_workout_items_workoutId` ON `workout_items` (`workoutId`)")
            db.execSQL("CREATE INDEX `index_workout_items_exerciseId` ON `workout_items` (`exerciseId`)")
            db.execSQL("CREATE TABLE `superset_groups` (`id` TEXT NOT NULL, `workoutId` TEXT NOT NULL, `order` INTEGER NOT NULL, `blockID` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`workoutId`) REFERENCES `workouts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX `index_superset_groups_workoutId` ON `superset_groups` (`workoutId`)")
            db.execSQL("CREATE TABLE `personal_records` (`id` TEXT NOT NULL, `exerciseId` TEXT NOT NULL, `exerciseName` TEXT NOT NULL, `oneRepMax` REAL, `twoRepMax` REAL, `threeRepMax` REAL, `fiveRepMax` REAL, `unit` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE INDEX `index_personal_records_exerciseId` ON `personal_records` (`exerciseId`)")
            // The INSERT lists no columns, so its values follow the column order of the CREATE
            // statement: workout w1 titled Old.
            db.execSQL("INSERT INTO workouts VALUES ('w1', 20000, 'Old', '[]', '[]', '[]', '', 1, 0, 0, '', '', NULL, NULL, NULL, NULL, NULL, NULL)")
            // One item for w1 with 3 sets, 8 reps and a weight of 60.0, the values checked after
            // migration.
            db.execSQL("INSERT INTO workout_items VALUES ('i1', 'w1', NULL, 'main', 0, 3, 8, 60.0, NULL, 'kg', 'weighted', 'reps', NULL, '', NULL, NULL, NULL, 0, 0, '[]', '[]', '[]', '[]', 0, '[]', '[]', 'Row', NULL)")
            // Setting user_version to 1 tells Room which migrations to run, and use closes the
            // connection before Room opens the file.
            db.version = 1
        }

        // Both steps are supplied so the chain runs from 1 through 2 to 3; with a step missing,
        // Room would find no path.
        val room = Room.databaseBuilder(context, WodDatabase::class.java, "wod-v1.db")
            .addMigrations(WodDatabase.MIGRATION_1_2, WodDatabase.MIGRATION_2_3)
            .build()
        // Room opens and migrates only on first access, which here is the repository's query.
        try {
            // single() fails unless exactly one item came through the migration.
            val item = WorkoutRepository(room).getWorkoutById("w1")!!.items.single().item
            // The added memberNote column reads as empty, while repsTop and weightWomen read as
            // null for the migrated row.
            assertEquals("", item.memberNote)
            assertNull(item.repsTop)
            assertNull(item.weightWomen)
            // Columns that existed in version 1 keep their inserted values.
            assertEquals(listOf(8, 60.0), listOf(item.reps, item.weight))
        } finally {
            // The database is closed even when an assertion fails.
            room.close()
        }
    }

    /**
     * Room throws IllegalStateException when no migration path leads from the file's version,
     * unless destructive fallback is turned on.
     */
    @Test(expected = IllegalStateException::class)
    fun withoutTheMigrationsAnOldDatabaseIsRefused() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath("wod-old.db")
        file.parentFile!!.mkdirs()
        // An empty database marked version 1 is enough to need a migration.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.version = 1 }
        val room = Room.databaseBuilder(context, WodDatabase::class.java, "wod-old.db").build()
        try {
            // Asking for the writable database forces Room to open the file, which is when the
            // missing migration is detected.
            room.openHelper.writableDatabase
        } finally {
            room.close()
        }
    }
}
