/*
 * Saves one workout item through saveItemInTransaction inside a repository transaction.
 * Cancellation is rethrown, and any other failure shows a save error that names `what` to the
 * user.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.WorkoutItemEntity
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun saveItem(
    logged: Boolean,
    item: WorkoutItemEntity,
    what: String,
) {
    SessionWrites.queue.runCatching {
        val repo = AppContainer.workouts
        repo.transaction { repo.saveItemInTransaction(logged, item) }
    }.onFailure {
        if (it is CancellationException) throw it
        AppContainer.reportSaveError("Couldn’t save $what. Your last change may be lost.")
    }
}
