package com.ralnodor.app.data.repo

import androidx.room.withTransaction
import app.data2.WorkoutFull
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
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

    // Runs the block inside a database transaction and returns its result
    suspend fun <T> transaction(block: suspend () -> T): T = db.withTransaction { block() }
}
