package com.ralnodor.app.feature.settings

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import kotlin.coroutines.cancellation.CancellationException

// Deletes each exercise in turn; the first failure stops the loop and reports one error.
internal suspend fun deleteExercises(items: List<ExerciseEntity>) {
    runCatching {
        // Exercises deleted before a failure stay deleted, and an empty list does nothing.
        items.forEach { e ->
            AppContainer.exercises.delete(e)
        }
    }.onFailure {
        if (it is CancellationException) throw it
        AppContainer.reportSaveError("Couldn’t save the deleted exercise.")
    }
}
