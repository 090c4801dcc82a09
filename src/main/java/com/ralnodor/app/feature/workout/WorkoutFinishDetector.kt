/*
 * Detects when the same current workout's hasLoggedItems turns from false to true, passes its id
 * to finishWorkout, and the first time for that id clears the live PR flow and requests a
 * celebrating summary; the prior id/logged pair persists across emissions in a shared Ref.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.data.model.hasLoggedItems
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class WorkoutFinishDetector(
    private val previousPair: Ref.ObjectRef<Pair<String?, Boolean>?>,
) : FlowCollector<DayWorkouts> {
    override suspend fun emit(value: DayWorkouts) {
        val currentWorkout = value.current
        val currentPair = currentWorkout?.workout?.id to
                (currentWorkout?.hasLoggedItems() ?: false)
        val previous = previousPair.element
        // Saved before any early return, so a missing or different workout still becomes the
        // baseline for the next emission.
        previousPair.element = currentPair

        // Finish only when the same workout turns from false to true
        if (currentWorkout == null) return
        if (previous == null || previous.first != currentPair.first) return
        val isFinishTransition = currentPair.second && !previous.second
        if (!isFinishTransition) return

        finishWorkout(currentWorkout.workout.id)

        val isNewSummary = WorkoutSessionCoordinator.finishedWorkoutIds.add(
            currentWorkout.workout.id
        )
        if (!isNewSummary) return

        LivePRs.prFlow.value = null
        WorkoutSessionCoordinator.workoutRequestState.value = SummaryRequest(
            workoutId = currentWorkout.workout.id,
            celebrates = true,
        )
    }
}
