/*
 * Deletes an exercise through the app's exercise store and reports any failure to the user as a
 * save error rather than throwing.
 */
package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun deleteExerciseOrReport(exercise: ExerciseEntity) {
    runCatching { AppContainer.exercises.delete(exercise) }
        .onFailure {
            // Cancellation is rethrown so the calling coroutine still stops instead of reporting a
            // false error.
            if (it is CancellationException) throw it
            AppContainer.reportSaveError("Couldn't save the deleted exercise. Your last change may be lost.")
        }
}
