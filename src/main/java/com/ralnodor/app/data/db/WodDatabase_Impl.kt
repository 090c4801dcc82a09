/*
 * Concrete Room database behind WodDatabase. It wires WodDatabaseOpenDelegate into a
 * RoomOpenHelper, registers the same five table names with both the invalidation tracker and the
 * clear routine, and hands out lazily created DAO instances. The companion's static callback and
 * connection accessors return null or do nothing.
 */
package com.ralnodor.app.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data2.AppHooks
import app.data2.ExerciseDao
import app.data2.WodDatabaseOpenDelegate
import app.data2.WorkoutRelationLoader

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class WodDatabase_Impl : WodDatabase() {
  /**
   * This backs exerciseDao(). kotlin.lazy builds one ExerciseDao on first use and returns that
   * same instance afterwards.
   */
  private val _workoutDao: Lazy<ExerciseDao> = kotlin.lazy {
    ExerciseDao(this)
  }

  /**
   * This backs workoutDao() in the same lazy, single-instance way.
   */
  private val _supersetGroupDao: Lazy<WorkoutRelationLoader> = kotlin.lazy {
    WorkoutRelationLoader(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper checks the two strings against what the database file records on open, and
    // the delegate supplies the create and validate steps.
    val _openCallback = RoomOpenHelper(config, WodDatabaseOpenDelegate(this), "c7562cd2b3d11d98277827659bc4e4db", "bd7b1f7de3bc228f102215e15ce5e748")
    // The final false keeps the database out of the no-backup directory.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    // The !! throws if the configuration carries no open-helper factory.
    return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // These names must match the entities' tableName values, or change notifications for a
    // mismatched table are lost. The empty maps mean there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "exercises", "workouts", "workout_items", "superset_groups", "personal_records")
  }

  public override fun clearAllTables() {
    // The false argument tells Room there are no foreign keys to suspend while every row is
    // deleted.
    super.performClear(false, "exercises","workouts","workout_items","superset_groups","personal_records")
  }

  /**
   * Each listed class declares that it needs no type converters.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ExerciseDao::class.java, emptyList())
    _typeConvertersMap.put(WorkoutRelationLoader::class.java, emptyList())
    _typeConvertersMap.put(AppHooks::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Both auto-migration methods return empty collections, so Room performs no automatic schema
   * upgrades.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun exerciseDao(): ExerciseDao = _workoutDao.value

  public override fun workoutDao(): WorkoutRelationLoader = _supersetGroupDao.value

  // Open-delegate access to what RoomDatabase keeps protected (the delegate is a separate class).
  public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
    super.internalInitInvalidationTracker(db)
  }

  // Room 2.8 runs the builder's callbacks and keeps the open connection itself; the fields the
  // generated code read (mCallbacks, mDatabase) are always null there, so these hand back none.
  companion object {
    @JvmStatic
    fun getCreateCallbacks(database: WodDatabase_Impl): List<RoomDatabase.Callback>? = null

    @JvmStatic
    fun getOpenCallbacks(database: WodDatabase_Impl): List<RoomDatabase.Callback>? = null

    @JvmStatic
    fun getDropCallbacks(database: WodDatabase_Impl): List<RoomDatabase.Callback>? = null

    /**
     * Both arguments are ignored, so no connection is stored here.
     */
    @JvmStatic
    fun setDatabase(database: WodDatabase_Impl, db: SupportSQLiteDatabase) {
    }
  }
}
