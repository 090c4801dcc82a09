package com.ralnodor.app.data.repo

import androidx.room.withTransaction
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WodDatabase
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

class WorkoutRepository(private val db: WodDatabase) {

    fun observeSavedWorkouts(): Flow<List<WorkoutWithItems>> = db.workoutDao().observeSavedWorkouts()

    suspend fun getWorkoutById(id: String): WorkoutWithItems? = db.workoutDao().getWorkoutWithItems(id)

    fun observeWorkout(id: String): Flow<WorkoutWithItems?> = db.workoutDao().observeWorkoutWithItems(id)

    fun observeWorkoutsByDate(day: LocalDate): Flow<List<WorkoutWithItems>> =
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

    suspend fun getSavedWorkouts(): List<WorkoutWithItems> = db.workoutDao().getSavedWorkouts()

    // Runs the block inside a database transaction and returns its result
    suspend fun <T> transaction(block: suspend () -> T): T = db.withTransaction { block() }
}
