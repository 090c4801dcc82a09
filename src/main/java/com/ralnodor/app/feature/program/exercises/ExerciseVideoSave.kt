/*
 * Saves an updated exercise through the app's exercise store. Any failure becomes a user-facing
 * save-error report, while coroutine cancellation is rethrown unchanged.
 */
package com.ralnodor.app.feature.program.exercises

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun saveExerciseVideo(updated: ExerciseEntity) {
    runCatching { AppContainer.exercises.save(updated) }
        .onFailure {
            if (it is CancellationException) throw it
            AppContainer.reportSaveError("Couldn't save the video link. Your last change may be lost.")
        }
}
