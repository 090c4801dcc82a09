package com.ralnodor.app.feature.workout

/**
 * Sets only the workout id and leaves the selected date unchanged.
 */
class SelectWorkoutAction : (String) -> Unit {
    override fun invoke(id: String) {
        WorkoutSessionCoordinator.selectedWorkoutId.value = id
    }
}
