package com.ralnodor.app.feature.workout

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.isFinished
import kotlinx.coroutines.CompletableDeferred

internal suspend fun checkLivePRs(workoutId: String, itemId: String) {
    // Wait for every write queued before this call to settle, so the
    // re-read below reflects them.
    // The marker is queued behind earlier writes; awaiting it waits for them to finish.
    val done = CompletableDeferred<Unit>()
    SessionWrites.enqueue { done.complete(Unit) }
    done.await()

    // A deleted workout or item ends the check quietly.
    val full = AppContainer.workouts.getWorkoutById(workoutId) ?: return
    val item = full.items.firstOrNull { it.item.id == itemId } ?: return
    val saved = AppContainer.workouts.getSavedWorkouts()
    val records = LivePRs.loadFreshRecords(full, item, saved)
    if (records.isEmpty()) return
    // Workout may have just been marked completed, so don't fire then.
    val latest = AppContainer.workouts.getWorkoutById(workoutId) ?: full
    if (latest.isFinished()) return

    val refresh = full.shouldRefreshPrs()
    val finished = full.earliestDate()
    // An empty title yields no label instead of "From ".
    val workoutName = full.workout.title.ifEmpty { null }
    val label = workoutName?.let { "From $it" }

    LivePRs.prFlow.value = WorkoutMoment(
        workoutId = workoutId,
        records = records,
        canLog = refresh,
        day = finished,
        note = label,
    )
}
