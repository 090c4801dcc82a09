package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity

/**
 * A failed delete shows a message and is not rethrown.
 */
internal suspend fun deleteExerciseOrReport(exercise: ExerciseEntity) {
    runCatching { AppContainer.exercises.delete(exercise) }
        .onFailure { AppContainer.reportSaveError("Couldn't save the deleted exercise. Your last change may be lost.") }
}
