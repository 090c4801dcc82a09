/*
 * Reads and writes exercises through the database's exercise DAO, returning Room flows for lookups
 * and suspend calls for changes; deleting also goes through the workout DAO, so dependent workout
 * items go in the same transaction.
 */
package com.ralnodor.app.data.repo

import androidx.room.withTransaction
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WodDatabase
import kotlinx.coroutines.flow.Flow

class ExerciseRepository(val db: WodDatabase) {

    fun observeAll(): Flow<List<ExerciseEntity>> = db.exerciseDao().observeExercises()

    fun observeById(id: String): Flow<ExerciseEntity?> = db.exerciseDao().observeExerciseById(id)

    /**
     * Returns the same flow as observeById.
     */
    fun observeExercise(id: String): Flow<ExerciseEntity?> = observeById(id)

    suspend fun save(exercise: ExerciseEntity) = db.exerciseDao().upsertExercise(exercise)

    /** Clears workout rows referencing the exercise, then deletes it, in one transaction. */
    suspend fun delete(exercise: ExerciseEntity) = db.withTransaction {
        // If either step fails, the transaction rolls both back.
        db.workoutDao().deleteItemsByExerciseId(exercise.id)
        db.exerciseDao().deleteExercise(exercise)
    }
}
