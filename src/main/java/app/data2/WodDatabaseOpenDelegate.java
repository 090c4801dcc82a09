/*
 * Tells Room how to build, open, migrate and check the workout database at schema version 3.
 * createAllTables lays out five tables with their indexes and records an identity hash, onOpen
 * binds the connection to the database object, enables foreign keys and starts change tracking,
 * and onValidateSchema reads each table back and compares it with a hand-built expected
 * description. Each of dropAllTables, onCreate and onOpen also fetches its list of callbacks from
 * the database object and throws if that list has any entry.
 */
package app.data2;

import androidx.room.util.DBUtil;
import com.ralnodor.app.data.db.WodDatabase_Impl;
import errors.CallbackErrors;
import schema.TableColumn;
import schema.TableForeignKey;
import schema.TableIndex;
import schema.TableSchema;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Room's open helper calls these hooks at fixed points in the database's life; createAllTables and
 * dropAllTables issue raw SQL on the connection they are handed, and the other hooks also read or
 * update the database object kept below.
 */
public final class WodDatabaseOpenDelegate extends androidx.room.RoomOpenHelper.Delegate {
    /**
     * The database object whose callback lists are checked, whose connection is set in onOpen and
     * whose invalidation tracker is started there.
     */
    public final WodDatabase_Impl database;

    public WodDatabaseOpenDelegate(WodDatabase_Impl wodDatabase_Impl) {
        // Passes 3 to Room's delegate as the schema version that the CREATE statements and the
        // expected schema below describe, so the three need to change together.
        super(3);
        this.database = wodDatabase_Impl;
    }

