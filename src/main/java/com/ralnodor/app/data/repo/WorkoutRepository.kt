package com.ralnodor.app.data.repo

import androidx.room.withTransaction
import app.data2.WorkoutFull
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.feature.calendar.CalendarActions
import com.ralnodor.app.feature.calendar.deleteSeriesToTrash
import com.ralnodor.app.feature.calendar.deleteToTrash
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

class WorkoutRepository(val db: WodDatabase) {

    fun observeSavedWorkouts(): Flow<List<WorkoutFull>> = db.workoutDao().observeSavedWorkouts()

    /** The calendar's entries: the saved workouts. */
    fun observeEvents(): Flow<List<WorkoutFull>> = observeSavedWorkouts()

    suspend fun getWorkoutById(id: String): WorkoutFull? = db.workoutDao().getWorkoutWithItems(id)

    suspend fun getWorkout(id: String): WorkoutFull? = getWorkoutById(id)

    fun observeWorkout(id: String): Flow<WorkoutFull?> = db.workoutDao().observeWorkoutWithItems(id)

    fun observeWorkoutsByDate(day: LocalDate): Flow<List<WorkoutFull>> =
        db.workoutDao().observeWorkoutsByDate(day.toEpochDay())

    suspend fun saveWorkout(workout: WorkoutEntity) = db.workoutDao().upsertWorkout(workout)

    suspend fun saveFull(
        workout: WorkoutEntity,
        items: List<WorkoutItemEntity>,
        groups: List<SupersetGroupEntity>,
    ) {
        // Workout, groups and items commit together; a failure in any upsert leaves none of them
        // saved.
        db.withTransaction {
            // Writes run workout, then groups, then items; keep this order so earlier rows exist
            // before later ones.
            db.workoutDao().upsertWorkout(workout)
            db.workoutDao().upsertGroups(groups)
            db.workoutDao().upsertItems(items)
        }
    }

    suspend fun deleteWorkout(id: String) = db.workoutDao().deleteWorkout(id)

    /** Puts a trashed workout back with its items and groups. */
    suspend fun restoreWorkout(
        workout: WorkoutEntity,
        items: List<WorkoutItemEntity>,
        groups: List<SupersetGroupEntity>,
    ) = saveFull(workout, items, groups)

    suspend fun getSavedWorkouts(): List<WorkoutFull> = db.workoutDao().getSavedWorkouts()

    /** The history PR comparisons read: the saved workouts. */
    suspend fun finishedWorkouts(): List<WorkoutFull> = getSavedWorkouts()

    // The names the calendar, program, social and gym screens use for the calls above.

    /** The saved workouts, as the screens observe them. */
    fun observeAll(): Flow<List<WorkoutFull>> = observeSavedWorkouts()

    fun observe(): Flow<List<WorkoutFull>> = observeSavedWorkouts()

    /** The calendar's entries: the saved workouts. */
    fun observeEntries(): Flow<List<WorkoutFull>> = observeSavedWorkouts()

    /** The saved workouts the builder offers to copy from; it orders them by creation itself. */
    fun recentWorkouts(): Flow<List<WorkoutFull>> = observeSavedWorkouts()

    /** The sessions an exercise's history is read from: the saved workouts. */
    fun observeSessions(): Flow<List<WorkoutFull>> = observeSavedWorkouts()

    suspend fun allWorkouts(): List<WorkoutFull> = getSavedWorkouts()

    suspend fun get(id: String): WorkoutFull? = getWorkoutById(id)

    suspend fun save(workout: WorkoutEntity) = saveWorkout(workout)

    /** Saves a whole workout: the workout row, its groups and its items. */
    suspend fun save(full: WorkoutFull) = saveFull(full.workout, full.items.map { it.item }, full.supersetGroups)

    /** Deletes the workout into Recently Deleted and hands it back, so the caller can offer to restore it. */
    suspend fun delete(target: WorkoutFull): List<WorkoutFull> = CalendarActions.deleteToTrash(target).getOrThrow()

    /**
     * Deletes [target] and the later saved workouts of the repeat series [seriesId] into Recently
     * Deleted and hands back what was deleted.
     */
    suspend fun deleteSeries(target: WorkoutFull, seriesId: String?): List<WorkoutFull> =
        CalendarActions.deleteSeriesToTrash(target, seriesId).getOrThrow()

    /** Puts deleted workouts back, all or none. */
    suspend fun restoreDeleted(workouts: List<WorkoutFull>) = transaction {
        workouts.forEach { saveFull(it.workout, it.items.map { row -> row.item }, it.supersetGroups) }
    }

    suspend fun deleteItems(ids: List<String>) = db.workoutDao().deleteItemsByIds(ids)

    suspend fun deleteGroup(id: String) = db.workoutDao().deleteGroup(id)

    // Runs the block inside a database transaction and returns its result
    suspend fun <T> transaction(block: suspend () -> T): T = db.withTransaction { block() }
}
