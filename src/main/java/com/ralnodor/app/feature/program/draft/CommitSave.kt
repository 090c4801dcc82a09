/*
 * Saves a draft workout either by writing its edits back into an existing workout inside a
 * repository transaction, or by storing it as a new saved workout, then tracking analytics and
 * invoking the save hook. The edit path yields null when writeBackEdits finds no original, and
 * onSaved is then skipped. Failures other than cancellation are reported to the user, not thrown.
 */
package com.ralnodor.app.feature.program.draft

import app.data2.AppHooks
import app.data2.WorkoutFull as WorkoutWithDetails
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.hasPlannedTargets
import kotlin.coroutines.cancellation.CancellationException

/**
 * Saves the draft. [originalID] non-null means an edit write-back into that
 * workout; null means a create. [onSaved] receives the saved workout's id.
 */
suspend fun commitSave(
    originalID: String?,
    draft: WorkoutWithDetails,
    sourceIDs: Map<String, String>,
    itemsWithIDs: List<WorkoutItemEntity>,
    groups: List<SupersetGroupEntity>,
    onSaved: (String) -> Unit
) {
    runCatching {
        val id = if (originalID != null) {
            AppContainer.workouts.transaction {
                writeBackEdits(AppContainer.workouts,originalID, draft, sourceIDs) }
        } else {
            // The copied workout's id is what onSaved receives for a create.
            val workout = draft.workout
                .copy(isSaved = true, updatedAt = System.currentTimeMillis())
            AppContainer.workouts.saveFull(workout, itemsWithIDs, groups)
            // For example, 5 items with 2 having planned targets sends exercises=5 and
            // set_plans=2.
            Analytics.track(
                AnalyticsEvent.WorkoutSaved,
                mapOf(
                    "exercises" to itemsWithIDs.size.toString(),
                    "set_plans" to itemsWithIDs.count { it.hasPlannedTargets }.toString()
                )
            )
            AppHooks.saveHook?.invoke()
            workout.id
        }
         id
    }.onSuccess { id ->
        if (id != null) onSaved(id)
    }.onFailure {
        // Rethrowing keeps coroutine cancellation from being shown as a save error.
        if (it is CancellationException) throw it
        // A failed save must never be silent: report it to the user.
        AppContainer.reportSaveError(
            message = "Couldn't save this workout. Your last change may be lost."
        )
    }
}