    @Override // androidx.room.u_2
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running this against a database that already
        // holds some of these tables or indexes skips them instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercises` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `bodyParts` TEXT NOT NULL, `equipment` TEXT NOT NULL, `category` TEXT NOT NULL, `kind` TEXT NOT NULL, `thumbnailSystemImage` TEXT NOT NULL, `defaultSets` INTEGER NOT NULL, `defaultReps` INTEGER NOT NULL, `defaultWeight` REAL, `isCustom` INTEGER NOT NULL, `videoURLString` TEXT, `importedFromName` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_exercises_name` ON `exercises` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `workouts` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, `title` TEXT NOT NULL, `blockIDStrings` TEXT NOT NULL, `blockNames` TEXT NOT NULL, `blockScoreKinds` TEXT NOT NULL, `blockScoresJSON` TEXT NOT NULL, `isSaved` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `clientTag` TEXT NOT NULL, `notes` TEXT NOT NULL, `repeatSeriesID` TEXT, `sentByName` TEXT, `sentFromGymName` TEXT, `startedAt` INTEGER, `lastLoggedAt` INTEGER, `finishedAt` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workouts_date` ON `workouts` (`date`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workouts_isSaved` ON `workouts` (`isSaved`)");
        // Items and superset groups reference workouts with ON DELETE CASCADE, so deleting a
        // workout row also removes its items and groups, but SQLite enforces this only on
        // connections where onOpen has turned foreign keys on. The DEFAULT clause on memberNote is
        // mirrored by the default text passed for that column in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workout_items` (`id` TEXT NOT NULL, `workoutId` TEXT NOT NULL, `exerciseId` TEXT, `section` TEXT NOT NULL, `order` INTEGER NOT NULL, `sets` INTEGER NOT NULL, `reps` INTEGER NOT NULL, `repsTop` INTEGER, `weight` REAL, `weightPercent` REAL, `weightUnit` TEXT NOT NULL, `weightMode` TEXT, `repsMode` TEXT, `durationSeconds` INTEGER, `notes` TEXT NOT NULL, `groupID` TEXT, `blockID` TEXT, `restSeconds` INTEGER, `isCompleted` INTEGER NOT NULL, `isSkipped` INTEGER NOT NULL, `completedWeights` TEXT NOT NULL, `completedReps` TEXT NOT NULL, `completedLeftWeights` TEXT NOT NULL, `completedRightWeights` TEXT NOT NULL, `logsEachSide` INTEGER NOT NULL, `plannedSetReps` TEXT NOT NULL, `plannedSetLoads` TEXT NOT NULL, `exerciseNameSnapshot` TEXT, `videoURLString` TEXT, `memberNote` TEXT NOT NULL DEFAULT '', `weightWomen` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`workoutId`) REFERENCES `workouts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workout_items_workoutId` ON `workout_items` (`workoutId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workout_items_exerciseId` ON `workout_items` (`exerciseId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `superset_groups` (`id` TEXT NOT NULL, `workoutId` TEXT NOT NULL, `order` INTEGER NOT NULL, `blockID` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`workoutId`) REFERENCES `workouts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_superset_groups_workoutId` ON `superset_groups` (`workoutId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `personal_records` (`id` TEXT NOT NULL, `exerciseId` TEXT NOT NULL, `exerciseName` TEXT NOT NULL, `oneRepMax` REAL, `twoRepMax` REAL, `threeRepMax` REAL, `fiveRepMax` REAL, `unit` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_personal_records_exerciseId` ON `personal_records` (`exerciseId`)");
        // Room keeps its bookkeeping in room_master_table; INSERT OR REPLACE on the fixed key 42
        // makes a rerun overwrite the single row instead of adding another, and the stored
        // identity hash is what Room compares on later opens to detect a changed schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7562cd2b3d11d98277827659bc4e4db')");
    }

    @Override // androidx.room.u_2
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the five entity tables and leaves room_master_table; SQLite removes each
        // table's indexes along with the table, so they need no separate statements.
        db.execSQL("DROP TABLE IF EXISTS `exercises`");
        db.execSQL("DROP TABLE IF EXISTS `workouts`");
        db.execSQL("DROP TABLE IF EXISTS `workout_items`");
        db.execSQL("DROP TABLE IF EXISTS `superset_groups`");
        db.execSQL("DROP TABLE IF EXISTS `personal_records`");
        // This delegate admits no callbacks: a null list or an empty one passes, while a list with
        // any entry makes unexpectedCallback build an exception that is thrown, so registering a
        // drop callback makes this method fail after the tables are already gone.
        List list = WodDatabase_Impl.getDropCallbacks(this.database);
        if (list != null) {
            Iterator iterator = list.iterator();
            if (iterator.hasNext()) {
                throw CallbackErrors.unexpectedCallback(iterator);
            }
        }
    }

    @Override // androidx.room.u_2
    public final void onCreate(SupportSQLiteDatabase db) {
        // Same check for create callbacks; Room calls this after createAllTables, so a non-empty
        // list fails the first open after the tables are made.
        List list = WodDatabase_Impl.getCreateCallbacks(this.database);
        if (list != null) {
            Iterator iterator = list.iterator();
            if (iterator.hasNext()) {
                throw CallbackErrors.unexpectedCallback(iterator);
            }
        }
    }

    @Override // androidx.room.u_2
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored on the database object first, then foreign-key enforcement is
        // switched on, because SQLite leaves it off for each new connection and the cascades
        // declared in createAllTables depend on it; the invalidation tracker is initialised on
        // that same connection afterwards.
        WodDatabase_Impl.setDatabase(this.database, db);
        db.execSQL("PRAGMA foreign_keys = ON");
        this.database.internalInitInvalidationTracker(db);
        // Open callbacks are checked last, so a non-empty list throws after the connection is
        // already configured.
        List list = WodDatabase_Impl.getOpenCallbacks(this.database);
        if (list != null) {
            Iterator iterator = list.iterator();
            if (iterator.hasNext()) {
                throw CallbackErrors.unexpectedCallback(iterator);
            }
        }
    }

    @Override // androidx.room.u_2
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override // androidx.room.u_2
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes the triggers Room uses to keep full-text-search tables in sync, before any
        // migration alters tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Checks the five tables in a fixed order (exercises, workouts, workout_items,
     * superset_groups, personal_records) and returns at the first mismatch, so a failure names
     * just one table even if several differ. For each table it builds the expected columns,
     * foreign keys and indexes, reads the live table with TableSchema.read and compares the two
     * with equals.
     */
    @Override // androidx.room.u_2
    public final androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Initial capacity equals the column count (13 here, then 18, 31, 4 and 9 for the later
        // tables); it is only a sizing hint, so adding a column without changing it still works.
        HashMap hashMap = new HashMap(13);
        // In every entry the boolean is true exactly for the columns declared NOT NULL in
        // createAllTables, and the second argument is 1 only for the id primary key; a column
        // added to a CREATE statement needs a matching entry here.
        hashMap.put("id", new TableColumn("id", 1, 1, "TEXT", true, null));
        hashMap.put("name", new TableColumn("name", 0, 1, "TEXT", true, null));
        hashMap.put("bodyParts", new TableColumn("bodyParts", 0, 1, "TEXT", true, null));
        hashMap.put("equipment", new TableColumn("equipment", 0, 1, "TEXT", true, null));
        hashMap.put("category", new TableColumn("category", 0, 1, "TEXT", true, null));
        hashMap.put("kind", new TableColumn("kind", 0, 1, "TEXT", true, null));
        hashMap.put("thumbnailSystemImage", new TableColumn("thumbnailSystemImage", 0, 1, "TEXT", true, null));
        hashMap.put("defaultSets", new TableColumn("defaultSets", 0, 1, "INTEGER", true, null));
        hashMap.put("defaultReps", new TableColumn("defaultReps", 0, 1, "INTEGER", true, null));
        hashMap.put("defaultWeight", new TableColumn("defaultWeight", 0, 1, "REAL", false, null));
        hashMap.put("isCustom", new TableColumn("isCustom", 0, 1, "INTEGER", true, null));
        hashMap.put("videoURLString", new TableColumn("videoURLString", 0, 1, "TEXT", false, null));
        hashMap.put("importedFromName", new TableColumn("importedFromName", 0, 1, "TEXT", false, null));
        // exercises declares no foreign keys, so its set is empty; each index entry repeats the
        // index name and column used in createAllTables.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        hashSet2.add(new TableIndex("index_exercises_name", Arrays.asList("name"), Arrays.asList("ASC"), false));
        TableSchema expectedExercises = new TableSchema("exercises", hashMap, hashSet, hashSet2);
        TableSchema foundExercises = TableSchema.read(db, "exercises");
        // On mismatch the result carries both descriptions as text under Expected and Found,
        // prefixed with the table and entity class name, which shows exactly how the live table
        // differs from these definitions.
        if (!expectedExercises.equals(foundExercises)) {
            return new androidx.room.RoomOpenHelper.ValidationResult(false, "exercises(com.ralnodor.app.data.db.ExerciseEntity).\n Expected:\n" + expectedExercises + "\n Found:\n" + foundExercises);
        }
        HashMap hashMap2 = new HashMap(18);
        hashMap2.put("id", new TableColumn("id", 1, 1, "TEXT", true, null));
        hashMap2.put("date", new TableColumn("date", 0, 1, "INTEGER", true, null));
        hashMap2.put("title", new TableColumn("title", 0, 1, "TEXT", true, null));
        hashMap2.put("blockIDStrings", new TableColumn("blockIDStrings", 0, 1, "TEXT", true, null));
        hashMap2.put("blockNames", new TableColumn("blockNames", 0, 1, "TEXT", true, null));
        hashMap2.put("blockScoreKinds", new TableColumn("blockScoreKinds", 0, 1, "TEXT", true, null));
        hashMap2.put("blockScoresJSON", new TableColumn("blockScoresJSON", 0, 1, "TEXT", true, null));
        hashMap2.put("isSaved", new TableColumn("isSaved", 0, 1, "INTEGER", true, null));
        hashMap2.put("createdAt", new TableColumn("createdAt", 0, 1, "INTEGER", true, null));
        hashMap2.put("updatedAt", new TableColumn("updatedAt", 0, 1, "INTEGER", true, null));
        hashMap2.put("clientTag", new TableColumn("clientTag", 0, 1, "TEXT", true, null));
        hashMap2.put("notes", new TableColumn("notes", 0, 1, "TEXT", true, null));
        hashMap2.put("repeatSeriesID", new TableColumn("repeatSeriesID", 0, 1, "TEXT", false, null));
        hashMap2.put("sentByName", new TableColumn("sentByName", 0, 1, "TEXT", false, null));
        hashMap2.put("sentFromGymName", new TableColumn("sentFromGymName", 0, 1, "TEXT", false, null));
        hashMap2.put("startedAt", new TableColumn("startedAt", 0, 1, "INTEGER", false, null));
        hashMap2.put("lastLoggedAt", new TableColumn("lastLoggedAt", 0, 1, "INTEGER", false, null));
        hashMap2.put("finishedAt", new TableColumn("finishedAt", 0, 1, "INTEGER", false, null));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(2);
        hashSet4.add(new TableIndex("index_workouts_date", Arrays.asList("date"), Arrays.asList("ASC"), false));
        hashSet4.add(new TableIndex("index_workouts_isSaved", Arrays.asList("isSaved"), Arrays.asList("ASC"), false));
        TableSchema expectedWorkouts = new TableSchema("workouts", hashMap2, hashSet3, hashSet4);
        TableSchema foundWorkouts = TableSchema.read(db, "workouts");
        if (!expectedWorkouts.equals(foundWorkouts)) {
            return new androidx.room.RoomOpenHelper.ValidationResult(false, "workouts(com.ralnodor.app.data.db.WorkoutEntity).\n Expected:\n" + expectedWorkouts + "\n Found:\n" + foundWorkouts);
        }
        // memberNote below is the only column in any of the five tables given a default value
        // instead of null, matching its DEFAULT clause.
        HashMap hashMap3 = new HashMap(31);
        hashMap3.put("id", new TableColumn("id", 1, 1, "TEXT", true, null));
        hashMap3.put("workoutId", new TableColumn("workoutId", 0, 1, "TEXT", true, null));
        hashMap3.put("exerciseId", new TableColumn("exerciseId", 0, 1, "TEXT", false, null));
        hashMap3.put("section", new TableColumn("section", 0, 1, "TEXT", true, null));
        hashMap3.put("order", new TableColumn("order", 0, 1, "INTEGER", true, null));
        hashMap3.put("sets", new TableColumn("sets", 0, 1, "INTEGER", true, null));
        hashMap3.put("reps", new TableColumn("reps", 0, 1, "INTEGER", true, null));
        hashMap3.put("repsTop", new TableColumn("repsTop", 0, 1, "INTEGER", false, null));
        hashMap3.put("weight", new TableColumn("weight", 0, 1, "REAL", false, null));
        hashMap3.put("weightPercent", new TableColumn("weightPercent", 0, 1, "REAL", false, null));
        hashMap3.put("weightUnit", new TableColumn("weightUnit", 0, 1, "TEXT", true, null));
        hashMap3.put("weightMode", new TableColumn("weightMode", 0, 1, "TEXT", false, null));
        hashMap3.put("repsMode", new TableColumn("repsMode", 0, 1, "TEXT", false, null));
        hashMap3.put("durationSeconds", new TableColumn("durationSeconds", 0, 1, "INTEGER", false, null));
        hashMap3.put("notes", new TableColumn("notes", 0, 1, "TEXT", true, null));
        hashMap3.put("groupID", new TableColumn("groupID", 0, 1, "TEXT", false, null));
        hashMap3.put("blockID", new TableColumn("blockID", 0, 1, "TEXT", false, null));
        hashMap3.put("restSeconds", new TableColumn("restSeconds", 0, 1, "INTEGER", false, null));
        hashMap3.put("isCompleted", new TableColumn("isCompleted", 0, 1, "INTEGER", true, null));
        hashMap3.put("isSkipped", new TableColumn("isSkipped", 0, 1, "INTEGER", true, null));
        hashMap3.put("completedWeights", new TableColumn("completedWeights", 0, 1, "TEXT", true, null));
        hashMap3.put("completedReps", new TableColumn("completedReps", 0, 1, "TEXT", true, null));
        hashMap3.put("completedLeftWeights", new TableColumn("completedLeftWeights", 0, 1, "TEXT", true, null));
        hashMap3.put("completedRightWeights", new TableColumn("completedRightWeights", 0, 1, "TEXT", true, null));
        hashMap3.put("logsEachSide", new TableColumn("logsEachSide", 0, 1, "INTEGER", true, null));
        hashMap3.put("plannedSetReps", new TableColumn("plannedSetReps", 0, 1, "TEXT", true, null));
        hashMap3.put("plannedSetLoads", new TableColumn("plannedSetLoads", 0, 1, "TEXT", true, null));
        hashMap3.put("exerciseNameSnapshot", new TableColumn("exerciseNameSnapshot", 0, 1, "TEXT", false, null));
        hashMap3.put("videoURLString", new TableColumn("videoURLString", 0, 1, "TEXT", false, null));
        hashMap3.put("memberNote", new TableColumn("memberNote", 0, 1, "TEXT", true, "''"));
        hashMap3.put("weightWomen", new TableColumn("weightWomen", 0, 1, "REAL", false, null));
        HashSet hashSet5 = new HashSet(1);
        // Mirrors FOREIGN KEY(workoutId) REFERENCES workouts(id) ON UPDATE NO ACTION ON DELETE
        // CASCADE, with the delete action given first and the update action second.
        hashSet5.add(new TableForeignKey("workouts", "CASCADE", "NO ACTION", Arrays.asList("workoutId"), Arrays.asList("id")));
        HashSet hashSet6 = new HashSet(2);
        hashSet6.add(new TableIndex("index_workout_items_workoutId", Arrays.asList("workoutId"), Arrays.asList("ASC"), false));
        hashSet6.add(new TableIndex("index_workout_items_exerciseId", Arrays.asList("exerciseId"), Arrays.asList("ASC"), false));
        TableSchema expectedItems = new TableSchema("workout_items", hashMap3, hashSet5, hashSet6);
        TableSchema foundItems = TableSchema.read(db, "workout_items");
        if (!expectedItems.equals(foundItems)) {
            return new androidx.room.RoomOpenHelper.ValidationResult(false, "workout_items(com.ralnodor.app.data.db.WorkoutItemEntity).\n Expected:\n" + expectedItems + "\n Found:\n" + foundItems);
        }
        HashMap hashMap4 = new HashMap(4);
        hashMap4.put("id", new TableColumn("id", 1, 1, "TEXT", true, null));
        hashMap4.put("workoutId", new TableColumn("workoutId", 0, 1, "TEXT", true, null));
        hashMap4.put("order", new TableColumn("order", 0, 1, "INTEGER", true, null));
        hashMap4.put("blockID", new TableColumn("blockID", 0, 1, "TEXT", false, null));
        HashSet hashSet7 = new HashSet(1);
        // superset_groups carries the same cascading key to workouts as workout_items.
        hashSet7.add(new TableForeignKey("workouts", "CASCADE", "NO ACTION", Arrays.asList("workoutId"), Arrays.asList("id")));
        HashSet hashSet8 = new HashSet(1);
        hashSet8.add(new TableIndex("index_superset_groups_workoutId", Arrays.asList("workoutId"), Arrays.asList("ASC"), false));
        TableSchema expectedGroups = new TableSchema("superset_groups", hashMap4, hashSet7, hashSet8);
        TableSchema foundGroups = TableSchema.read(db, "superset_groups");
        if (!expectedGroups.equals(foundGroups)) {
            return new androidx.room.RoomOpenHelper.ValidationResult(false, "superset_groups(com.ralnodor.app.data.db.SupersetGroupEntity).\n Expected:\n" + expectedGroups + "\n Found:\n" + foundGroups);
        }
        HashMap hashMap5 = new HashMap(9);
        hashMap5.put("id", new TableColumn("id", 1, 1, "TEXT", true, null));
        // personal_records.exerciseId is indexed but has no foreign key to exercises, so deleting
        // an exercise leaves its records in place.
        hashMap5.put("exerciseId", new TableColumn("exerciseId", 0, 1, "TEXT", true, null));
        hashMap5.put("exerciseName", new TableColumn("exerciseName", 0, 1, "TEXT", true, null));
        hashMap5.put("oneRepMax", new TableColumn("oneRepMax", 0, 1, "REAL", false, null));
        hashMap5.put("twoRepMax", new TableColumn("twoRepMax", 0, 1, "REAL", false, null));
        hashMap5.put("threeRepMax", new TableColumn("threeRepMax", 0, 1, "REAL", false, null));
        hashMap5.put("fiveRepMax", new TableColumn("fiveRepMax", 0, 1, "REAL", false, null));
        hashMap5.put("unit", new TableColumn("unit", 0, 1, "TEXT", true, null));
        hashMap5.put("updatedAt", new TableColumn("updatedAt", 0, 1, "INTEGER", true, null));
        HashSet hashSet9 = new HashSet(0);
        HashSet hashSet10 = new HashSet(1);
        hashSet10.add(new TableIndex("index_personal_records_exerciseId", Arrays.asList("exerciseId"), Arrays.asList("ASC"), false));
        TableSchema expectedRecords = new TableSchema("personal_records", hashMap5, hashSet9, hashSet10);
        TableSchema foundRecords = TableSchema.read(db, "personal_records");
        if (!expectedRecords.equals(foundRecords)) {
            return new androidx.room.RoomOpenHelper.ValidationResult(false, "personal_records(com.ralnodor.app.data.db.PersonalRecordEntity).\n Expected:\n" + expectedRecords + "\n Found:\n" + foundRecords);
        }
        // Reached only when all five tables matched; success carries a null message.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
    }
}
