/*
 * Index 0 publishes the workout id as the pending navigation selection, and any other index clicks
 * and requests that workout. A null id does nothing except the click.
 */
package com.ralnodor.app.feature.workout

import com.ralnodor.app.nav.NavSelectionFlows

class WorkoutIdAction2(
    private val workoutId: String?,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> if (workoutId != null) NavSelectionFlows.pendingWorkoutId.value = workoutId
            else -> {
                Haptics.click()
                workoutId?.let(WorkoutSessionCoordinator::requestWorkout)
            }
        }
    }
}
